package com.tibco.trinity.runtime.core.provider.authn.siteminder.credential;

/**
 * The identity is kept apart from the attributes, so it never appears in getNames or getValue; it
 * starts out null.
 */
public class IdentityCredentialSet extends CredentialMap implements IdentityHolder
{
    private String identity = null;
    
    /**
     * Obtains the identity set that this IdentityHolder maps to.
     * @return the identity used to key this IdentityHolder.
     */
    public String getIdentity()
    {
        return identity;
    }

    /**
     * Sets the identity set that this IdentityHolder maps to.
     * @param identity the identity used to key this IdentityHolder.
     */
    public void setIdentity(String identity)
    {
        this.identity = identity;
    }
    
}
