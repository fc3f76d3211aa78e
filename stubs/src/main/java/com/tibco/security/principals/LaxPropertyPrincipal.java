/*
 * Stand-in for the vendor's lax property principal (not served by any registry): like
 * PropertyPrincipal, but it takes properties outside the named set too.
 */
package com.tibco.security.principals;

import java.util.Set;

import javax.security.auth.Subject;

public abstract class LaxPropertyPrincipal extends PropertyPrincipal
{
	private static final long	serialVersionUID	= 1L;

	public LaxPropertyPrincipal(String name, Set<String> propertyNames)
	{
		super(name, propertyNames);
	}

	@Override
	public void setProperty(String propertyName, Object value)
	{
		putProperty(propertyName, value);
	}

	public void setSubjectsCredentials(Subject subject)
	{
	}

	public void removeSubjectsCredentials(Subject subject)
	{
	}
}
