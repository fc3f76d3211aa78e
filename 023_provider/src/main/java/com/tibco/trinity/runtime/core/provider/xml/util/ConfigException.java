package com.tibco.trinity.runtime.core.provider.xml.util;

/**
 * A configuration file could not be read, parsed or saved. Unchecked, since the realm's public
 * methods reload without declaring it.
 */
public class ConfigException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
