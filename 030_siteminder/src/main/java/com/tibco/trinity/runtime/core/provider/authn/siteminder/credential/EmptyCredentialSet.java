package com.tibco.trinity.runtime.core.provider.authn.siteminder.credential;

import com.tibco.trinity.runtime.core.provider.authn.siteminder.SiteminderMessageBundle;

import java.util.Collections;
import java.util.Set;

/**
 * Dummy CredentialSet that can be used in place of a null CredentialSet instance.
 */
public class EmptyCredentialSet implements CredentialSet
{    
    /*
     * Singleton instance of this class.
     */
    private static EmptyCredentialSet INSTANCE = new EmptyCredentialSet();
    
    /**
     * Obtains the singleton.
     * @return the singleton instance of this object.
     */
    public static EmptyCredentialSet getInstance()
    {
        // All callers share this one stateless instance. Writes always throw
        // UnsupportedOperationException, even for null, so it serves only as a read-only
        // placeholder.
        return INSTANCE;
    }
    
    /**
     * Prevent external instantiation.
     */
    private EmptyCredentialSet()
    {
        
    }

    /**
     * Obtains the names stored in this CredentialSet.
     * @return Set of String names, or an empty set if none.
     */
    public Set<String> getNames()
    {
        // The returned set is immutable, so no names can be added through it.
        return Collections.emptySet();
    }

    /**
     * Obtains the requested Attribute.
     * @param name the String name of the desired Attribute.
     * @return the Attribute for the given member name, or null if not present.
     */
    public Attribute2 getAttribute(String name)
    {
        // Every name yields null, consistent with getNames being empty.
        return null;
    }

    
    /**
     * Obtains an instance of the value keyed by the specified name.
     * @param key the String key of the field (or column name in a data structure).
     * @return the Object value that matches the provided key, or null if unavailable.
     */
    public Object getValue(String key)
    {
    	// Always null, so copyAttributes from this set never changes the target.
    	return null;
    }
    
    /**
     * Adds an attribute into the CredentialSet.
     * @param attribute the Attribute to be added to the set.
     * @throws UnsupportedOperationException to indicate that
     * this degenerate set cannot be modified.
     */
    public void addAttribute(Attribute2 attribute)
    {
        // Prohibit adding any attributes
        throw new UnsupportedOperationException(SiteminderMessageBundle.Cannot_add_credentials.format());
    }

    /**
     * Removes an attribute from the CredentialSet.
     * @param attribute the Attribute to be removed from the set.
     * @throws UnsupportedOperationException to indicate that
     * this degenerate set cannot be modified.
     */
    public void removeAttribute(Attribute2 attribute)
    {
        // Prohibit removing any attributes
        throw new UnsupportedOperationException(SiteminderMessageBundle.Cannot_remove_credentials.format());
    }
    
}
