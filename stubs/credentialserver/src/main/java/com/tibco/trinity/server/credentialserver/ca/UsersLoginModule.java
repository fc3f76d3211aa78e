/*
 * Stand-in for the credential server's JAAS user check (the server is not in the repo): accepts a
 * name and password found in the "users" option (a Map of name to password).
 */
package com.tibco.trinity.server.credentialserver.ca;

import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class UsersLoginModule implements LoginModule
{
	private CallbackHandler		callbackHandler;
	private Map<String, ?>		users;

	@Override
	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState,
			Map<String, ?> options)
	{
		this.callbackHandler = callbackHandler;
		this.users = (Map<String, ?>) options.get("users");
	}

	@Override
	public boolean login() throws LoginException
	{
		NameCallback name = new NameCallback("name");
		PasswordCallback password = new PasswordCallback("password", false);
		try {
			callbackHandler.handle(new Callback[] { name, password });
		} catch (Exception e) {
			throw (LoginException) new LoginException(e.toString()).initCause(e);
		}
		Object expected = users.get(name.getName());
		if (expected == null || password.getPassword() == null
				|| !expected.equals(new String(password.getPassword())))
			throw new FailedLoginException("Wrong user name or password: " + name.getName());
		return true;
	}

	@Override
	public boolean commit()
	{
		return true;
	}

	@Override
	public boolean abort()
	{
		return true;
	}

	@Override
	public boolean logout()
	{
		return true;
	}
}
