package com.tibco.trinity.runtime.core.provider.authn.siteminder.identity;

/**
 * Authentication status of a claimed identity.
 */
public enum AuthenticationStatus {
    /**
     * New identities start UNCHECKED. BaseClaimedIdentity treats SUCCESS and FAILURE as final.
     */
    UNCHECKED, SUCCESS, FAILURE
}
