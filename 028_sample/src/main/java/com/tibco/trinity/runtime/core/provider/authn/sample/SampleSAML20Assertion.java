/*
 * Builds a SAML 2.0 assertion whose authentication context is the password class, signing it
 * inside the constructor. Configuration, login options, subject name and name-ID format go to the
 * base class, which is given null for its last two arguments. Any OpenSAML configuration, signing
 * or marshalling failure escapes the constructor, so callers get either a signed assertion or an
 * exception.
 */
package com.tibco.trinity.runtime.core.provider.authn.sample;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Assertion;

import java.util.Map;

import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

public class SampleSAML20Assertion extends AuthNSAML20Assertion {


	private static final long serialVersionUID = 5622606399116467930L;

	public SampleSAML20Assertion()
    {
        super();
    }

    public SampleSAML20Assertion(String subjectName, String nameIdFormat, AuthNConfiguration config, Map<String, ?> options ) throws ConfigurationException, SignatureException, MarshallingException
    {
        super(config, options, "urn:oasis:names:tc:SAML:2.0:ac:classes:Password", subjectName, nameIdFormat,null,null);
        signAssertion();
    }
    
    @Override
    protected String getLoggerName()
    {
    	return SampleMessageBundle.LOGGER;
    }	
}
