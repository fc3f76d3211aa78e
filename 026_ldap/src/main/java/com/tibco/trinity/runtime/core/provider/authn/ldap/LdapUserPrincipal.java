/*
 * Represents an authenticated LDAP user as a property-bearing principal. Its name is the DN
 * string. It stores the LdapName and, when given, a certificate, a full name and an attribute map
 * as properties. Equality compares the stored LdapName. The credential methods add the certificate
 * to a Subject's public credentials or remove it, and do nothing when there is no certificate.
 */
package com.tibco.trinity.runtime.core.provider.authn.ldap;

import com.tibco.security.principals.LaxPropertyPrincipal;

import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.naming.ldap.LdapName;
import javax.security.auth.Subject;

public class LdapUserPrincipal extends LaxPropertyPrincipal
{

	public static final String X500CERT = "X.500";
	public static final String LDAPNAME = "LdapName";
	public static final String NAME = "Name";
	public static final String ATTRIBUTES = "Attributes";
	private static final long serialVersionUID = 8371733503825354468L;
	/**
	 * Holds only LDAPNAME and is shared by every instance through the superclass constructor.
	 */
	private static final Set<String> supportedProperties = new HashSet<String>(1);
	static
	{
		supportedProperties.add(LDAPNAME);
	}


	/**
	 * name must be non-null, since name.toString() is called first; the other arguments may be
	 * null and are then not stored.
	 */
	public LdapUserPrincipal(LdapName name, X509Certificate cert, String fullName, Map<String, ?> attrs)
	{
		super(name.toString(), supportedProperties);

		if (cert != null)
		{
			setProperty(X500CERT, cert);
		}
		if (fullName != null)
		{
			setProperty(NAME, fullName);
		}
		// Always set, so equals can call equals on this property without a null check for
		// principals built through this constructor.
		setProperty(LDAPNAME, name);

		if (attrs != null)
		{
			setProperty(ATTRIBUTES, attrs);
		}
	}

	/**
	 * Compares this object against the specified object. The result is
	 * <code>true</code> if and only if the argument is a LdapUserPrincipal
	 * object whose LdapName equals the LdapName of this object.
	 */
	@Override
	public boolean equals(Object another)
	{
		if (another == this)
		{
			return true;
		}
		if (another instanceof LdapUserPrincipal)
		{
			LdapUserPrincipal other = (LdapUserPrincipal) another;
			Object ourName = getProperty(LDAPNAME);
			Object otherName = other.getProperty(LDAPNAME);

			// LdapName compares RDN by RDN, ignoring case in types and values, so
			// "cn=Bob,ou=People" equals "CN=bob,OU=people".
			return ourName.equals(otherName);
		}
		return false;
	}

	/**
	 * A no-op without a certificate; adding one already in the set leaves the set unchanged.
	 */
	public void setSubjectsCredentials(Subject subject)
	{
		X509Certificate cert = (X509Certificate) getProperty(X500CERT);
		if (cert != null)
		{
			Set<Object> pc = subject.getPublicCredentials();
			pc.add(cert);
		}
	}

	/**
	 * Removes only this principal's certificate, matched through the set's equals, and leaves the
	 * Subject's other credentials in place.
	 */
	public void removeSubjectsCredentials(Subject subject)
	{
		X509Certificate cert = (X509Certificate) getProperty(X500CERT);
		if (cert != null)
		{
			Set<Object> pc = subject.getPublicCredentials();
			pc.remove(cert);
		}
	}
}
