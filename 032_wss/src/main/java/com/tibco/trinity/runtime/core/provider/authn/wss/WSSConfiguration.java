/*
 * Adds WSS-specific settings to the shared authentication configuration: three validation service
 * names, a group selector expression and a BSP compliance flag. validate runs the parent checks
 * first, then requires the group selector to parse as an LDAP name and rejects having both the
 * Kerberos and the signature validation service specified. getFields appends the new settings to
 * the parent's list, so whatever the parent does with that list covers them too.
 */
package com.tibco.trinity.runtime.core.provider.authn.wss;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.resource.spi.InvalidPropertyException;

public class WSSConfiguration extends AuthNConfiguration
{
	/**
	 * name in which the configuration is placed within the options
	 */
	final public static String CONFIG_NAME = "com.tibco.trinity.runtime.core.provider.authn.wss.CONFIG";
	
	String signatureValidationService;
	String kerberosTokenValidationService;
	String usernameTokenValidationService;
	
	// configurable options
	String groupSelectorExpression = "OU=?";
	/**
	 * Boxed so that null can be set; it defaults to true, while groupSelectorExpression defaults
	 * to OU=?.
	 */
	private Boolean wssBspCompliant = true;

	/**
	 * construct a deployment object using the default values for all the 
	 * attributes
	 * 
	 * @param jvm if the is requesting a JVM instance
	 */
	public WSSConfiguration(boolean jvm)
	{
		super(jvm);
	}

	@Override
	public void validate()
			throws InvalidPropertyException {
		// Parent checks run first, so their failures are reported before any WSS-specific problem.
		super.validate();
		
        // Checked only when specified; the parsed LdapName is discarded, since the call serves
        // only to reject malformed text, with the parse error kept as the cause.
        if (isSpecified(groupSelectorExpression))
            try {
                new LdapName(groupSelectorExpression);
            } catch (InvalidNameException ex) {
                throw new InvalidPropertyException(
                        WssMessageBundle.WSSCONF_INVALID_DN.format(ex),
                        ex);
            }
        
        // The two services are mutually exclusive: either one alone passes, neither passes, and
        // both specified fails.
        if (isSpecified(kerberosTokenValidationService) && isSpecified(signatureValidationService))
        {
	        throw new InvalidPropertyException(
	                WssMessageBundle.WSSCONF_KERBEROS_XOR_SIGN.format());        	
        }
	}

    public String getSignatureValidationService()
    {
        return signatureValidationService;
    }
    
    public void setSignatureValidationService(String s)
    {
    	signatureValidationService = s;
    }
    
    public String getKerberosTokenValidationService()
    {
        return kerberosTokenValidationService;
    }
    
    public void setKerberosTokenValidationService(String s)
    {
    	kerberosTokenValidationService = s;
    }
    
    public String getUsernameTokenValidationService()
    {
        return usernameTokenValidationService;
    }
    
    public void setUsernameTokenValidationService(String s)
    {
    	usernameTokenValidationService = s;
    }

    public String getGroupSelectorExpression()
    {
        return groupSelectorExpression;
    }

    public void setGroupSelectorExpression(String s)
    {
    	groupSelectorExpression = s;
    }

    public Boolean getWssBspCompliant()
    {
        return wssBspCompliant;
    }

    public void setWssBspCompliant(Boolean s)
    {
    	wssBspCompliant = s;
    }
    
	@Override
	protected Object[] getFields() {
		// The WSS settings follow the parent's fields in this fixed order; a new setting has to be
		// appended to this array as well.
		return concat(super.getFields(), new Object[] { signatureValidationService, 
				usernameTokenValidationService,
				kerberosTokenValidationService,
				groupSelectorExpression, wssBspCompliant});
	}
}
