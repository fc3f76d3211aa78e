/*
 * Holds the credential server's localized messages as public static BundleMessage fields grouped
 * by prefix. The static initializer hands this class to MessageBundle.initializeMessages when it
 * loads. Callers read a field and call format() to get text; PlainSaslServer does this for its
 * IllegalStateException messages.
 */
package com.tibco.trinity.server.credentialserver.resources;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class TCSCommonMessageBundle extends MessageBundle {
    /**
     * A compile-time constant, so other classes inline its value, and reading it does not trigger
     * this class's static initializer.
     */
    public static final String BUNDLE_NAME = "com.tibco.trinity.server.credentialserver.resources.Resources";

	static {
		// Runs once, at class initialization. The first read of any non-constant field triggers
		// it, so callers cannot reach the fields before this call returns.
		MessageBundle.initializeMessages(TCSCommonMessageBundle.class);
	}
    
	/**
	 * These fields are neither final nor given initializers. An initializer such as "= null" would
	 * run after the static block, in textual order, and overwrite whatever it assigned. New fields
	 * should be declared the same way. Being public and mutable, they can also be reassigned
	 * process-wide.
	 */
	public static BundleMessage SSLTWF_CANT_CREATE ;
	public static BundleMessage SSLTWF_CANT_CREATE2 ;
	public static BundleMessage SSLTWF_CANT_LOAD ;
	public static BundleMessage SSLTWF_CANT_LOAD2 ;
	public static BundleMessage SSLTWF_CANT_STORE ;
	public static BundleMessage SSLTWF_CONNECTING ;
    public static BundleMessage SSLTWF_GOTREPLY;
    public static BundleMessage SSLTWF_CREATING ;
	public static BundleMessage SSLTWF_DELETING ;
	public static BundleMessage SSLTWF_INTERNAL_ERR ;
	public static BundleMessage SSLTWF_INVALID_LOC ;
	public static BundleMessage SSLTWF_LOC_EXISTS ;
	public static BundleMessage SSLTWF_LOC_IS_DIR ;
    public static BundleMessage SSLTWF_NO_CERT_SELECTED;
    public static BundleMessage SSLTWF_NULL_PARAMETERS;
    public static BundleMessage SSLTWF_ADDING_CERT;
    public static BundleMessage SSLTWF_ALIAS_ALREADY_EXISTS;    
    public static BundleMessage SSLPROFILE_NO_CIPHERS;
    public static BundleMessage SSLPROFILE_NO_PROTOCOLS;
	public static BundleMessage AP_NOT_SUPPORTED ;
	public static BundleMessage AP_TIBCO_HOME_NOT_FOUND;
	public static BundleMessage AP_NO_TIBCO_HOME ;
	
	public static BundleMessage UNP_CLASS_CAST ;
	public static BundleMessage UNP_WRONG_ENTRY ;

    public static BundleMessage JMXSC_Thumbprint_retrieval;
    public static BundleMessage JMXSC_Thumbprint_mismatch;
    public static BundleMessage JMXSC_Thumbprint_mismatch_err;
    public static BundleMessage JMXSC_NO_CBH;
    public static BundleMessage JMXSC_FALLBACK;
    public static BundleMessage JMXSC_SSLSF_err;
    public static BundleMessage JMXSC_Wrong_type;
    public static BundleMessage JMXSC_WrongThumbprintFormat;
    
    public static BundleMessage JMX_CLIENT_GROUP__UNKNOWN_VERSION_EXCEPTION ;
    public static BundleMessage JMX_ENDPOINT__DEFAULT_HOST_EXCEPTION ;
    public static BundleMessage JMX_ENDPOINT__INVALID_ADDRESS_EXCEPTION ;
    public static BundleMessage JMX_ENDPOINT__INVALID_PORT_EXCEPTION ;
    public static BundleMessage JMX_SERVER_ENDPOINT__START_EXCEPTION ;
    public static BundleMessage JMX_SERVER_ENDPOINT__STOP_EXCEPTION ;
    public static BundleMessage JMX_NPE ;
    
    /**
     * The first three back PlainSaslServer's state errors. These are a repeated evaluateResponse,
     * wrap or unwrap after completion, and calls made before completion.
     */
    public static BundleMessage PLAIN_ALREADY_COMPLETED ;
    public static BundleMessage PLAIN_NO_INTEG_OR_PRIVACY ;
    public static BundleMessage PLAIN_AUTH_NOT_COMPLETE ;
    public static BundleMessage PLAIN_NO_AUTHID_OR_PWD ;
    public static BundleMessage PLAIN_AUTH_ID ;
    public static BundleMessage PLAIN_PWD ;
    public static BundleMessage PLAIN_ERR_IN_UNP ;
    public static BundleMessage PLAIN_CANT_DECRYPT ;
    public static BundleMessage PLAIN_ERR_IN_PWD ;
    public static BundleMessage PLAIN_WRONG_UNP ;
    public static BundleMessage PLAIN_NO_SUCH_USER ;
    
    public static BundleMessage KSAUTO_CANT_DETERMINE_PRIVATE_ALIAS ;
    public static BundleMessage KSAUTO_NO_CERT_FOR_ALIAS ;
    public static BundleMessage KSAUTO_NO_PK_FOR_ALIAS ;
    public static BundleMessage KSAUTO_PARAM_MISMATCH ;
    public static BundleMessage KSAUTO_TOO_MANY_ALIASES ;
    public static BundleMessage KSAUTO_TYPE_MISMATCH ;
    
    public static BundleMessage HASHEDPWDS_CANT_ENCODE ;
    public static BundleMessage HASHEDPWDS_ILLEGAL_AUTHPASS ;
    public static BundleMessage HASHEDPWDS_MULTI_DOLLARS ;
    public static BundleMessage HASHEDPWDS_WRONG_NUMBER ;
    
    public static BundleMessage CPSKCANT_MAP ;
    public static BundleMessage CPSKMALFORMED ;
}
/* EOF */
