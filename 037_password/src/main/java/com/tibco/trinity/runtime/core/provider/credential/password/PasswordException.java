package com.tibco.trinity.runtime.core.provider.credential.password;

/**
 * Checked exception representing an error processing a password credential.
 * 
 */
public class PasswordException extends Exception {

    /** Serialization version */
    private static final long serialVersionUID = -6505974608921798044L;

    /**
     * Constructor.
     * 
     * @param message
     *            the message
     * @param cause
     *            the cause
     */
    public PasswordException(String message, Throwable cause) {
        // Checked, so callers must catch or declare it; PasswordRuntimeException carries the same
        // kind of error unchecked.
        super(message, cause);
    }

    /**
     * Constructor.
     * 
     * @param message
     *            the message
     */
    public PasswordException(String message) {
        super(message);
    }

    /**
     * Constructor.
     * 
     * @param cause
     *            the cause
     */
    public PasswordException(Throwable cause) {
        // Throwable sets the message to the cause's toString(), or null when the cause is null.
        super(cause);
    }

}
