package com.tibco.trinity.runtime.core.provider.credential.password;

/**
 * Runtime exception representing an error processing a password credential.
 * 
 */
public class PasswordRuntimeException extends RuntimeException {

    /** Serialization version */
    private static final long serialVersionUID = -9037442551287336015L;

    /**
     * Default constructor.
     */
    public PasswordRuntimeException() {
        // With this constructor, message and cause both stay null.
        super();
    }

    /**
     * Constructor.
     * 
     * @param message
     *            the message
     */
    public PasswordRuntimeException(String message) {
        super(message);
    }

    /**
     * Constructor.
     * 
     * @param message
     *            the message
     * @param cause
     *            the cause
     */
    public PasswordRuntimeException(String message, Throwable cause) {
        // Unchecked, so callers need not declare it.
        super(message, cause);
    }
}
