/*
 * Builds a signed SAML 2.0 assertion for a subject authenticated by certificate, using the X509
 * authentication context class URN. Unlike the 1.1 variant, it puts a subject built from the
 * client certificate into the assertion.
 */
package com.tibco.trinity.runtime.core.provider.authn.x509;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Map;

import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

public class X509SAML20Assertion extends AuthNSAML20Assertion {
    private static final long serialVersionUID = 2383220472832740537L;

    public X509SAML20Assertion() {
        super();
    }

    public X509SAML20Assertion(final String subjectName, final String nameIdentifierFormat,
                               final X509Certificate clientCertificate, final Collection<AuthNSAMLAttributeValue> attributeStatement,
                               final Collection<AuthNSAMLAttributeValue> samlAttribute,
                               final AuthNConfiguration configuration, final Map<String, ?> subjectConfirmationData)
            throws ConfigurationException, SignatureException,
                   MarshallingException, CertificateEncodingException,
                   org.opensaml.xml.security.SecurityException {
        // The base constructor takes the configuration and confirmation data first, then the
        // context class, name, format and both attribute collections.
        super(configuration, subjectConfirmationData, "urn:oasis:names:tc:SAML:2.0:ac:classes:X509", subjectName,
              nameIdentifierFormat, attributeStatement, samlAttribute);

        // This must come before signAssertion so the signed content includes the certificate-based
        // subject.
        getAssertion().setSubject(makeSubject(clientCertificate, true));

        signAssertion();
    }

    @Override protected String getLoggerName() {
        // Log output goes to the x509 module's logger.
        return X509MessageBundle.LOGGER;
    }

}
