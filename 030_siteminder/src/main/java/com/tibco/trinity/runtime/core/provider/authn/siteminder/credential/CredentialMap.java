package com.tibco.trinity.runtime.core.provider.authn.siteminder.credential;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of the CredentialSet interface that is a Map of Attribute objects.
 */
public class CredentialMap implements CredentialSet
{
    /** The Set of Attributes. */
    private final Set<Attribute2> attributes = new HashSet<Attribute2>();

    /** The index of Attributes by name. */
    private final Map<String, Attribute2> attributesByName = new HashMap<String, Attribute2>();
    
    /**
     * Default constructor so that clients can continue to add
     * Attribute objects for their own APIs.
     */
    public CredentialMap()
    {
        
    }
    
    /**
     * Constructor with an existing CredentialSet to clone all of the attributes from the provided map.
     * @param copyFrom the CredentialSet to get all attributes from, or null for an empty CredentialSet.
     */
    public CredentialMap(final CredentialSet copyFrom)
    {
        // A null source, or one whose getNames returns null, yields an empty map. The Attribute
        // objects the source returns are stored as they are, not copied, so a later setValue shows
        // in both sets.
        if (copyFrom != null)
        {
            Set<String> copyFromNames = copyFrom.getNames();
            if (copyFromNames != null)
            {
                for (String name : copyFromNames)
                {
                    // A listed name that getAttribute maps to null throws NullPointerException in
                    // addAttribute.
                    addAttribute(copyFrom.getAttribute(name));
                }
            }
        }
    }
    
    /**
     * Obtains the names of all the attributes.
     * @return the names of all the attributes in this CredentialSet.
     */
    public Set<String> getNames()
    {
        // This is the live key view of the name index, not a copy.
        return attributesByName.keySet();
    }
    
    /**
     * Obtains the specified Attribute from this CredentialSet.
     * @param name the String name indicating which Attribute is desired.
     * @returns the Attribute referenced by the name, or null if not present.
     */
    public Attribute2 getAttribute(String name)
    {
        return attributesByName.get(name);
    }
    
    /**
     * Adds this Attribute to the existing collection. No attempt is made to
     * aggregate attributes with the same name. If inclusion of one named attribute
     * excludes another, then it is up to the caller to lookup and remove the 
     * conflicting attribute.
     * @param attribute the Attribute to add.
     */
    public void addAttribute(Attribute2 attribute)
    {
        // A second attribute with the same name replaces the first in the name index, so
        // getAttribute and getValue return the newest one.
        attributes.add(attribute);
        attributesByName.put(attribute.getName(), attribute);
    }

    /**
     * Removes this Attribute from the existing collection. If an attribute
     * of the same name and value is in the collection, then it will be removed,
     * otherwise this method has no effect.
     * @param attribute the Attribute to remove.
     */
    public void removeAttribute(Attribute2 attribute)
    {
        // The index changes only when the set held an equal attribute; for BaseAttribute that
        // means the same instance.
        if (attributes.remove(attribute))
        {
            attributesByName.remove(attribute.getName());
        }
    }

    /**
     * Determines if this object contains any attributes.
     * @return true if this object has one or more Attribute instances.
     */
    public boolean isEmpty()
    {
        return attributes.isEmpty();
    }
     

    /**
     * Obtains the value of the Attribute specified.
     * @param name the String name indicating which Attribute value is desired.
     * @return the Object value of the referenced Attribute, or null if the Attribute is unknown.
     */
    public Object getValue(String name)
    {
        Object value = null;
        Attribute2 attribute = getAttribute(name);
        if (attribute != null)
        {
            value = attribute.getValue();
        }
        return value;
    }
    
    /**
     * Copies the well-known credential attributes from the source into the target.
     * @param source the CredentialSource to read values from, may be null.
     * @param target the CredentialSet that receives the attributes.
     * @param overwriteTarget true to replace values already present in the target.
     */
    public static void copyAttributes(CredentialSource source, CredentialSet target, boolean overwriteTarget)
    {
        // Only these seven keys are copied; others such as DeclaredIdentity or X509Cert are not.
        copyAttribute(source, TestCredentials.TRUSTED_ISSUER_KEY, target, overwriteTarget);
        copyAttribute(source, TestCredentials.TRUSTED_ISSUER_SECRET_KEY, target, overwriteTarget);
        copyAttribute(source, TestCredentials.TRUSTED_ISSUER_URL_KEY, target, overwriteTarget);
        copyAttribute(source, TestCredentials.SUBJECT_KEY, target, overwriteTarget);
        copyAttribute(source, TestCredentials.USERNAME_KEY, target, overwriteTarget);
        copyAttribute(source, TestCredentials.PASSWORD_KEY, target, overwriteTarget);
        copyAttribute(source, TestCredentials.SPHERE_URL_KEY, target, overwriteTarget);
    }
    
    private static void copyAttribute(CredentialSource source, String key, 
            CredentialSet target, boolean overwriteTarget)
    {
        // A null source or a null value leaves the target untouched, so this never clears a target
        // value.
        Object value = (source == null) ? null : source.getValue(key);
        if (value != null)
        {
            // Without overwriteTarget, a key is filled only where the target has no value for it.
            if (overwriteTarget || (target.getValue(key) == null))
            {
                Attribute2 newValue = (value instanceof String) ?
                    new StringAttribute(key, value) : new BaseAttribute(key, value);
                // Targets that refuse additions, such as EmptyCredentialSet or
                // UsernameOnlyCredentials, throw UnsupportedOperationException here.
                target.addAttribute(newValue);
            }
        }
    }

}
