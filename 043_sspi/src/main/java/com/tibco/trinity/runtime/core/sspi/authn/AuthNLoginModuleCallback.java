/*
 * A JAAS callback that carries a single LoginModule from a callback handler to its caller; the
 * field stays null until setLoginModule runs.
 */
package com.tibco.trinity.runtime.core.sspi.authn;

import javax.security.auth.callback.Callback;
import javax.security.auth.spi.LoginModule;

/**
 * The AuthNLoginModuleCallback carries a login module.
 * 
 */
public class AuthNLoginModuleCallback implements Callback {

	private LoginModule loginModule;

	public LoginModule getLoginModule() {
		return loginModule;
	}

	public void setLoginModule(LoginModule loginModule) {
		this.loginModule = loginModule;
	}

}
