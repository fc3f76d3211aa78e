package com.tibco.trinity.runtime.core.provider.authn.siteminder.credential;

import java.util.Set;

/**
 * Generic expression interface for a set of credential information.
 */
public interface CredentialSet extends CredentialSource
{
    /**
     * Obtains the names of all the attributes.
     * @return the names of all the attributes in this CredentialSet.
     */
    public Set<String> getNames();
    
    /**
     * Obtains the specified Attribute from this CredentialSet.
     * @param name the String name indicating which Attribute is desired.
     * @returns the Attribute referenced by the name, or null if not present.
     */
    public Attribute2 getAttribute(String name);
    
    /**
     * Adds this Attribute to the existing collection. No attempt is made to
     * aggregate attributes with the same name. If inclusion of one named attribute
     * excludes another, then it is up to the caller to lookup and remove the 
     * conflicting attribute.
     * @param attribute the Attribute to add.
     */
    public void addAttribute(Attribute2 attribute);
    
    /**
     * Removes this Attribute from the existing collection. If an attribute
     * of the same name and value is in the collection, then it will be removed,
     * otherwise this method has no effect.
     * @param attribute the Attribute to remove.
     */
    public void removeAttribute(Attribute2 attribute);
    
    /**
     * Obtains the value of the Attribute specified.
     * @param name the String name indicating which Attribute value is desired.
     * @return the Object value of the referenced Attribute, or null if the Attribute is unknown.
     */
    public Object getValue(String name);

}
