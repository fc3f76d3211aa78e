/*
 * Extends the base Trinity configuration with two string constants and with constructors that only
 * forward to the base class. CONFIG_NAME is the login-option key under which
 * ConnectorManagedConnectionImpl passes this configuration to its login module.
 */
package com.tibco.trinity.runtime.core.provider.credential.trinity;

import com.tibco.trinity.runtime.core.provider.credential.keystore.PersistentStorageHelper;

public class TrinityConfiguration extends com.tibco.trinity.runtime.base.provider.credential.trinity.TrinityConfiguration {

    public static final String CONFIG_NAME = "com.tibco.trinity.runtime.core.provider.credential.trinity.CONFIG";
    public static final String URL_PREFIX = "service:jmx:jmxmp://";

    public TrinityConfiguration(boolean needsTscCallForPassword) {
        super(needsTscCallForPassword);
    }

    public TrinityConfiguration(boolean needsTscCallForPassword, PersistentStorageHelper persistentStorageHelper) {
        super(needsTscCallForPassword, persistentStorageHelper);
    }

}
