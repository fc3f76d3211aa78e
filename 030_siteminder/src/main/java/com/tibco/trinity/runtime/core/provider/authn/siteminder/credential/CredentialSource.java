package com.tibco.trinity.runtime.core.provider.authn.siteminder.credential;

/**
 * Source of values keyed by name, without a list of the available names.
 * @see CredentialSet
 * @see IdentityHolder
 */
public interface CredentialSource
{
	/**
	 * Obtains an instance of the value keyed by the specified name.
	 * @param key the String key of the field (or column name in a data structure).
	 * @return the Object value that matches the provided key, or null if unavailable.
	 */
	public Object getValue(String key);

}
