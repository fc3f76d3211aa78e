package com.tibco.trinity.runtime.core.provider.identity.trust;

/**
 * A base exception for problems to do with 'Trust' authentication.
 *
 */
public class TrustException
extends Exception {

	/**
	 * Keep this value unchanged so that serialized instances stay compatible.
	 */
	private static final long serialVersionUID = -7885332384978572461L;

	/**
	 * A checked exception. Callers must handle failed SAML checks explicitly.
	 */
	public TrustException(String message) {
		super(message);
	}
	
	public TrustException(String message, Throwable cause) {
		super(message, cause);
	}

}
