/*
 * Declares the authentication messages as public static BundleMessage fields that this class never
 * assigns itself. Its static block passes the class to MessageBundle.initializeMessages when the
 * class is first loaded.
 */
package com.tibco.trinity.runtime.core.sspi;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class AuthnMessageBundle extends MessageBundle {
    public static final String BUNDLE_NAME =
            "com.tibco.trinity.runtime.core.sspi.Resources";

    static {
        // The message fields below have no initializers, so nothing later in class initialization
        // resets them after this call.
        MessageBundle.initializeMessages(AuthnMessageBundle.class);
    }

    public static BundleMessage AUTHN_CRED_SLCTR_SAML_HOK;

    public static BundleMessage AUTHN_CRED_SLCTR_SAML20_SIGN;

    public static BundleMessage AUTHN_CRED_SLCTR_SIGN;

    public static BundleMessage AUTHN_CRED_SLCTR_SIGN_TOKEN;

    public static BundleMessage AUTHN_CRED_SLCTR_UNP;

    public static BundleMessage AUTHN_CRED_SLCTR_UNSPEC;

    public static BundleMessage AUTHN_CRED_SLCTR_NO_SOAP_ATT;

    public static BundleMessage AUTHN_CRED_SLCTR_NO_ATTR_FOUND;

    public static BundleMessage AUTHN_CRED_SLCTR_NO_ATTR_FOUND2;

    public static BundleMessage AUTHN_CRED_SLCTR_NO_INTERNAL_ATTRS;

    public static BundleMessage AUTHN_CRED_SLCTR_NO_ROLES_IN_ATTRS;

    /**
     * The class has only static members, and the private constructor keeps it from being
     * instantiated.
     */
    private AuthnMessageBundle() {
    }
}
