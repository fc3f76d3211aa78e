/*
 * Builds signed SAML 1.1 assertions for WS-Security authentication from a subject DN, from an
 * existing assertion, or from an X.509 certificate. Each constructor lets the parent assemble the
 * base assertion. When header attributes are given, it then appends one more attribute statement
 * holding a marker attribute, the SOAP namespace prefix and each header value. It finally calls
 * signAssertion, and that call stays last so the signature covers everything added before it.
 */
package com.tibco.trinity.runtime.core.provider.authn.wss;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNAttributeNamespaceEnum;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.security.auth.login.LoginException;

import org.opensaml.saml1.core.Assertion;
import org.opensaml.saml1.core.AttributeStatement;
import org.opensaml.saml1.core.AuthenticationStatement;
import org.opensaml.saml1.core.Subject;
import org.opensaml.saml1.core.impl.AttributeStatementBuilder;
import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

public class WSSSAML11Assertion extends AuthNSAML11Assertion
{
	private static final long serialVersionUID = -7278657432963169609L;

	/**
	 * Name of the marker attribute, written with an empty value at the start of every
	 * header-attribute statement; being a mutable static, any change affects all assertions built
	 * afterwards.
	 */
	public static String wssMarkerAttributeName = "soap-element-ids";

	public WSSSAML11Assertion()
	{
		super();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public WSSSAML11Assertion(AuthNConfiguration config,
			Map<String,?> info, String assertionID, String subjectDN,
			String subjectFormat,
			Collection<AuthNSAMLAttributeValue> attributes,
			Collection<AuthNSAMLAttributeValue> attributesNoNamespace,
			Map<String, ? extends List<String>> headerAttributes)
			throws LoginException, MarshallingException,
			ConfigurationException, SignatureException,
			org.opensaml.xml.security.SecurityException {
		// The parent builds the core assertion from the DN and format; the header data is optional
		// on top of it.
		super(config, (Map) info, assertionID, subjectDN, subjectFormat, attributes, attributesNoNamespace);

		// With null header attributes no extra statement is added, but the assertion is still
		// signed below.
		if (headerAttributes != null)
        {
            AttributeStatement as = (AttributeStatement) buildObj(AttributeStatementBuilder.class, AttributeStatement.DEFAULT_ELEMENT_NAME);
            // The header statement's subject always uses the X.509 subject-name format, whatever
            // subjectFormat was passed in.
            as.setSubject(makeSubject(subjectDN, "urn:oasis:names:tc:SAML:1.1:nameid-format:X509SubjectName"));
            assertion.getAttributeStatements().add(as);

        	addAttributes(wssMarkerAttributeName, "", as);
        	// The namespace-prefix attribute is written once here with the SOAP prefix value; the
        	// loop below skips that key so a caller-supplied value cannot add a second one.
        	addAttributes(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value(),
        			AuthNAttributeNamespaceEnum.SOAP_ATTRIBUTE_NAMESPACE_PREFIX.value(), as);
        	
            // now deal with the other WS-Security header attributes
            for (String key : headerAttributes.keySet())
            {
                // Each value of a key becomes its own attribute, e.g. {roles: [a, b]} yields
                // roles=a and roles=b; an empty list adds nothing and a null list throws
                // NullPointerException.
                for (String x : headerAttributes.get(key))
                {
                    if (!key.equals(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value()))
                    {
                    	addAttributes(key, x, as);
                    }
                }
            }
        }
        // Must stay after every statement change, or later edits would fall outside the signature.
        signAssertion();
	}

	/**
	 * Construct an assertion from an existing assertion by adding the requested
	 * properties.
	 * 
	 * @param config
	 *            the configuration options for the appliance
	 * @param info
	 *            the options map
	 * @param assertion
	 *            the basic assertion
	 * @param assertionID
	 *            the assertion identifier
	 * @param attributes
	 *            configuration property mapping attributes
	 * @param headerAttributes
	 *            additional attributes to add
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public WSSSAML11Assertion(AuthNConfiguration config,
			Map<String,?> info, Assertion assertion,
			String assertionID,
			Collection<AuthNSAMLAttributeValue> attributes,
			Map<String, ? extends List<String>> headerAttributes)
			throws LoginException, MarshallingException,
			ConfigurationException, SignatureException,
			org.opensaml.xml.security.SecurityException {
		// Subject name and format come from the first authentication statement or, when there is
		// none, from the first attribute statement; an assertion with neither fails with
		// IndexOutOfBoundsException. Null is passed in place of attributes without a namespace.
		super(
				config,
				(Map) info,
				assertion,
				assertionID,
				assertion.getAuthenticationStatements().isEmpty() ?
					((AttributeStatement)assertion.getAttributeStatements().get(0)).getSubject().getNameIdentifier().getNameIdentifier() :
						((AuthenticationStatement)assertion.getAuthenticationStatements().get(0))
							.getSubject().getNameIdentifier().getNameIdentifier(),
						assertion.getAuthenticationStatements().isEmpty() ?
								((AttributeStatement)assertion.getAttributeStatements().get(0)).getSubject().getNameIdentifier().getFormat() :
									((AuthenticationStatement)assertion.getAuthenticationStatements().get(0))
										.getSubject().getNameIdentifier().getFormat(),
										attributes, null);

		// Runs before the new header statement is appended, so it acts only on statements carried
		// into the base assertion.
		purgeAttributeStatement(config,
				info, AuthNAttributeNamespaceEnum.SOAP_ATTRIBUTE_NAMESPACE_PREFIX);

		if (headerAttributes != null)
        {
            AttributeStatement as = (AttributeStatement) buildObj(AttributeStatementBuilder.class, AttributeStatement.DEFAULT_ELEMENT_NAME);
            // The subject name is resolved from the input assertion by the same rule as in the
            // parent call, here paired with the X.509 subject-name format.
            as.setSubject(makeSubject(assertion.getAuthenticationStatements().isEmpty() ?
            		((AttributeStatement)assertion.getAttributeStatements().get(0)).getSubject().getNameIdentifier().getNameIdentifier() :
            			((AuthenticationStatement)assertion.getAuthenticationStatements().get(0))
            				.getSubject().getNameIdentifier().getNameIdentifier(),
    						"urn:oasis:names:tc:SAML:1.1:nameid-format:X509SubjectName"));
            // The this qualifier is required because the parameter named assertion shadows the
            // field; the statement must go into the new assertion, not the input one.
            this.assertion.getAttributeStatements().add(as);

        	addAttributes(wssMarkerAttributeName, "", as);
            addAttributes(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value(),
            		AuthNAttributeNamespaceEnum.SOAP_ATTRIBUTE_NAMESPACE_PREFIX.value(), as);

            // now deal with the other WS-Security header attributes
            for (String key : headerAttributes.keySet())
            {
                for (String x : headerAttributes.get(key))
                {
                    if (!key.equals(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value()))
                    {
                    	addAttributes(key, x, as);
                    }
                }
            }
        }

    	signAssertion();
	}

	/**
	 * Construct an assertion for security tokens allowing users to be mapped to
	 * SAML format.
	 * 
	 * @param config
	 *            the configuration options for the appliance
	 * @param info
	 *            the options map
	 * @param assertionID
	 *            the assertion identifier
	 * @param cert
	 *            the X.509 certificate to use for the assertion
	 * @param attributes
	 *            configuration property mapping attributes
	 * @param attributesNoNamespace
	 *            not used
	 * @param headerAttributes
	 *            additional attributes to add
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public WSSSAML11Assertion(WSSConfiguration config,
			Map<String,?> info, String assertionID, X509Certificate cert,
			Collection<AuthNSAMLAttributeValue> attributes,
			Collection<AuthNSAMLAttributeValue> attributesNoNamespace,
			Map<String, ? extends List<String>> headerAttributes)
			throws ConfigurationException,
			SignatureException, MarshallingException,
			CertificateEncodingException, IllegalArgumentException,
			org.opensaml.xml.security.SecurityException {
		// The certificate's subject DN becomes the name identifier, always in X.509 subject-name
		// format; null is passed in place of attributesNoNamespace.
		super(config, (Map) info, assertionID, cert.getSubjectDN().getName(), 
						"urn:oasis:names:tc:SAML:1.1:nameid-format:X509SubjectName", attributes, null);
		// A subject built from the certificate replaces the DN-only subject the parent set on the
		// authentication statements.
		Subject subject = makeSubject(cert, false);

		// make sure that all statements use the certificate subject
		for (Iterator<?> as = assertion.getAuthenticationStatements().iterator(); as
				.hasNext();)
		{
			((AuthenticationStatement) as.next()).setSubject(subject);
		}

		// Each attribute statement gets its own freshly made subject instead of sharing one
		// object.
		for (Iterator<?> as = assertion.getAttributeStatements().iterator(); as
				.hasNext();)
		{
			((AttributeStatement) as.next()).setSubject(makeSubject(cert, false));
		}

		// The XML Schema namespaces are declared on the assertion root before signing, so the
		// signature covers them.
		assertion.addNamespace(XSD_NS);
		assertion.addNamespace(XSI_NS);

		if (headerAttributes != null)
        {
            AttributeStatement as = (AttributeStatement) buildObj(AttributeStatementBuilder.class, AttributeStatement.DEFAULT_ELEMENT_NAME);
            // The header statement's subject is also built from the certificate, matching the
            // other statements.
            as.setSubject(makeSubject(cert, false));
            assertion.getAttributeStatements().add(as);

        	addAttributes(wssMarkerAttributeName, "", as);
            addAttributes(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value(),
            		AuthNAttributeNamespaceEnum.SOAP_ATTRIBUTE_NAMESPACE_PREFIX.value(), as);

            // now deal with the other WS-Security header attributes
            for (String key : headerAttributes.keySet())
            {
                for (String x : headerAttributes.get(key))
                {
                    if (!key.equals(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value()))
                    {
                    	addAttributes(key, x, as);
                    }
                }
            }
        }
        signAssertion();
	}

	/**
	 * Overrides the logger name the parent uses; the value does not follow this class's package
	 * name.
	 */
	protected String getLoggerName()
	{
		return "com.tibco.amx.ra.wss";
	}
}
