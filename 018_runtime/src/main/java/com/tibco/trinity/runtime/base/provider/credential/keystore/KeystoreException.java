/*
 * Checked exception for keystore failures, carrying a message, a cause, or both; callers must
 * declare or catch it.
 */
package com.tibco.trinity.runtime.base.provider.credential.keystore;

public class KeystoreException extends Exception {

    private static final long serialVersionUID = 8807550209573274503L;

    public KeystoreException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public KeystoreException(String msg) {
        super(msg);
    }

    public KeystoreException(Throwable cause) {
        super(cause);
    }

}
