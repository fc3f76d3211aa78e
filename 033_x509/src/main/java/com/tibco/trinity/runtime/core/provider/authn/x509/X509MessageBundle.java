/*
 * Holds the x509 module's localized messages and logger name; NO_CERTS is filled in by
 * initializeMessages in the static initializer.
 */
package com.tibco.trinity.runtime.core.provider.authn.x509;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class X509MessageBundle extends MessageBundle {
    public static final String BUNDLE_NAME = "com.tibco.trinity.runtime.core.provider.authn.x509.Resources";
    public static final String LOGGER = "com.tibco.amx.ra.x509";

    public static BundleMessage NO_CERTS;

    static {
        MessageBundle.initializeMessages(X509MessageBundle.class);
    }

    private X509MessageBundle() {}
}
