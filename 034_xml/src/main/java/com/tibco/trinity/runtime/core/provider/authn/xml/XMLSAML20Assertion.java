/*
 * Builds a SAML 2.0 assertion with the password authentication context class for a user of the XML
 * provider, then signs it. Construction is left to the shared base class, and the XML provider's
 * logger name is used.
 */
package com.tibco.trinity.runtime.core.provider.authn.xml;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;

import java.util.Collection;
import java.util.Map;

import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

public class XMLSAML20Assertion extends AuthNSAML20Assertion
{    
    private static final long serialVersionUID = -7079648082868348842L;

    /**
     * Leaves the assertion unbuilt and unsigned, as the base class's default constructor sets it
     * up.
     */
    public XMLSAML20Assertion()
    {       
    }
    
    public XMLSAML20Assertion(String username, String nameQualifier, 
            AuthNConfiguration config, Map<String, ?> options, 
            Collection<AuthNSAMLAttributeValue> externalAttrs, Collection<AuthNSAMLAttributeValue> internalAttrs)
        throws ConfigurationException, SignatureException, MarshallingException
    {
        // Only the authentication context class is fixed here; the name qualifier and both
        // attribute collections pass through unchanged.
        super( config, (Map) options, 
                                "urn:oasis:names:tc:SAML:2.0:ac:classes:Password", 
                                username, nameQualifier, externalAttrs, internalAttrs);
        signAssertion();    
    }

    @Override
    protected String getLoggerName()
    {
        return XmlMessageBundle.LOGGER;
    }

}
