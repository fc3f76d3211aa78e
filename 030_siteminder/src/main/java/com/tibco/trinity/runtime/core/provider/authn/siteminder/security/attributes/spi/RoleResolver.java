package com.tibco.trinity.runtime.core.provider.authn.siteminder.security.attributes.spi;

import com.tibco.trinity.runtime.core.provider.authn.siteminder.security.identity.ClaimedIdentity;

/**
 * This interface is implemented by role resolvers that understand how to determine a particular role status from a
 * claimed identity. A role resolver should represent a single role.
 *
 * @see RoleStatus
 */
public interface RoleResolver {

    /**
     * Tell what the status of the specified role is within a claimed identity.
     *
     * @param identity the claimed identity to test for the specified role
     * @param role     the role to test
     * @return the status of the role
     */
    RoleStatus resolveRole(ClaimedIdentity identity, String role);
}
