/*
 * Stand-in for the vendor's plain named principal (not served by any registry); it carries no
 * credentials.
 */
package com.tibco.security.principals;

import java.util.Collections;

import javax.security.auth.Subject;

public class DefaultPropertyPrincipal extends PropertyPrincipal
{
	private static final long	serialVersionUID	= 1L;

	public DefaultPropertyPrincipal(String name)
	{
		super(name, Collections.<String> emptySet());
	}

	public void setSubjectsCredentials(Subject subject)
	{
	}

	public void removeSubjectsCredentials(Subject subject)
	{
	}
}
