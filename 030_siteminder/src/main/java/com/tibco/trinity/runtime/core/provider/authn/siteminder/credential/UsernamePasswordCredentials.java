package com.tibco.trinity.runtime.core.provider.authn.siteminder.credential;

import java.util.Set;

/**
 * Bean that encapsulates a user's credentials: a username and a plain text password.
 */
public class UsernamePasswordCredentials extends UsernameOnlyCredentials 
    implements UsernamePassword
{    
    /** The password. */
    protected StringAttribute passwordAttribute;
    
    /**
     * Constructor with the user's username and password.
     * @param name the String username.
     * @param password the String password.
     */
    public UsernamePasswordCredentials(String name, String password)
    {
        super(name);
        
        // The password sits beside the inherited username attribute and may be null.
        passwordAttribute = new StringAttribute(TestCredentials.PASSWORD_KEY, password);
    }

    
    /**
     * Constructor with an existing UsernamePassword to clone the user's data from.
     * @param other the UsernamePassword to clone.
     */
    public UsernamePasswordCredentials(UsernamePassword other)
    {
        // A null other throws NullPointerException.
        this(other.getUsername(), other.getPassword());
    }
    
    /**
     * Helper method to coerce the given CredentialSource into a UsernamePassword
     * instance. If the provided source is already an instance of UsernamePassword, 
     * then it is simply cast to that type. Otherwise the required fields of the source
     * are extracted to construct a new UsernamePasswordCredentials-based object.
     * @param source the CredentialSource to coerce into a UsernamePassword instance.
     * This method accepts a null argument, returning a null result.
     * @return a UsernamePassword instance based on the given CredentialSource, or 
     * null if the given source is null.
     */
    public static UsernamePassword fromCredentialSource(CredentialSource source)
    {
    	UsernamePassword result = null;
    	if (source != null)
    	{
    		// An existing UsernamePassword is returned as the same object, so later changes made
    		// through it stay visible to the caller.
    		if (source instanceof UsernamePassword)
    		{
    			result = (UsernamePassword)source;
    		}
    		else
    		{
    			String username = null;
    			String password = null;
    			Object tmpVal = null;
    			// A missing or non-String value becomes null instead of failing, so a non-null
    			// source always yields a result.
    			tmpVal = source.getValue(TestCredentials.USERNAME_KEY);
    			if (tmpVal instanceof String)
    			{
    				username = (String)tmpVal;
    			}
    			tmpVal = source.getValue(TestCredentials.PASSWORD_KEY);
    			if (tmpVal instanceof String)
    			{
    				password = (String)tmpVal;
    			}
    			
    			result = new UsernamePasswordCredentials(username, password);
    		}
    	}
    	return result;
    }

    /**
     * Returns the plain text password needed to connect to the server.
     * @return the plain text password needed to connect to the server.
     */
    public String getPassword()
    {
        return passwordAttribute.getStringValue();
    }
    
    /**
     * Returns the user's name and password.
     * @return the user's name and password.
     */
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // The result is the username, a colon, then the password; a null part is printed as the
        // text null.
        builder.append(getUsername()).append(":").append(getPassword());
        return builder.toString();
    }

    
    /**
     * Obtains the names stored in this CredentialSet.
     * @return Set of String names, or an empty set if none.
     */
    public Set<String> getNames()
    {
        // Returns the shared unmodifiable set of USERNAME_KEY and PASSWORD_KEY.
        return TestCredentials.USERNAME_PASSWORD_KEYS;
    }

    /**
     * Obtains the requested Attribute.
     * @param name the String name of the desired Attribute.
     * @return the Attribute for the given member name, or null if not present.
     */
    public Attribute2 getAttribute(String name)
    {
        Attribute2 attribute = null;
        // The password key is answered here; every other name goes to the username lookup.
        if (TestCredentials.PASSWORD_KEY.equals(name))
        {
            attribute = passwordAttribute;
        }
        else
        {
            attribute = super.getAttribute(name);
        }
        return attribute;
    }

}
