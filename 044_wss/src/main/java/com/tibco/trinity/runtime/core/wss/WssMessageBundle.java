package com.tibco.trinity.runtime.core.wss;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * MessageBundle for msgids for the trinity-runtime.core.wss plugin
 */
public class WssMessageBundle extends MessageBundle {

	/**
	 * The name of the resources for this bundle.
	 */
	public static final String BUNDLE_NAME = "com.tibco.trinity.runtime.core.wss.Resources";

	/** Cannot decrypt the key */
	public static BundleMessage BUILDERFACTORY_CANNOT_DECRYPT;

	/** Cannot decrypt the key while in trust mode */
	public static BundleMessage BUILDERFACTORY_CANNOT_DECRYPT_IN_TRUST;

	/** The timestamp has already expired */
	public static BundleMessage SIGNBUILDER_EXPIRED_TS;

	/** Invalid security credentials */
	public static BundleMessage INVALID_CERT_DETAILED;

	/** Invalid security credentials */
	public static BundleMessage INVALID_CERT;

	/** Certificate is not allowed to sign */
	public static BundleMessage SIGNBUILDER_KEYUSAGE_PERMIT;

	/** The certificate is not allowed to sign */
	public static BundleMessage SIGNBUILDER_KEYUSAGE_PERMIT_DETAILED;

	/** Certificate is not allowed to encrypt/decrypt */
	public static BundleMessage CRYPTBLDER_KEYUSAGE_PERMIT;

	/** The certificate is not allowed to encrypt/decrypt */
	public static BundleMessage CRYPTBLDER_KEYUSAGE_PERMIT_DETAILED;

	/** No alias set int the encrypt builder */
	public static BundleMessage CRYPTBLDER_NO_ALIAS;

	/** No symmetric key found in the decrypting context */
	public static BundleMessage CRYPTBLDER_NO_SYMM_KEY;

	/** Encrypting with Kerberos requires more information in the builder */
	public static BundleMessage CRYPTBLDER_NEED_UJP;

	/** No session key available */
	public static BundleMessage KRB5_SEC_NO_SESS_KEY;

	/** Login module error */
	public static BundleMessage KRB5_SEC_LM_ERROR;

	/** Ticket missing */
	public static BundleMessage KRB5_VLDTR_NO_TKT_4_THP;

	/** No service name */
	public static BundleMessage KRB5_VLDTR_NO_SVC_NAME;

	/** Can not verify client */
	public static BundleMessage KRB5_VLDTR_CANT_VERIFY;

	/** No session key acquired */
	public static BundleMessage KRB5_VLDTR_NO_SESS_KEY;

	/** Failed to instantiate ReplayCache */
	public static BundleMessage INSTANTIATE_REPLA_CACHE;

	/* Initialize properties */
	static {
		// This runs once, when the class is first initialized, before any outside code can read a
		// field. No declaration assigns the BundleMessage fields, which is why they are not final.
		// initializeMessages is the only code here that can fill them, and a field it does not
		// fill stays null.
		MessageBundle.initializeMessages(WssMessageBundle.class);
	}

	/*
	 * hide the constructor
	 */
	private WssMessageBundle() {
	}
}
