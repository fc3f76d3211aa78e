/*
 * Builds a SAML 2.0 assertion for an authenticated user, using the Password authentication context
 * class, and signs it inside the constructor. Every instance made with arguments is therefore
 * signed before the caller receives it.
 */
package com.tibco.trinity.runtime.core.provider.authn.self;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;

import java.util.Collection;
import java.util.Map;

import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

public class SelfSAML20Assertion extends AuthNSAML20Assertion {
	/**
	 * Builds and signs nothing.
	 */
	public SelfSAML20Assertion() {
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public SelfSAML20Assertion(String subject, String nameQualifier, Collection<AuthNSAMLAttributeValue> attributeValues, AuthNConfiguration config, Map<String, ?> options) throws ConfigurationException, SignatureException, MarshallingException {
		super(config, (Map) options, "urn:oasis:names:tc:SAML:2.0:ac:classes:Password", subject, nameQualifier, attributeValues, null);

		// Signing runs after the superclass has built the assertion; ConfigurationException,
		// SignatureException and MarshallingException reach the caller, who then gets no
		// assertion.
		signAssertion();
	}

	protected String getLoggerName() {
		return "com.tibco.amx.ra.self";
	}
}
