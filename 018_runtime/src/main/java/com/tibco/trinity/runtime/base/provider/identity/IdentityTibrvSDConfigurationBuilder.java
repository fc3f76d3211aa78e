package com.tibco.trinity.runtime.base.provider.identity;

/**
 * Implementations receive only an application name to work from.
 */
public interface IdentityTibrvSDConfigurationBuilder
{


    /**
     * Initializes the required SD certs and credential files.
     */
    public void initializeDaemonCertAndCredentials(String appName);

}
