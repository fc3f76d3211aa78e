/*
 * Builds a signed SAML 2.0 assertion for a subject named in X.509 subject-name format, using the
 * password authentication context class. It does this by passing fixed format strings to
 * AuthNSAML20Assertion and then signing in the constructor. The no-argument constructor does
 * neither, so no assertion is built or signed through it.
 */
package com.tibco.trinity.runtime.core.provider.authn.siteminder;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;

import java.util.Collection;
import java.util.Map;

import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.Marshaller;
import org.opensaml.xml.io.MarshallerFactory;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

public class SiteMinderSAML20Assertion extends AuthNSAML20Assertion{
	
	private static final long serialVersionUID = 2L;
	
	public SiteMinderSAML20Assertion() {
	}

	/**
	 * Passes null for both attribute collections, so the assertion carries only the subject;
	 * signing comes last, after the superclass has built the assertion.
	 */
	public SiteMinderSAML20Assertion(String subjectName, AuthNConfiguration authNConfiguration, Map<String, ?> credentials)
			throws ConfigurationException, SignatureException, MarshallingException {
		super(authNConfiguration, credentials, "urn:oasis:names:tc:SAML:2.0:ac:classes:Password", subjectName,
				"urn:oasis:names:tc:SAML:1.1:nameid-format:X509SubjectName", null, null);

		signAssertion();
	}

	public SiteMinderSAML20Assertion(String subjectName, Collection<AuthNSAMLAttributeValue> attributes,
			Collection<AuthNSAMLAttributeValue> trustedIssuers, AuthNConfiguration authNConfiguration,
			Map<String, ?> credentials) throws ConfigurationException, SignatureException, MarshallingException {
		super(authNConfiguration, credentials, "urn:oasis:names:tc:SAML:2.0:ac:classes:Password", subjectName,
				"urn:oasis:names:tc:SAML:1.1:nameid-format:X509SubjectName", attributes, trustedIssuers);
		// The marshaller factory and the assertion are inherited. Marshalling turns the assertion
		// object into its DOM form, including the attributes and trusted issuers given to the
		// superclass, before signAssertion runs.
		MarshallerFactory marshallerFactory = this.subjectBuilderFactory.getMarshallerFactory();
		// We use the Marshaller to marshall the XMLObject → DOM
		Marshaller marshaller = marshallerFactory.getMarshaller(assertion);
		marshaller.marshall(assertion);
		signAssertion();
	}

	@Override
	protected String getLoggerName() {
		return SiteminderMessageBundle.LOGGER;
	}
	

}
