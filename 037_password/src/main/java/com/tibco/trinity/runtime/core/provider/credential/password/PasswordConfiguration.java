package com.tibco.trinity.runtime.core.provider.credential.password;

/**
 * Configuration class for password credentials.
 * 
 */
public class PasswordConfiguration extends
        com.tibco.trinity.runtime.base.provider.credential.password.PasswordConfiguration {

    /** Configuration name */
    public static final String CONFIG_NAME = "com.tibco.trinity.runtime.core.provider.credential.password.CONFIG";

    /**
     * Constructor.
     * 
     * @param isJVM
     *            the JVM flag passed to the base configuration
     */
    public PasswordConfiguration(boolean isJVM) {
        // Only forwards the JVM flag; CONFIG_NAME is the key the managed connection uses to place
        // this object in login options.
        super(isJVM);
    }

}
