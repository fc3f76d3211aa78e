/*
 * An unchecked exception that wraps any failure while the key tool or login module builds its
 * in-memory keystore; each constructor passes its arguments unchanged to RuntimeException.
 */
package com.tibco.trinity.runtime.base.provider.credential.password;

/**
 * Could be used to wrap lower-level exceptions.
 *
 */
public class PasswordRuntimeException  extends RuntimeException {

	private static final long serialVersionUID = 4316632382931550685L;

	public PasswordRuntimeException() {
		super();
	}

	public PasswordRuntimeException(String message) {
		super(message);
	}

	public PasswordRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}


}
