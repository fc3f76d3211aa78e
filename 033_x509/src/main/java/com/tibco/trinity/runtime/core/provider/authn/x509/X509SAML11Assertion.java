/*
 * Builds a signed SAML 1.1 assertion for a subject authenticated by certificate. The
 * authentication method is fixed to the X509-PKI URN, and building the assertion is left to the
 * shared base class.
 */
package com.tibco.trinity.runtime.core.provider.authn.x509;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Map;

import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

public class X509SAML11Assertion extends AuthNSAML11Assertion {
    private static final long serialVersionUID = 5669765148328624352L;

    public X509SAML11Assertion() {
        super();
    }

    public X509SAML11Assertion(final String subjectName, final String nameIdentifierFormat,
                               final X509Certificate clientCertificate,
                               final Collection<AuthNSAMLAttributeValue> attributeStatement,
                               final Collection<AuthNSAMLAttributeValue> samlAttribute,
                               final AuthNConfiguration configuration,
                               final Map<String, ?> subjectConfirmationData)
            throws ConfigurationException, SignatureException,
                   MarshallingException, CertificateEncodingException, IllegalArgumentException,
                   org.opensaml.xml.security.SecurityException {
        // The base constructor takes the configuration and confirmation data first; the group
        // attributes and the extra token attributes keep their relative order.
        super(configuration, subjectConfirmationData, "urn:oasis:names:tc:SAML:1.0:am:X509-PKI", subjectName,
              nameIdentifierFormat, attributeStatement, samlAttribute);
        // Signing runs last, over the assertion the base constructor has just built.
        signAssertion();
    }

    @Override protected String getLoggerName() {
        // Log output goes to the x509 module's logger.
        return X509MessageBundle.LOGGER;
    }
}
