package com.tibco.trinity.runtime.core.provider.authn.siteminder.credential;

import java.util.Set;

/**
 * Implementation of a UsernameCredentials bean that only returns the Username.
 */
public class UsernameOnlyCredentials implements UsernameCredentials
{     
    /** The username. */
    protected StringAttribute usernameAttribute;
    
    /**
     * Constructor with a username indicating the user's default username.
     * @param name the String username.
     */
    public UsernameOnlyCredentials(String name)
    {   
        // The username is held as a StringAttribute under USERNAME_KEY. A null name is allowed and
        // makes getUsername and toString return null.
        usernameAttribute = new StringAttribute(TestCredentials.USERNAME_KEY, name);
    }

    /**
     * Constructor with existing UsernameCredentials to clone the user's data from.
     * @param other the UsernameCredentials to clone.
     */
    public UsernameOnlyCredentials(UsernameCredentials other)
    {
        // A null other throws NullPointerException.
        this(other.getUsername());
    }
    
    /**
     * Returns the user's name used to obtain credentials.
     * @return the user's name used to obtain credentials.
     */
    public String getUsername()
    {
        return usernameAttribute.getStringValue();
    }
    
    /**
     * Returns the user's name used to obtain credentials.
     * @return the user's name used to obtain credentials.
     */
    public String toString()
    {
        return getUsername();
    }

    /**
     * Obtains the names stored in this CredentialSet.
     * @return Set of String names, or an empty set if none.
     */
    public Set<String> getNames()
    {
        // Returns the shared unmodifiable key set from TestCredentials, which holds only
        // USERNAME_KEY.
        return TestCredentials.USERNAME_ONLY_KEYS;
    }

    /**
     * Obtains the requested Attribute.
     * @param name the String name of the desired Attribute.
     * @return the Attribute for the given member name, or null if not present.
     */
    public Attribute2 getAttribute(String name)
    {
        Attribute2 attribute = null;
        // Any other name, including null, yields null.
        if (TestCredentials.USERNAME_KEY.equals(name))
        {
            attribute = usernameAttribute;
        }
        return attribute;
    }

    /**
     * Adds an attribute into the CredentialSet.
     * @param attribute the Attribute to be added to the set.
     * @throws UnsupportedOperationException to prevent modification
     * of this set by clients.
     */
    public void addAttribute(Attribute2 attribute)
    {
        // Prohibit adding any attributes
        throw new UnsupportedOperationException();
    }

    /**
     * Removes an attribute from the CredentialSet.
     * @param attribute the Attribute to be removed from the set.
     * @throws UnsupportedOperationException to prevent modification
     * of this set by clients.
     */
    public void removeAttribute(Attribute2 attribute)
    {
        // Prohibit removing any attributes
        throw new UnsupportedOperationException();
    }
    
    /**
     * Obtains an instance of the value keyed by the specified name.
     * @param key the String key of the field (or column name in a data structure).
     * @return the Object value that matches the provided key, or null if unavailable.
     */
    public Object getValue(String key)
    {
        // Only USERNAME_KEY yields a value; every other key returns null.
        Object value = null;
        Attribute2 attribute = getAttribute(key);
        if (attribute != null)
        {
            value = attribute.getValue();
        }
        return value;
    }
    
}
