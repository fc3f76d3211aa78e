package com.tibco.trinity.runtime.core.provider.authn.siteminder.credential;

/**
 * Generic interface for a set of string keyed Attribute objects.
 */
public interface Attribute2
{
    /**
     * Obtains the name of this Attribute.
     * @return the descriptive name of this Attribute.
     */
    public String getName();
    
    /**
     * Sets the name that is the key of this Attribute.
     * @param name the unique name used to key this Attribute.
     */
    public void setName(String name);
    
	/**
	 * Obtains the value of this Attribute.
	 * @return the Object that is the value of this Attribute. This may be null indicating an missing value.
	 */
	public Object getValue();
	
	/**
	 * Sets the value of this Attribute.
	 * @param value the Object that is to be set as the value of this Attribute, or null to clear the value.
	 */
	public void setValue(Object value);

}
