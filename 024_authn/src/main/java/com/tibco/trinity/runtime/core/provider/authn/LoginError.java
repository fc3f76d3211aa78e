/*
 * A further LoginException subtype, optionally carrying a message, that catch blocks can tell
 * apart by type.
 */
package com.tibco.trinity.runtime.core.provider.authn;

import javax.security.auth.login.LoginException;

public class LoginError extends LoginException {
	
	private static final long serialVersionUID = 1L;

	public LoginError() {
		super();
	}

	public LoginError(String msg) {
		super(msg);
	}
}
