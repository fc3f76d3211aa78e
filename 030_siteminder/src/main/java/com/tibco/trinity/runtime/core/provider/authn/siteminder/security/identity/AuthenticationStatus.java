package com.tibco.trinity.runtime.core.provider.authn.siteminder.security.identity;

/**
 * The status of authentication for a claimed identity.
 *
 * @see ClaimedIdentity
 */
public enum AuthenticationStatus {

	/**
	 * An authentication has not yet been performed, or results are being cleared before re-authentication.
	 */
	UNCHECKED,

	/**
	 * The identity was successfully authenticated.
	 */
	SUCCESS,

	/**
	 * There was a failure in the attempt to authenticate the identity.
	 */
	FAILURE
}
