package com.tibco.trinity.runtime.core.provider.authn.siteminder.credential;

/**
 * Interface for a generic associative array of Attribute instances that is
 * keyed by an identity.
 */
public interface IdentityHolder extends CredentialSet
{
    /**
     * Obtains the identity set that this IdentityHolder maps to.
     * @return the identity used to key this IdentityHolder.
     */
    public String getIdentity();

}
