package com.tibco.trinity.runtime.core.provider.authn.siteminder.exceptions;

/**
 * This class is the base class for runtime exceptions for Siteminder provider.
 *
 */

public class SiteminderRuntimeException
        extends RuntimeException {

    /**
     * Creates exception without a message
     */
    public SiteminderRuntimeException() {
        super();
    }

    /**
     * Creates exception with a message
     *
     * @param message exception message
     */
    public SiteminderRuntimeException(final String message) {
        super(message);
    }

    /**
     * Creates exception with a message and embedded Exception
     *
     * @param message exception message
     * @param cause   embedded exception
     */
    public SiteminderRuntimeException(final String message, final Exception cause) {
        // Accepts only an Exception as cause, unlike RuntimeException's own Throwable constructor.
        super(message, cause);
    }

    /**
     * Fixed serial version for Java serialization of this exception type.
     */
    private static final long serialVersionUID = 1L;
}
