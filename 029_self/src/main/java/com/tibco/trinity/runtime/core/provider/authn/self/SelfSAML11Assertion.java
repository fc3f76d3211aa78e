/*
 * Builds a SAML 1.1 assertion for an authenticated user, using the password authentication method,
 * and signs it inside the constructor. Every instance made with arguments is therefore signed
 * before the caller receives it.
 */
package com.tibco.trinity.runtime.core.provider.authn.self;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;

import java.util.Collection;
import java.util.Map;

import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

public class SelfSAML11Assertion extends AuthNSAML11Assertion {
	/**
	 * Builds and signs nothing.
	 */
	public SelfSAML11Assertion() {
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public SelfSAML11Assertion(String name, String userQualifier, Collection<AuthNSAMLAttributeValue> attributeValues, AuthNConfiguration config, Map<String, ?> options) throws SignatureException, ConfigurationException, MarshallingException {
		super(config, (Map) options, "urn:oasis:names:tc:SAML:1.0:am:password", name, userQualifier, attributeValues, null);
		// Signing runs after the superclass has built the assertion; SignatureException,
		// ConfigurationException and MarshallingException reach the caller, who then gets no
		// assertion.
		signAssertion();
	}

	protected String getLoggerName() {
		return "com.tibco.amx.ra.self";
	}
}
