/*
 * Builds a SAML 1.1 assertion for a Kerberos-authenticated principal through AuthNSAML11Assertion,
 * always naming urn:ietf:rfc:1510 as the authentication method, and signs it before either full
 * constructor returns. The short constructor uses the unspecified name-id format with no attribute
 * collections; the long one takes the caller's format and attributes and marshals before signing.
 * The no-argument constructor builds and signs nothing.
 */
package com.tibco.trinity.runtime.core.provider.authn.kerberos;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;

import java.util.Collection;
import java.util.Map;

import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

public class KerberosSAML11Assertion extends AuthNSAML11Assertion
{
    private static final long serialVersionUID = -3722189224197710409L;

    public KerberosSAML11Assertion(String principal, AuthNConfiguration cfg, Map<String, ?> samlAttributeMap) throws SignatureException, ConfigurationException, MarshallingException
    {
        // The raw Map cast drops the wildcard type so the map can be handed to the superclass
        // constructor.
        super(cfg, (Map) samlAttributeMap, "urn:ietf:rfc:1510", principal, "urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified", null, null);

        signAssertion();
    }

    public KerberosSAML11Assertion(String principal, String originalFormat, Collection<AuthNSAMLAttributeValue> attributeValues, Collection<AuthNSAMLAttributeValue> extraAttribValues, AuthNConfiguration cfg, Map<String, ?> samlAttributeMap) throws ConfigurationException, SignatureException, MarshallingException
    {
        super(cfg, (Map) samlAttributeMap, "urn:ietf:rfc:1510", principal, originalFormat, attributeValues, extraAttribValues);

        // Marshalling happens here, ahead of signAssertion, only in this constructor.
        subjectBuilderFactory.getMarshallerFactory().getMarshaller(assertion).marshall(assertion);
        
        signAssertion();
    }

    public KerberosSAML11Assertion()
    {
        super();
    }

    @Override
    protected String getLoggerName()
    {
        return KerberosMessageBundle.LOGGER;
    }

}
