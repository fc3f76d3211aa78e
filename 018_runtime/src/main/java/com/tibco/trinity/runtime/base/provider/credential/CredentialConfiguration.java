package com.tibco.trinity.runtime.base.provider.credential;

import com.tibco.trinity.runtime.base.connector.j2ee.BaseActivationSpec;

/**
 * Base instance for all Credentials configs to derive
 */
public abstract class CredentialConfiguration extends BaseActivationSpec
{

    /**
     * Subclasses must declare a public static CONFIG_NAME; generateConfig reads it by reflection.
     */
    public CredentialConfiguration(boolean log)
    {
        super(log);
    }

}
