package com.tibco.trinity.runtime.core.provider.authn.siteminder.credential;

import java.util.Set;

/**
 * Registry of IdentityHolder instances keyed by identity name.
 */
public interface CredentialRegistry
{
    /**
     * Obtains the available identities.
     * @return the Set of identities available.
     */
    public Set<String> getIdentityNames();
    
    /**
     * Obtains the IdentityHolder for the specified identity.
     * @param name the String name of the desired identity. 
     * @return the IdentityHolder for the indicated identity.
     */
    public IdentityHolder getIdentity(String name);
    
    /**
     * Adds a mapping for this IdentityHolder.
     * @param name the String name of the identity.
     * @param holder the IdentityHolder keyed by the identity name.
     */
    public void putIdentity(String name, IdentityHolder holder);
    
    /**
     * Removes an IdentityHolder mapping.
     * @param name the String keyed name of the IdentityHolder to remove.
     */
    public void removeIdentity(String name);

}
