package com.tibco.trinity.runtime.core.provider.authn.siteminder.credential;

import com.tibco.trinity.runtime.core.provider.authn.siteminder.SiteminderMessageBundle;

/**
 * A convenience object for holding string attribute values.
 */
public class StringAttribute extends BaseAttribute implements Attribute2
{
	/**
	 * Constructor creates an attribute with a string value.
	 * @param name the key to use to get this attribute.
	 * @param value the string value of the attribute.
	 */
	public StringAttribute(String name, Object value)
	{
		// super calls the setValue override below, so a non-String value throws
		// IllegalArgumentException during construction.
		super(name, value);
	}
	
	/**
	 * Obtains the String value of this Attribute.
	 * @return the String that is the value of this Attribute, or null if there is no value.
	 */
	public String getStringValue()
	{
		// The cast holds because setValue admits only String or null, unless a subclass writes
		// attributeValue directly.
		return (String)attributeValue;
	}
	
	/**
	 * Sets the String as the value of this Attribute.
	 * @param value the String that is to be set as the value of this Attribute.
	 */
	public void setStringValue(String value)
	{
		// A String argument always passes the check, so the override is bypassed.
		super.setValue(value);
	}
	
	/**
	 * Override to ensure that only String or null values are allowed.
	 * @param value the new value (String or null).
	 * @throws IllegalArgumentException if the new value is a non-null, non-String object.
	 */
	public void setValue(Object value)
	{
		if ((null != value) && !(value instanceof String))
		{
			throw new IllegalArgumentException(SiteminderMessageBundle.can_only_hold.format());
		}
		super.setValue(value);
	}

}
