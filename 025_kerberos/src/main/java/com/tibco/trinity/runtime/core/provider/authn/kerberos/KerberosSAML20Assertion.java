/*
 * Builds a SAML 2.0 assertion for a Kerberos-authenticated principal through AuthNSAML20Assertion,
 * with the Kerberos authentication context class, then signs it within each full constructor. The
 * short constructor fixes the Kerberos name-id format; the long one uses the caller's format plus
 * attribute collections. The no-argument constructor builds and signs nothing.
 */
package com.tibco.trinity.runtime.core.provider.authn.kerberos;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;

import java.util.Collection;
import java.util.Map;

import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

public class KerberosSAML20Assertion extends AuthNSAML20Assertion
{
    private static final long serialVersionUID = 7271235173200501287L;

    public KerberosSAML20Assertion(String principal, AuthNConfiguration cfg, Map<String, ?> samlAttributeMap) throws ConfigurationException, SignatureException, MarshallingException
    {
        super(cfg, (Map) samlAttributeMap, "urn:oasis:names:tc:SAML:2.0:ac:classes:Kerberos", principal, "urn:oasis:names:tc:SAML:2.0:nameid-format:kerberos", null, null);
        // The subject is set again after the superclass constructor returns, from the principal
        // and the Kerberos format, so it is in place when signAssertion runs.
        assertion.setSubject(makeSubject(principal, "urn:oasis:names:tc:SAML:2.0:nameid-format:kerberos"));
        signAssertion();
    }

    public KerberosSAML20Assertion(String principal, String originalFormat, Collection<AuthNSAMLAttributeValue> attributeValues, Collection<AuthNSAMLAttributeValue> extraAttribValues, AuthNConfiguration cfg, Map<String, ?> samlAttributeMap) throws ConfigurationException, SignatureException, MarshallingException
    {
        super(cfg, (Map) samlAttributeMap, "urn:oasis:names:tc:SAML:2.0:ac:classes:Kerberos", principal, originalFormat, attributeValues, extraAttribValues);
        // As in the SAML 1.1 variant, marshalling comes before signing only in this constructor.
        subjectBuilderFactory.getMarshallerFactory().getMarshaller(assertion).marshall(assertion);
        signAssertion();
    }

    public KerberosSAML20Assertion()
    {
        super();
    }

    @Override
    protected String getLoggerName()
    {
        return KerberosMessageBundle.LOGGER;
    }

}
