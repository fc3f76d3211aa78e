/*
 * A principal identified only by a non-null name. Equality and hashing both depend on that name
 * alone, and toString gives the simple class name, a colon and the name, such as
 * "AuthNSimplePrincipal:svc".
 */
package com.tibco.trinity.runtime.core.provider.authn;

import java.io.Serializable;
import java.security.Principal;

public class AuthNSimplePrincipal implements Principal, Serializable {

	private static final long serialVersionUID = 1L;
	private final String m_name;

	@SuppressWarnings("boxing")
	public AuthNSimplePrincipal(String name){
		if (name == null) {
			throw new NullPointerException();
		}
		m_name = name;
	}

	@Override
	public String getName(){
		return m_name;
	}
	@SuppressWarnings("null")
	@Override
	public boolean equals(Object o) {
		// The check uses instanceof, so an instance of a subclass with the same name counts as
		// equal.
		if(o instanceof AuthNSimplePrincipal && m_name.equals(((AuthNSimplePrincipal)o).getName())){
			return true;
		}
		return false;
	}


	@Override
	public int hashCode(){
		return m_name.hashCode();
	}
	@SuppressWarnings({ "boxing", "null" })
	@Override
	public String toString(){
		return getClass().getSimpleName()
			+ ':'
			+ getName();
	}
}
