package com.tibco.trinity.runtime.core.provider.authn.siteminder.credential;

/**
 * Extended interface for returning a plain text password.
 */
public interface UsernamePassword extends UsernameCredentials
{
	/**
	 * Obtains the password to be used in conjunction with a username.
	 * @return the String password corresponding to this user's name.
	 */
	public String getPassword();

}
