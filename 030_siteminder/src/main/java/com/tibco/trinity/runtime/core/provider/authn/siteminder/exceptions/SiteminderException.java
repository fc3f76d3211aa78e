package com.tibco.trinity.runtime.core.provider.authn.siteminder.exceptions;

/**
 * This class is the base class for checked exceptions for Siteminder provider.
 *
 */
public class SiteminderException
        extends Exception {

    /**
     * Creates exception with a message
     *
     * @param message exception message
     */
    public SiteminderException(final String message) {
        super(message);
    }

    /**
     * Creates exception with a message and embedded Exception
     *
     * @param message exception message
     * @param cause   embedded exception
     */
    public SiteminderException(final String message, final Exception cause) {
        // The cause must be an Exception, so an Error cannot be wrapped through this constructor.
        super(message, cause);
    }

    /**
     * Fixed serial version for Java serialization of this exception type.
     */
    private static final long serialVersionUID = 1L;
}
