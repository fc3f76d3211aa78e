/*
 * Builds a SAML 1.1 assertion for a user who logged in by password through the XML provider and
 * signs it. The configuration, options and both attribute collections go to the shared base class,
 * and logging uses the XML provider's logger name.
 */
package com.tibco.trinity.runtime.core.provider.authn.xml;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;

import java.util.Collection;
import java.util.Map;

import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

public class XMLSAML11Assertion extends AuthNSAML11Assertion
{
    private static final long serialVersionUID = 1778409764983315493L;
    
    /**
     * Does no building or signing, leaving the object in the base class's default state.
     */
    public XMLSAML11Assertion()
    {        
    }
    
    public XMLSAML11Assertion(String username, String nameQualifier, 
            AuthNConfiguration config, Map<String, ?> options, 
            Collection<AuthNSAMLAttributeValue> externalAttrs, Collection<AuthNSAMLAttributeValue> internalAttrs)
        throws SignatureException, ConfigurationException, MarshallingException
    {
        super(config, (Map) options, 
                                "urn:oasis:names:tc:SAML:1.0:am:password", 
                                username, nameQualifier, externalAttrs, internalAttrs);
        // Signing runs only once the base constructor has built the assertion, and its failures
        // propagate out of this constructor.
        signAssertion();    
    }

    @Override
    protected String getLoggerName()
    {
        return XmlMessageBundle.LOGGER;
    }

}
