/*
 * Checked exception for rejected credentials, built from a message plus the
 * PrivilegedActionException passed on as its cause.
 */
package com.tibco.trinity.runtime.core.provider.authn.kerberos;

import java.security.PrivilegedActionException;

public class BadCredentialsException extends Exception {

	private static final long serialVersionUID = 2281855578272209374L;

	public BadCredentialsException(String message, PrivilegedActionException e) {
		super(message, e);
	}

}
