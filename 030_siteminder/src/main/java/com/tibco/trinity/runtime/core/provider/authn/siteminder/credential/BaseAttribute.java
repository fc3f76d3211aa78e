package com.tibco.trinity.runtime.core.provider.authn.siteminder.credential;

/**
 * Represents a name/value pair in an Attribute collection.
 */
public class BaseAttribute implements Attribute2
{
    /**
     * equals and hashCode are not overridden, so two attributes with the same name and value stay
     * distinct in a HashSet.
     */
    protected String attributeName;
    
	protected Object attributeValue;
	
    /**
     * Constructor creates the Attribute with the specified name and value.
     * @param name the String keyed name to set for this Attribute.
     * @param value the Object value that represents the Attribute's value.
     */
    public BaseAttribute(String name, Object value)
	{
        // The constructor goes through setName and setValue, so a subclass override such as
        // StringAttribute.setValue also checks the initial value.
        setName(name);
		setValue(value);
	}
	
    /**
     * Obtains the name of this Attribute.
     * @return the descriptive name of this Attribute.
     */
    public String getName()
    {
        return attributeName;
    }
    
    /**
     * Sets the name that is the key of this Attribute.
     * @param name the unique name used to key this Attribute.
     */
    public void setName(String name)
    {
        attributeName = name;
    }
    
	/**
	 * Obtains the value of this Attribute.
	 * @return the Object that is the value of this Attribute. This may be null indicating an missing value.
	 */
	public Object getValue()
	{
		return attributeValue;
	}
	
	/**
	 * Sets the value of this Attribute.
	 * @param value the Object that is to be set as the value of this Attribute, or null to clear the value.
	 */
	public void setValue(Object value)
	{
		attributeValue = value;
	}

}
