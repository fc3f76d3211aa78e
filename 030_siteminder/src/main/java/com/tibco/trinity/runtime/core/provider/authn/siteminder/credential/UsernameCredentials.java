package com.tibco.trinity.runtime.core.provider.authn.siteminder.credential;

/**
 * Interface for a bean that encapsulates a user's credentials, identified by a username.
 */
public interface UsernameCredentials extends CredentialSet
{
	/**
	 * Obtains the key used by default to query credentials.
	 * This key should uniquely identify the user.
	 * @return the String username used as a key to obtain credentials.
	 */
	public String getUsername();

}
