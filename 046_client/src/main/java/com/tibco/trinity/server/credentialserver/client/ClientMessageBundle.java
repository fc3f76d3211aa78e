/*
 * Holds the localized messages used for logging and exception text in this client package, each
 * exposed as a public static field. The static block passes this class to initializeMessages,
 * whose result fills those fields, and the constant names the resources bundle. Field prefixes
 * group the messages: CSRM_ is used by CertificateRequestMessage and TCP_ by TCSClient.
 */
package com.tibco.trinity.server.credentialserver.client;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class ClientMessageBundle extends MessageBundle {
  //package here with the class name is required.
  public static final String BUNDLE_NAME =
      "com.tibco.trinity.server.credentialserver.client.Resources"; //$NON-NLS-1$

  /**
   * The private constructor keeps the class from being instantiated, so it is used only through
   * its static fields.
   */
  private ClientMessageBundle() {
  }

  static {
    // Runs when the class is first used, before any of the message fields below can be read.
    initializeMessages(ClientMessageBundle.class);
  }


  public static BundleMessage CSRM_unknown_host;
  public static BundleMessage CSRM_unsupported_keyAlgo;
  public static BundleMessage CSRM_tibcrypt_init;
  public static BundleMessage CSRM_csr_init;
  public static BundleMessage CSRM_csr_problem;

  public static BundleMessage TCP_unsupported;
  public static BundleMessage TCP_cant_connect;
  public static BundleMessage TCP_root_cert_err;
  public static BundleMessage TCP_invalida_cert;
  public static BundleMessage TCP_empty_ta;
  public static BundleMessage TCP_null_ta;
  public static BundleMessage TCP_pkixparam;
  public static BundleMessage TCP_nsa;
  public static BundleMessage TCP_certpath_val_debug;
  public static BundleMessage TCP_certpath_err;
  public static BundleMessage TCP_certpath_val;
  public static BundleMessage TCP_certpath_invalid;
  public static BundleMessage TCP_null_cert;
  public static BundleMessage TCP_null_root_cert;
  
  public static BundleMessage TCSJMX_ssl_no_ks;
  public static BundleMessage TCSJMX_thumbprint_on;
  public static BundleMessage TCSJMX_cant_connect_jmx;
  public static BundleMessage TCSJMX_invalid_server_url;
  public static BundleMessage TCSJMX_cant_get_pwd;
  public static BundleMessage TCSJMX_communication_exception;
  public static BundleMessage TCSJMX_NoMBean;
  public static BundleMessage TCSJMX_cant_close;
  public static BundleMessage TCSJMX_null_connection;
  public static BundleMessage TCSJMX_init_first;


}
