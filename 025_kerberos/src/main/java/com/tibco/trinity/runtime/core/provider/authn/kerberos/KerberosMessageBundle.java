/*
 * Holds the localized message handles and the logger name for the Kerberos authentication code.
 * The public static BundleMessage fields are never assigned in this class; the static block passes
 * the class to MessageBundle.initializeMessages when the class is first initialized. The SAML
 * assertion classes read LOGGER through getLoggerName.
 */
package com.tibco.trinity.runtime.core.provider.authn.kerberos;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class KerberosMessageBundle  extends MessageBundle 
{
    /**
     * Base name of the resource bundle for these messages, written as a dotted class-path style
     * string.
     */
    public static final String BUNDLE_NAME = "com.tibco.trinity.runtime.core.provider.authn.kerberos.Resources";                           
    /**
     * Logger category that both KerberosSAML11Assertion and KerberosSAML20Assertion return from
     * getLoggerName.
     */
    public static final String LOGGER      = "com.tibco.amx.ra.kerberos";                                                              
                                                                                                                            
    /**
     * Private so that no instance is made; every member is static.
     */
    private KerberosMessageBundle() { }

    static {
        // Static initializers and static field initializers run in textual order, so giving any
        // BundleMessage field below an initializer would overwrite whatever this call leaves in
        // it.
        MessageBundle.initializeMessages(KerberosMessageBundle.class);
    }

    public static BundleMessage KRB5CONF_SET_USE_TICKET_CACHE;
    public static BundleMessage KRB5CONF_USE_KEYTAB; 
    public static BundleMessage KRB5CONF_USE_TICKET_CACHE_RENEW;
    public static BundleMessage KRB5CONF_SECRECT_KEY_STORE;
    public static BundleMessage KRB5CONF_REALM_REQ;
    public static BundleMessage KRB5CONF_KDC_REQ;
    public static BundleMessage KRB5CONF_DEF_DOMAIN;
    public static BundleMessage KRB5CONF_AUTO_GEN_KRB5;
    public static BundleMessage KRB5CONF_KRB5CONF_LOC;
    public static BundleMessage KRB5CONF_SET_KDC_AND_REALM;
    public static BundleMessage KRB5_TKT_DCDR_DECRYPTION;
    public static BundleMessage KRB5_TKT_DCDR_NO_KEY;
    public static BundleMessage KRB5_TKT_DCDR_NO_AP_REQ;
    public static BundleMessage KRB5_TKT_DCDR_NO_TICKET;

    public static BundleMessage KRB5LM_CANT_GET_SECRETKEY;
    public static BundleMessage KRB5LM_IGNORE_DISPOSE;
    public static BundleMessage KRB5LM_IGNORE_DISPOSE_ERROR;
    public static BundleMessage KRB5LM_IGNORE_DISPOSE_GSS_ERROR;
    public static BundleMessage KRB5LM_IGNORE_SAVE;
    public static BundleMessage KRB5LM_KRB_AUTH_FAIL;
    public static BundleMessage KRB5LM_NO_PRINCIPAL;
    public static BundleMessage KRB5LM_NO_SPN;
    public static BundleMessage KRB5LM_NO_SUCH_TOKEN;
    public static BundleMessage KRB5LM_SPNEGO_FAILED;
    public static BundleMessage KRB5LM_SUN_SPECIFIC;
    
    public static BundleMessage KRB5LM_TGT_FAIL;
    public static BundleMessage KRB5LM_TKT_FAIL;
    public static BundleMessage KRB5LM_TKT_SVC_FAIL;
    public static BundleMessage KRB5LM_TKT_VAL_FAIL;
    
    /**
     * A separate field from KRB5LM_TKT_VAL_FAIL above, not an alias of it.
     */
    public static BundleMessage KRB5LM_TKT_VAL_FAILED;
    
    public static BundleMessage KRB5LM_NO_CREDS;
    public static BundleMessage KRB5LM_FAIL_SAVE;
    
    public static BundleMessage     KRB5LM_EMPTY_TOKEN;
    public static BundleMessage     KRB5LM_MALFORMED_TOKEN;
    public static BundleMessage     KRB5LM_MALFORMED_LOGONINFO;
    public static BundleMessage     KRB5LM_MALFORMED_SIGNATURE;
    public static BundleMessage     KRB5LM_INVALID_SIGNATURE;
    public static BundleMessage     KRB5LM_NONEMPTY_STRING;
    public static BundleMessage     KRB5LM_MALFORMED_STRING_SIZE;
    public static BundleMessage     KRB5LM_INVALID_STRING_SIZE;
    public static BundleMessage     KRB5LM_INVALID_GROUP_SIZE;
    public static BundleMessage     KRB5LM_INVALID_EXTRASIDS_SIZE;
    public static BundleMessage     KRB5LM_INVALID_RG_SIZE;
    public static BundleMessage     KRB5LM_MALFORMED_SIG_SIZE;
    public static BundleMessage     KRB5LM_MALFORMED_SUBAUTH_SIZE;
    public static BundleMessage     KRB5LM_MALFORMED_VERSION;
    public static BundleMessage     KRB5LM_CANT_CHECK_SIG;

}
