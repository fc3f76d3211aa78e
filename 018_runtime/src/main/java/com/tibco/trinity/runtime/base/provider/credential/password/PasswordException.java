/*
 * A checked exception that carries a message, a cause or both; each of the three constructors
 * passes its arguments unchanged to Exception.
 */
package com.tibco.trinity.runtime.base.provider.credential.password;

/**
 * Could be used to wrap lower-level exceptions.
 * 
 */
public class PasswordException extends Exception {


	private static final long serialVersionUID = -209768251062352097L;

	public PasswordException(String message, Throwable cause) {
		super(message, cause);
	}

	public PasswordException(String message) {
		super(message);
	}

	public PasswordException(Throwable cause) {
		super(cause);
	}

}
