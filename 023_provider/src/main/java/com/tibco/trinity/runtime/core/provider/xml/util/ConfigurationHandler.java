package com.tibco.trinity.runtime.core.provider.xml.util;

/**
 * General component configuration file handler. It allows the
 * ConfigurationProvider to load specific configuration files.
 *
 */
public interface ConfigurationHandler {

    /**
     * Builds a Configuration from the handled file. Failures are reported as ConfigException
     * rather than as parse exceptions.
     */
    public Configuration buildConfiguration() throws ConfigException;

    /**
     * Save configuration to file.
     *
     * @param configuration
     * @return true if successful write.
     *
     */
    public boolean saveConfiguration(Configuration configuration) throws ConfigException;
    
    /**
     * Check reload flag, then clear.
     *
     * @return
     *
     */
    public boolean checkReloadingAndReset();
    
    /**
     * Stop the monitoring of the file.
     */
    public void stopMonitoring();

    /**
     * Gets the location of the file being monitored.
     *
     * @return the path to the file being monitored.
     *
     */
    public String getLocation();

}
