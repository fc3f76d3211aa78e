/*
 * Holds the localized messages for the database login module as public static BundleMessage
 * constants. None of the fields has an initializer; the static block hands this class to
 * MessageBundle.initializeMessages when the class loads, and the text is read from the resource
 * bundle named by BUNDLE_NAME.
 */
package com.tibco.trinity.realm.core.provider.authn.jdbc;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class DatabaseAuthNMessageBundle extends MessageBundle {

    public static final String BUNDLE_NAME = "com.tibco.trinity.realm.core.provider.authn.jdbc.Resources"; //$NON-NLS-1$

    public static BundleMessage AuthenticationServiceLoginModule_UserNamePrompt;

    public static BundleMessage AuthenticationServiceLoginModule_PasswordPrompt;

    public static BundleMessage AuthenticationServiceLoginModule_LoginFailed;

    public static BundleMessage AuthenticationServiceLoginModule_AuthenticationFailed;

    public static BundleMessage AuthenticationServiceLoginModule_InfoAuthenticated;

    public static BundleMessage AuthenticationServiceLoginModule_InfoLogout;

    public static BundleMessage AuthenticationServiceLoginModule_InfoAbort;

    public static BundleMessage AuthenticationServiceLoginModule_WarnServiceInitialization;

    static {
        // initialize resource bundle
        MessageBundle.initializeMessages(DatabaseAuthNMessageBundle.class);
    }

    /**
     * The private constructor blocks instantiation, because callers use only the static message
     * fields.
     */
    private DatabaseAuthNMessageBundle() {
    }
}
