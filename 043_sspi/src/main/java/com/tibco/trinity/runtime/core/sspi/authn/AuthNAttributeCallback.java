package com.tibco.trinity.runtime.core.sspi.authn;

import java.security.Principal;
import java.util.Collection;
import java.util.Map;

import javax.security.auth.callback.Callback;

/**
 * The attribute callback.<br>
 * Used by Login/Authentication Modules to obtain, via the callback handler, the
 * authenticated user, its other principals and its attributes, and to hand
 * back external attributes.
 * 
 */

public class AuthNAttributeCallback implements Callback {

	/**
	 * Stored by reference, not copied: the getters return the same objects the constructor got, so
	 * changes made through either side are visible to the other.
	 */
	private final Collection<Principal> otherPrincipals;
	private final String authenticatedUser;
	private final Map<String, Collection<String>> userAttributes;
	/**
	 * The only mutable field; stays null until setExternalAttributes is called.
	 */
	private Map<String, String> externalAttributes;

	public AuthNAttributeCallback(String userid, Collection<Principal> otherPrincipals,
			Map<String, Collection<String>> userAttributes) {
		this.authenticatedUser = userid;
		this.otherPrincipals = otherPrincipals;
		this.userAttributes = userAttributes;
	}

	/**
	 * Sets the external attributes for the principal.
	 * 
	 * @param externalAttributes
	 *            the external attributes
	 */
	public void setExternalAttributes(Map<String, String> externalAttributes) {
		this.externalAttributes = externalAttributes;
	}

	/**
	 * @return the external attributes for the principal
	 */
	public Map<String, String> getExternalAttributes() {
		return externalAttributes;
	}

	public String getAuthenticatedUser() {
		return authenticatedUser;
	}

	public Collection<Principal> getOtherPrincipals() {
		return otherPrincipals;
	}

	public Map<String, Collection<String>> getUserAttributes() {
		return userAttributes;
	}
}
