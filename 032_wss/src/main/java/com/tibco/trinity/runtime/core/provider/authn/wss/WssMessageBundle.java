/*
 * Holds the localized message keys for the WSS login module as public static BundleMessage fields.
 * A static initializer hands the class to the inherited initializeMessages when it loads.
 */
package com.tibco.trinity.runtime.core.provider.authn.wss;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Message bundle for WSS login module
 *
 */
public class WssMessageBundle extends MessageBundle {

    public static final String BUNDLE_NAME = "com.tibco.trinity.runtime.core.provider.authn.wss.Resources";
    /**
     * Package-private, and holds the same string returned by WSSSAML20Assertion.getLoggerName.
     */
    final static String LOGGER_NAME = "com.tibco.amx.ra.wss";
    public static BundleMessage WSSCONF_INVALID_DN;
    public static BundleMessage WSSCONF_KERBEROS_XOR_SIGN;
    public static BundleMessage WSSLM_NO_DOC;
    public static BundleMessage WSSLM_NO_WSS_AUTH;
    public static BundleMessage WSSLM_NO_SAML;
    public static BundleMessage WSSLM_ASSERTION_NOT_FOUND;
    public static BundleMessage WSSLM_UNKNOWN;
    public static BundleMessage WSSLM_INVALID_DN;
    public static BundleMessage WSSLM_NO_SAML11;
    public static BundleMessage WSSLM_NO_ASSERTIONS;
    public static BundleMessage WSSLM_SKIPPING;
    public static BundleMessage WSSLM_SUBJ_CONF_DATA;
    public static BundleMessage WSSLM_NO_ROLES;
    public static BundleMessage WSSLM_NO_SAML_SUBJECT;
    public static BundleMessage WSSLM_NO_NAME_SUBJECT;
    public static BundleMessage WSSLM_NOIDENTITY_4_KEYVALUE;

    /**
     * The private constructor blocks instances; the fields are used only statically.
     */
    private WssMessageBundle() {
    }

    static {
        // Runs once, when the class is first loaded. Nothing in this class assigns the
        // BundleMessage fields itself.
        initializeMessages(WssMessageBundle.class);
    }
}
