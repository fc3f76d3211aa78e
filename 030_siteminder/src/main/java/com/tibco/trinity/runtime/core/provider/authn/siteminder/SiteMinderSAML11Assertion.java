package com.tibco.trinity.runtime.core.provider.authn.siteminder;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;

import java.util.Collection;
import java.util.Map;

import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.Marshaller;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

/**
 * Signed SAML 1.1 assertion for SiteMinder authentication.
 */
public class SiteMinderSAML11Assertion extends AuthNSAML11Assertion {
	/**
	 * Changing this value stops earlier serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 2L;

	/**
	 * No-argument constructor.
	 */
	public SiteMinderSAML11Assertion() {
	}

	/**
	 * Creates a signed assertion without attributes.
	 * 
	 * @param subjectName
	 * @param configuration
	 * @param providerConfig
	 *            Map of properties from the SAML provider.
	 * @throws SignatureException
	 * @throws ConfigurationException
	 * @throws MarshallingException
	 */
	public SiteMinderSAML11Assertion(final String subjectName,
			final AuthNConfiguration configuration,
			final Map<String, ?> providerConfig) throws SignatureException,
			ConfigurationException, MarshallingException {
		// password authentication method
		super(configuration, (Map) providerConfig,
				"urn:oasis:names:tc:SAML:1.0:am:password", subjectName,
				"urn:oasis:names:tc:SAML:1.1:nameid-format:X509SubjectName", null, null);

		// This variant signs without marshalling here first.
		signAssertion();
	}

	/**
	 * Creates a marshalled and signed assertion with attributes.
	 * 
	 * @param subjectName
	 *            String value that indicates the subject name in the SAML token
	 *            Assertion type.
	 * @param srcAttribList
	 *            attribute values to copy into the assertion.
	 * @param markedAttribList
	 *            marked attribute values.
	 * @param configuration
	 * 
	 * @param providerConfig
	 *            Map of properties from the SAML provider.
	 * @throws ConfigurationException
	 * @throws SignatureException
	 * @throws MarshallingException
	 */
	public SiteMinderSAML11Assertion(final String subjectName,
			final Collection<AuthNSAMLAttributeValue> srcAttribList,
			final Collection<AuthNSAMLAttributeValue> markedAttribList,
			final AuthNConfiguration configuration,
			final Map<String, ?> providerConfig) throws ConfigurationException,
			SignatureException, MarshallingException {
		// password authentication method
		super(configuration, (Map) providerConfig,
				"urn:oasis:names:tc:SAML:1.0:am:password", subjectName,
				"urn:oasis:names:tc:SAML:1.1:nameid-format:X509SubjectName", srcAttribList, markedAttribList);

		// Marshalled before signing so the assertion has a DOM element, which OpenSAML signing
		// operates on.
		final Marshaller marshaller = subjectBuilderFactory
				.getMarshallerFactory().getMarshaller(assertion);
		marshaller.marshall(assertion);

		signAssertion();
	}

	/**
	 * Matches the provider's logger category, so assertion and provider messages share one logger.
	 */
	protected String getLoggerName() {
		return "com.tibco.amx.ra.siteminder";
	}
};
