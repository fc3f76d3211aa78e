/*
 * An abstract base for principals that keep one value under DEFAULT_PROPERTYNAME. The
 * property-name set passed to the parent has just that one entry. It also defines the
 * principal-type property key and an enum whose constants each carry their lowercase string form.
 */
package com.tibco.trinity.runtime.core.provider.authn;

import com.tibco.security.principals.LaxPropertyPrincipal;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public abstract class AuthNPropertyPrincipal extends LaxPropertyPrincipal
	implements Serializable {

	private static final long serialVersionUID = 1L;
	public static final String DEFAULT_PROPERTYNAME = "AuthNPrincipal";
	/**
	 * This is a property that indicates the "type" of the principal.
	 *
	 */
	public static final String PRINCIPALTYPE_PROPERTYNAME = "AuthNPrincipalType";

	/**
	 * This is an enumeration that provides the possible values for the
	 * AuthNPropertyPrincipal.PRINCIPALTYPE_PROPERTYNAME
	 *
	 */
	public enum AuthNPrincipalTypeEnum {
		AUTHENTICATED_PRINCIPAL ("authenticated-principal"),
		SIGNATURE_PRINCIPAL ("signature-principal"),
		SAML_PRINCIPAL ("saml-principal"),
		PASSWORD_PRINCIPAL ("password-principal"),
		UNSPECIFIED_PRINCIPAL ("unspecified-principal");

		private final String value;

		private AuthNPrincipalTypeEnum(String v) {
			this.value = v;
		}

		/**
		 * Returns the hyphenated form, such as "saml-principal" for SAML_PRINCIPAL.
		 */
		public String value() {
			return value;
		}
	}

	/**
	 * One shared set serves every subclass instance; it is filled once in the static block before
	 * any constructor can run.
	 */
	private static final Set<String> PROPNAMES;
	static {
		PROPNAMES = new HashSet<String>(1);
		PROPNAMES.add(DEFAULT_PROPERTYNAME);
	}

	public AuthNPropertyPrincipal(String name) {
		super(name, PROPNAMES);
	}

}
