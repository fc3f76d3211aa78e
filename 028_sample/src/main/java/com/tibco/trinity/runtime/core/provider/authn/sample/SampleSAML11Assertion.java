/*
 * Builds a SAML 1.1 assertion for a user authenticated by password and signs it as soon as it is
 * constructed. The base class receives the configuration, the login options, the password
 * authentication method URI, the subject name and the name-ID format, with the last two arguments
 * null. Signing or marshalling failures propagate from the constructor as OpenSAML exceptions.
 */
package com.tibco.trinity.runtime.core.provider.authn.sample;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Assertion;

import java.util.Map;

import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

public class SampleSAML11Assertion extends AuthNSAML11Assertion {

	private static final long serialVersionUID = 1981201884839576727L;

	public SampleSAML11Assertion()
    {
        super();
    }

    public SampleSAML11Assertion(String subjectName, String nameIdFormat, 
    		AuthNConfiguration config, Map<String, ?> options ) throws SignatureException, ConfigurationException, MarshallingException
    {
        super(config, options, "urn:oasis:names:tc:SAML:1.0:am:password", subjectName, nameIdFormat,null,null);
        signAssertion();
    }
    
    @Override
    protected String getLoggerName()
    {
    	return SampleMessageBundle.LOGGER;
    }	

}
