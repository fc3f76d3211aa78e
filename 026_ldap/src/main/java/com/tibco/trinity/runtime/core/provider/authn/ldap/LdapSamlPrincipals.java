/*
 * Package-private factory that wraps a freshly signed LDAP SAML assertion in a principal. The
 * overload chosen sets the SAML version. The eight-argument form builds a SAML 2.0 assertion and
 * principal, while the six-argument form builds SAML 1.1. Configuration, signature and marshalling
 * exceptions from building the assertion pass straight to the caller, and then no principal is
 * created.
 */
package com.tibco.trinity.runtime.core.provider.authn.ldap;

import com.tibco.security.principals.SubjectCredentialSetterPrincipal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;

import java.util.Collection;
import java.util.Map;

import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

@SuppressWarnings("nls")
final class LdapSamlPrincipals
{
	/**
	 * Example: a call that passes authenticationMethod and attributeMapping lands here and gets an
	 * AuthNSAML20Principal named rname.
	 */
	static SubjectCredentialSetterPrincipal createPrincipal(String rname, LdapUserPrincipal principal,
			Collection<AuthNSAMLAttributeValue> groups, Collection<AuthNSAMLAttributeValue> attributes, AuthNConfiguration config,
			Map<String, ?> constants, String authenticationMethod, Map<String, String> attributeMapping)
			throws ConfigurationException, SignatureException, MarshallingException
	{
		final LdapSAML20Assertion assertion = new LdapSAML20Assertion(principal, groups, attributes, config, constants, authenticationMethod, attributeMapping);
		final AuthNSAML20Principal samlPrincipal = new AuthNSAML20Principal(rname, assertion);

		return samlPrincipal;
	}

	/**
	 * Without an authentication method, this builds the 1.1 form, whose method is fixed to
	 * password inside LdapSAML11Assertion.
	 */
	static SubjectCredentialSetterPrincipal createPrincipal(String rname, LdapUserPrincipal principal,
			Collection<AuthNSAMLAttributeValue> groups, Collection<AuthNSAMLAttributeValue> attributes, AuthNConfiguration config,
			Map<String, ?> constants) throws ConfigurationException, SignatureException, MarshallingException
	{
		final LdapSAML11Assertion assertion = new LdapSAML11Assertion(principal, groups, attributes, config, constants);
		final AuthNSAML11Principal samlPrincipal = new AuthNSAML11Principal(rname, assertion);
		return samlPrincipal;
	}
}
