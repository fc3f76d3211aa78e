package com.tibco.trinity.runtime.core.provider.credential;

import com.tibco.security.principals.LaxPropertyPrincipal;

import java.io.Serializable;
import java.util.Collections;

/**
 * An abstract super-class for principals that carry the default credential property name.
 */
public abstract class CredentialPropertyPrincipal extends LaxPropertyPrincipal implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_PROPERTYNAME = "CredentialPropertyPrincipal";

	public CredentialPropertyPrincipal(String name)
	{
		// Every subclass carries the single property name DEFAULT_PROPERTYNAME.
		super(name, Collections.singleton(DEFAULT_PROPERTYNAME));
	}
}
