/*
 * Stores a trusted issuer, its secret and a subject as String attributes in a CredentialMap, with
 * typed getters and setters that keep at most one entry per key. Each setter first looks up the
 * current attribute. It then updates that attribute in place, adds a new StringAttribute if none
 * exists, or removes it when given null. The constructor simply runs the three setters on an empty
 * map.
 */
package com.tibco.trinity.runtime.core.provider.authn.siteminder.credential;

/**
 * Extension of a CredentialMap that supports typed access to Attribute2 
 * instances that constitute a Trusted Issuer Token. This extension holds
 * the TrustedIssuer, TrustedIssuerSecret, and Subject fields in the
 *  supplied list of Attributes.
 */
public class TrustedIssuerCredentials extends CredentialMap
{
    /**
     * These match the TestCredentials key strings, so CredentialMap.copyAttributes reads and
     * writes the same entries.
     */
    private static final String TRUSTED_ISSUER_KEY = "TrustedIssuer";
    private static final String TRUSTED_ISSUER_SECRET_KEY = "TrustedIssuerSecret";
    private static final String SUBJECT_KEY = "Subject";
    
    public TrustedIssuerCredentials(String trustedIssuer, String trustedIssuerSecret, 
    		String subject)
    {
    	super();
    	// A null argument leaves its key absent: new TrustedIssuerCredentials("a", null, "s") ends
    	// with only the names TrustedIssuer and Subject.
    	setTrustedIssuer(trustedIssuer);
    	setTrustedIssuerSecret(trustedIssuerSecret);
    	setSubject(subject);
    }


    public String getTrustedIssuer()
    {
    	// The cast holds for entries written by the setters, which store only Strings.
    	return (String)getValue(TRUSTED_ISSUER_KEY);
    }
    
    public void setTrustedIssuer(String value)
    {
        Attribute2 attribute = getAttribute(TRUSTED_ISSUER_KEY);
        if (value != null)
        {
        	if (attribute != null)
        	{
        		// Updating in place keeps the same object, so the attribute set and the by-name
        		// index of CredentialMap still share one attribute.
        		attribute.setValue(value);
        	}
        	else
        	{
        		addAttribute(new StringAttribute(TRUSTED_ISSUER_KEY, value));
        	}
        }
        else
        {
        	if (attribute != null)
        	{
        		// The attribute came from the by-name index, so removeAttribute finds it in the
        		// set and drops both the set entry and the index entry.
        		removeAttribute(attribute);
        	}
        }
    }

    public String getTrustedIssuerSecret()
    {
    	return (String)getValue(TRUSTED_ISSUER_SECRET_KEY);
    }
    
    public void setTrustedIssuerSecret(String value)
    {
        Attribute2 attribute_secret = getAttribute(TRUSTED_ISSUER_SECRET_KEY);
        if (value != null)
        {
        	if (attribute_secret != null)
        	{
        		attribute_secret.setValue(value);
        	}
        	else
        	{
        		addAttribute(new StringAttribute(TRUSTED_ISSUER_SECRET_KEY, value));
        	}
        }
        else
        {
        	if (attribute_secret != null)
        	{
        		removeAttribute(attribute_secret);
        	}
        }
    }

    public String getSubject()
    {
    	return (String)getValue(SUBJECT_KEY);
    }
    
    public void setSubject(String value)
    {
        Attribute2 attribute = getAttribute(SUBJECT_KEY);
        if (value != null)
        {
        	if (attribute != null)
        	{
        		attribute.setValue(value);
        	}
        	else
        	{
        		addAttribute(new StringAttribute(SUBJECT_KEY, value));
        	}
        }
        else
        {
        	if (attribute != null)
        	{
        		removeAttribute(attribute);
        	}
        }
    }
    
}
