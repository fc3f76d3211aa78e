/*
 * Declares the trust scheme's localized messages as static BundleMessage fields tied to the
 * Resources bundle named below. Nothing here assigns them; the static block hands this class to
 * initializeMessages. The private constructor prevents instances.
 */
package com.tibco.trinity.runtime.core.provider.identity.trust;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Localization messages for the 'Trust' authentication scheme.
 *
 */
public class TrustMessageBundle
extends MessageBundle {

	public static final String BUNDLE_NAME = 
		"com.tibco.trinity.runtime.core.provider.identity.trust.Resources";
	
	static {
		initializeMessages(TrustMessageBundle.class);
	}

	public static BundleMessage SAMLTRUSTBF_NO_TRUSTSTORE;
	
	public static BundleMessage SAMLTRUSTBF_NO_TRUST_ERR;
	
	public static BundleMessage SAMLVERIFIER_NOT_SIGNED;
	
	public static BundleMessage SAMLVERIFIER_INVALID;
	
	public static BundleMessage WSSTRUST_SUBJECT_REQUIRED;

	public static BundleMessage TRUSTCONF_KERBEROS_OR_STORE;

	private TrustMessageBundle() {
		// Static class
	}

}
