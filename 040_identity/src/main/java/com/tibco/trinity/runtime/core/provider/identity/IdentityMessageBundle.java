/*
 * Holds localized identity messages as static BundleMessage fields, which are filled when the
 * class loads by passing this class to MessageBundle.initializeMessages.
 */
package com.tibco.trinity.runtime.core.provider.identity;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Reference MessageBundle for identity messages.
 */
public class IdentityMessageBundle 
	extends MessageBundle
{
    public static final String BUNDLE_NAME
        = "com.tibco.trinity.runtime.core.provider.identity.Resources";

	// initialize the messages in this class.
    static 
    {
    	MessageBundle.initializeMessages(IdentityMessageBundle.class);
    }

    /**
     * Private so that the class is only used through its static fields.
     */
    private IdentityMessageBundle()
    {
    }

    /**
     * These fields are public and non-final, and they hold values only once the static initializer
     * has run.
     */
    public static BundleMessage WRONG_SAML_VERSION;
    public static BundleMessage MK_SOCK_FCTRY_WRAP;
    public static BundleMessage MK_SOCK_FCTRY_ADD;
    public static BundleMessage MK_SOCK_FCTRY_IDEM;
    public static BundleMessage MK_SOCK_FCTRY_REPLACING;
}
