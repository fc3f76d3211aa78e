package com.tibco.trinity.runtime.core.sspi.authn;

import com.tibco.security.principals.LaxPropertyPrincipal;

import java.io.Serializable;
import java.util.Collections;

/**
 * A property principal with default property name to be used for a generic principal flag.
 * 
 */
public abstract class AuthNDefaultPropertyPrincipal extends LaxPropertyPrincipal implements Serializable {
	/**
	 * Fixed so serialized instances stay readable while the class shape is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The default property name assigned to principals with a generic principal flag.
	 * 
	 */
	public static final String DEFAULT_PROPERTYNAME = "AuthNPrincipal";

	/**
	 * Constructs an AuthNDefaultPropertyPrincipal.
	 * 
	 * @param name
	 *            The name of the principal.
	 */
	public AuthNDefaultPropertyPrincipal(final String name) {
		// Every instance carries exactly one property, DEFAULT_PROPERTYNAME, whatever the name.
		super(name, Collections.singleton(DEFAULT_PROPERTYNAME));
	}
}
