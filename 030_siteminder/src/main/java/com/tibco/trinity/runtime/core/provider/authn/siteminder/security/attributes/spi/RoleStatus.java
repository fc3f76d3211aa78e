package com.tibco.trinity.runtime.core.provider.authn.siteminder.security.attributes.spi;

/**
 * The status of a role according to a particular role resolver.
 *
 * @see RoleResolver
 */
public enum RoleStatus {

    /**
     * The role is in the identity.
     */
    IN_ROLE,

    /**
     * The role is not in the identity.
     */
    NOT_IN_ROLE,

    /**
     * The claimed identity does not contain sufficient attributes or credentials
     * to figure out if declared role is within that identity.
     */
    UNDETERMINED
}
