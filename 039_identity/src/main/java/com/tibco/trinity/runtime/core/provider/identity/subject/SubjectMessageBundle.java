/*
 * Message catalogue for this package: its BundleMessage fields have no initializers here, and the
 * static block hands the class to MessageBundle.initializeMessages. The private constructor
 * prevents instances.
 */
package com.tibco.trinity.runtime.core.provider.identity.subject;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class SubjectMessageBundle extends MessageBundle {

    private SubjectMessageBundle() {

    }

    public static final String BUNDLE_NAME = "com.tibco.trinity.runtime.core.provider.identity.subject.Resources";

    public static BundleMessage SAMLBUILDER_NO_BUILDER;

    public static BundleMessage SUBJECTCONF_KERB_OR_STORE;

    public static BundleMessage SUBJECTPROVIDER_INVALID;

    static {
        MessageBundle.initializeMessages(SubjectMessageBundle.class);
    }

}
