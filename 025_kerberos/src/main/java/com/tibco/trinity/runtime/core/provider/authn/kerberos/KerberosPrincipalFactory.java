/*
 * Builds authenticated principals that carry Kerberos-based SAML assertions. Each method first
 * builds a SAML 1.1 or 2.0 assertion from the ticket, configuration and login map. It then wraps
 * that assertion, together with the same ticket, in the principal type for that SAML version. The
 * overloads that take attribute and authorization collections also pass an explicit name-id format
 * URI. The shorter overloads leave the name-id format to the assertion's three-argument
 * constructor.
 */
package com.tibco.trinity.runtime.core.provider.authn.kerberos;

import com.tibco.security.principals.SubjectCredentialSetterPrincipal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;

import java.util.Collection;
import java.util.HashMap;

import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

/**
 * Package-private and final, with only static methods, so it is used without creating an instance.
 */
final class KerberosPrincipalFactory
{
	
	static SubjectCredentialSetterPrincipal createSaml20Principal(String ticket, KerberosConfiguration configuration, HashMap<String, String> loginParameters) throws ConfigurationException, SignatureException, MarshallingException {
		KerberosSAML20Assertion assertion = new KerberosSAML20Assertion(ticket, configuration, loginParameters);
		// The ticket is passed to both the assertion and the principal, so the principal keeps the
		// raw ticket beside the assertion built from it.
		return new AuthNSAML20Principal(ticket, assertion);
	}
	
	static SubjectCredentialSetterPrincipal createSaml11Principal(String ticket, KerberosConfiguration configuration, HashMap<String, String> loginParameters) throws SignatureException, ConfigurationException, MarshallingException {
		KerberosSAML11Assertion assertion = new KerberosSAML11Assertion(ticket, configuration, loginParameters);
		return new AuthNSAML11Principal(ticket, assertion);
	}
	
	static SubjectCredentialSetterPrincipal createSaml11Principal(String ticket, KerberosConfiguration configuration, HashMap<String, String> loginInformation, Collection<AuthNSAMLAttributeValue> attributeStatements, Collection<AuthNSAMLAttributeValue> authorizationStatements) throws ConfigurationException, SignatureException, MarshallingException {
		// SAML 1.1 uses the unspecified name-id format, while the SAML 2.0 overload below uses the
		// Kerberos format.
		KerberosSAML11Assertion assertion = new KerberosSAML11Assertion(ticket, "urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified", attributeStatements, authorizationStatements, configuration, loginInformation);
		return new AuthNSAML11Principal(ticket, assertion);
	}
	static SubjectCredentialSetterPrincipal createSaml20Principal(String ticket, KerberosConfiguration configuration, HashMap<String, String> loginInformation, Collection<AuthNSAMLAttributeValue> attributeStatements, Collection<AuthNSAMLAttributeValue> authorizationStatements) throws ConfigurationException, SignatureException, MarshallingException {
		// The attribute and authorization collections go to the assertion unchanged, in the same
		// argument order as the SAML 1.1 overload.
		KerberosSAML20Assertion assertion = new KerberosSAML20Assertion(ticket, "urn:oasis:names:tc:SAML:2.0:nameid-format:kerberos", attributeStatements, authorizationStatements, configuration, loginInformation);
		return new AuthNSAML20Principal(ticket, assertion);
	}
}
