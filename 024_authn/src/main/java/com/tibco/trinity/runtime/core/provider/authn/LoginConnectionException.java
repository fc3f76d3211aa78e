/*
 * A LoginException subtype with no-argument and message constructors, so callers can catch this
 * case apart from other login failures.
 */
package com.tibco.trinity.runtime.core.provider.authn;

import javax.security.auth.login.LoginException;

public class LoginConnectionException extends LoginException {
	
	private static final long serialVersionUID = -4601271660925975647L;

	public LoginConnectionException() {
		super();
	}

	public LoginConnectionException(String msg) {
		super(msg);
	}
}
