/*
 * Base for the credential principals: each is created with a one-element property set holding
 * DEFAULT_PROPERTYNAME, and subclasses store their value under that single name.
 */
package com.tibco.trinity.runtime.base.provider.credential;

import com.tibco.security.principals.LaxPropertyPrincipal;

import java.io.Serializable;
import java.util.Collections;

public abstract class CredentialPropertyPrincipal extends LaxPropertyPrincipal implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_PROPERTYNAME = "CredentialPropertyPrincipal"; //$NON-NLS-1$

	public CredentialPropertyPrincipal(String userId) {
		super(userId, Collections.singleton(DEFAULT_PROPERTYNAME)); 
	}
}
