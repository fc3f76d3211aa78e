package com.tibco.trinity.runtime.core.provider.authn.siteminder.exceptions;

/**
 * This class is the base class for checked exceptions for Siteminder provider.
 *
 */
public class SiteminderCheckedException
        extends Exception {
    public SiteminderCheckedException() {
    }

    public SiteminderCheckedException(final String message) {
        super(message);
    }

    /**
     * Unlike SiteminderException, any Throwable, including an Error, can be the cause.
     */
    public SiteminderCheckedException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public SiteminderCheckedException(final Throwable cause) {
        // Throwable sets the message to the cause's toString, or null when the cause is null.
        super(cause);
    }

    private static final long serialVersionUID = 1L;
}
