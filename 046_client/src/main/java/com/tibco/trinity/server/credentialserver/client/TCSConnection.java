/*
 * Defines the transport a client uses to reach the credential server, with names for the supported
 * connection types. Callers call initialize first (TCSClient does so in its constructor) and then
 * getSignedCert and getRootCert. Both calls return raw bytes that the caller decodes.
 */
package com.tibco.trinity.server.credentialserver.client;

import com.tibco.trinity.server.credentialserver.exception.CAException;

import java.net.ConnectException;
import java.security.KeyStore;

public interface TCSConnection {
  // Connection types;
  public static final String JMXConnection = "JMX";
  public static final String localConnection = "Local";
  public static final String WebServiceConnection = "WebService";
  /**
   * Equal to JMXConnection.
   */
  public static final String connectionType = JMXConnection;

  public abstract void initialize(String serverUrl, int port,
      String userName, String password, boolean sSLEnabled, KeyStore ks, char[] pwd, String identity) throws CAException;

  public byte[] getSignedCert(byte[] csr) throws CAException, ConnectException;

  public byte[] getRootCert() throws CAException, ConnectException;

}
