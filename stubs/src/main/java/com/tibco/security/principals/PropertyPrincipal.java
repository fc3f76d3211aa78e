/*
 * Stand-in for the vendor's property principal (not served by any registry): a named principal
 * that carries the properties named at construction.
 */
package com.tibco.security.principals;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class PropertyPrincipal implements SubjectCredentialSetterPrincipal, Serializable
{
	private static final long			serialVersionUID	= 1L;

	private final String				name;
	protected final Set<String>			propertyNames;
	private final Map<String, Object>	properties			= new HashMap<String, Object>();

	public PropertyPrincipal(String name, Set<String> propertyNames)
	{
		this.name = name;
		this.propertyNames = new HashSet<String>(propertyNames);
	}

	public String getName()
	{
		return name;
	}

	@SuppressWarnings("unchecked")
	public <T> T getProperty(String propertyName)
	{
		return (T) properties.get(propertyName);
	}

	public void setProperty(String propertyName, Object value)
	{
		if (!propertyNames.contains(propertyName))
			throw new IllegalArgumentException("unknown property " + propertyName + " of " + getClass().getName());
		properties.put(propertyName, value);
	}

	void putProperty(String propertyName, Object value)
	{
		properties.put(propertyName, value);
	}

	@Override
	public boolean equals(Object other)
	{
		return other != null && other.getClass() == getClass() && name.equals(((PropertyPrincipal) other).name);
	}

	@Override
	public int hashCode()
	{
		return name.hashCode();
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + "[" + name + "]" + properties.keySet();
	}
}
