/*
 * Builds a SAML 1.1 assertion for an LDAP-authenticated user. It fixes the authentication method
 * to password and the name-identifier format to X509SubjectName. It signs the assertion before the
 * constructor returns.
 */
package com.tibco.trinity.runtime.core.provider.authn.ldap;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;

import java.util.Collection;
import java.util.Map;

import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

@SuppressWarnings({ "nls", "unchecked", "rawtypes" })
public class LdapSAML11Assertion extends AuthNSAML11Assertion
{
	private static final long serialVersionUID = -6341900673943288309L;

	// Leaves the assertion empty and unsigned; only the other constructor signs.
	public LdapSAML11Assertion()
	{
	}

	// The subject is taken from subject.getName(), so a null subject throws NullPointerException
	// before any signing.
	public LdapSAML11Assertion(LdapUserPrincipal subject, Collection<AuthNSAMLAttributeValue> groups,
			Collection<AuthNSAMLAttributeValue> attributes, AuthNConfiguration config, Map<String, ?> conditions)
			throws ConfigurationException, SignatureException, MarshallingException
	{
		// the assertions password presented for basic auth was the users
		// password
		super(config, (Map) conditions, "urn:oasis:names:tc:SAML:1.0:am:password", subject.getName(),
				"urn:oasis:names:tc:SAML:1.1:nameid-format:X509SubjectName", groups, attributes);
		// Called after the superclass constructor has received the issuer configuration,
		// conditions, subject, groups and attributes.
		signAssertion();
	}

	// Reports through the LDAP provider's logger named in LdapMessageBundle.
	protected String getLoggerName()
	{
		return LdapMessageBundle.LOGGER;
	}
}
