package com.tibco.trinity.runtime.base.provider.credential.trinity;

/**
 * Base for unchecked exceptions thrown by this package.
 *
 */
public class TrinityRuntimeException extends RuntimeException implements TrinityException {

    /**
     * Fixed so serialized instances keep deserializing; changing it makes earlier serialized forms
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = -4784249694603329635L;

    /**
     * Constructor.
     * 
     * @param message
     *            error message
     */
    public TrinityRuntimeException(String message) {
        super(message);
    }

    /**
     * Constructor.
     * 
     * @param message
     *            error message
     * @param cause
     *            thrown exception
     */
    public TrinityRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

}
