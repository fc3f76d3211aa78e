/*
 * Builds a SAML 2.0 assertion for an LDAP user and signs it in the constructor. Unlike the 1.1
 * variant, the caller supplies the authentication method. The name format is fixed to
 * X509SubjectName.
 */
package com.tibco.trinity.runtime.core.provider.authn.ldap;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;

import java.util.Collection;
import java.util.Map;

import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

@SuppressWarnings({ "nls", "unchecked", "rawtypes" })
public class LdapSAML20Assertion extends AuthNSAML20Assertion
{
	private static final long serialVersionUID = 5600130154547696645L;

	// Creates an empty assertion without signing it.
	public LdapSAML20Assertion()
	{
	}

	public LdapSAML20Assertion(LdapUserPrincipal subject, Collection<AuthNSAMLAttributeValue> groups,
			Collection<AuthNSAMLAttributeValue> attributes, AuthNConfiguration config, Map<String, ?> conditions,
			String authenticationMethod, Map<String, String> attributeMapping)
			throws ConfigurationException, SignatureException, MarshallingException
	{
		// The subject name and the caller's authenticationMethod go to the superclass, and signing
		// follows once it has built the content.
		super(config, (Map) conditions, authenticationMethod, subject.getName(),
				"urn:oasis:names:tc:SAML:1.1:nameid-format:X509SubjectName", groups, attributes);
		signAssertion();
	}

	// Reports through the same LDAP logger as the 1.1 assertion.
	protected String getLoggerName()
	{
		return LdapMessageBundle.LOGGER;
	}

}
