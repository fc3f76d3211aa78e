/*
 * A NameCallback with the fixed prompt "username token:" that also carries an AuthNUsernameToken,
 * null until setUsernameToken runs.
 */
package com.tibco.trinity.runtime.core.sspi.authn;

import javax.security.auth.callback.NameCallback;

/**
 * The AuthNUsernameTokenCallback encapsulates a UsernameToken
 * 
 */

public class AuthNUsernameTokenCallback extends NameCallback {
	private static final long serialVersionUID = 6960019648412663085L;
	
	/**
	 * Package-private, so classes in this package can read or replace it without the accessors.
	 */
	AuthNUsernameToken usernameToken;
	
	public AuthNUsernameTokenCallback() {
		super("username token:");
	}
	
	public AuthNUsernameToken getUsernameToken() {
		return usernameToken;
	}
	
	public void setUsernameToken(AuthNUsernameToken ut) {
		this.usernameToken = ut;
	}
}
