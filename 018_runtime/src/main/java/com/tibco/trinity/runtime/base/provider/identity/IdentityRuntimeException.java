package com.tibco.trinity.runtime.base.provider.identity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runtime exception for identity-related failures. Each instance is logged at debug level
 * when it is created.
 */
public class IdentityRuntimeException extends RuntimeException
{
	/**
	 * auto serial ID.
	 */
	private static final long serialVersionUID = -1410462764884793415L;

    /**
     * Because the field is transient, a deserialized instance holds null here. Logging happens
     * only in the constructors.
     */
    private final transient Logger logger = LoggerFactory.getLogger("com.tibco.amx.ra.identity");

    /**
     * Creates a new identity exception.
     */
    public IdentityRuntimeException(String message)
    {
        super(message);
        // Passing this logs the stack trace at creation time, even if the exception is later
        // caught.
        logger.debug(message, this);
    }

    /**
     * Creates a new identity exception.
     */
    public IdentityRuntimeException(String message, Throwable cause)
    {
        super(message, cause);
        logger.debug(message, this);
    }

}
