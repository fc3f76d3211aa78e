/*
 * Unchecked exception for keystore errors, such as getPrivateKey finding a matching certificate
 * whose key is not private.
 */
package com.tibco.trinity.runtime.base.provider.credential.keystore;

public class KeystoreRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 482740211387462599L;

    public KeystoreRuntimeException(String message) {
        super(message);
    }

    public KeystoreRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
