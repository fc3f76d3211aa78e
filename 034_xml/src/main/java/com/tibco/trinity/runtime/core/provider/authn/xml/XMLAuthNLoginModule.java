/*
 * Checks a user name and password against an XML user store. On success it records a user
 * principal, one role principal per group, and optional signed SAML 1.1 and 2.0 assertion
 * principals. initialize builds the XMLConfiguration from the options and opens the store from a
 * file path or URL; it must run before doLogin, which reads the store through the SecurityModule
 * it sets. doLogin gets credentials through the callback handler, filters the user's attributes,
 * turns groups and attributes into SAML attribute values and builds the assertions. The principals
 * collection is state shared by doLogin, getRoles and doLogout.
 */
package com.tibco.trinity.runtime.core.provider.authn.xml;

import com.tibco.security.principals.DefaultPropertyPrincipal;
import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.provider.authn.AbstractLoginModule;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;
import com.tibco.trinity.runtime.core.provider.xml.util.ConfigurationHandler;
import com.tibco.trinity.runtime.core.provider.xml.util.SecurityModule;
import com.tibco.trinity.runtime.core.sspi.ProviderNames;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNAttributeNamespaceEnum;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

public class XMLAuthNLoginModule extends AbstractLoginModule<XMLConfiguration>
{
    /**
     * Holds the role principals of the last login; getRoles returns this very collection and
     * doLogout empties it, while the user and SAML principals go through the base class's
     * addPrincipal instead.
     */
    private final Collection<Principal>                  principals = new ArrayList<Principal>();

    SecurityModule securityModule;
    protected XMLConfiguration xmlConfiguration;


    @Override
    public void initialize( Subject subject, CallbackHandler callbackHandler,
            Map<String, ?> sharedState, Map<String, ?> options )
    {
        super.initialize(subject, callbackHandler, sharedState, options);
        
        xmlConfiguration = generateConfig( XMLConfiguration.class, options, ProviderNames.xml );
        try
        {
            // validate requires a file location or a file URL; anything it throws is turned into
            // the RuntimeException below.
            xmlConfiguration.validate();
                    
            String fileLocation = xmlConfiguration.getFileLocation();
            File file = null;
            URL url = null;
            // A path wins over the URL, and a path that does not name an existing regular file
            // fails here rather than when the store is first read.
            if (fileLocation != null)
            {
                file = new File(fileLocation);
                if (!file.isFile())
                {
                    throw new FileNotFoundException(file.getAbsolutePath());
                }
            }
            else
            {                
                url = xmlConfiguration.getFileURL();                    
            }
            
            // notLegacyXml is fixed when the class loads and chooses between the SecurityModule
            // factory methods and wrapping a deprecated ConfigurationHandler.
            if (notLegacyXml)
            {
                securityModule = file != null ? 
                    SecurityModule.getInstance( file ) : 
                    SecurityModule.getInstance( url );
            }
            else
            {
                @SuppressWarnings("deprecation")
                ConfigurationHandler configurationHandler = file != null ? 
                        SecurityModule.getPersistenceHandler( file ) : 
                        SecurityModule.getPersistenceHandler(url);
                        securityModule = new SecurityModule(configurationHandler);
            }
        
        }
        catch (Exception e)
        {
            // Every failure, from validation to a missing file, is rethrown unchecked, so
            // initialize declares nothing and callers see a RuntimeException, not a
            // LoginException.
            throw new RuntimeException( 
                BaseMessageBundle.INVALID_CONFIG
                    .format(e), e );
        }


    }

    @Override
    protected boolean doLogin() throws Exception
    {
        // With no callback handler there is no way to get credentials, so login fails at once.
        if(callbackHandler == null)
            throw new LoginException( 
                BaseMessageBundle.NO_CBH
                    .format(callbackHandler) );
        
        char[] pass = {};
        PasswordCallback password = new PasswordCallback(
         "password: ", false);
        NameCallback name = new NameCallback("user name: ");
        String userName;
        try
        {
            Callback callbacks[] = new Callback[] { name, password };
            callbackHandler.handle( callbacks );
            userName = name.getName();
            pass = password.getPassword();   
        }
        catch ( IOException ioe )
        {
            // IO errors are wrapped in a LoginException that keeps the cause.
            throw (LoginException) (new LoginException(ioe.toString()).initCause(ioe));
        }
        catch ( UnsupportedCallbackException uce )
        {
            throw (LoginException) (new LoginException( BaseMessageBundle.NO_CBH
                .format( uce.getCallback() )).initCause(uce));
        }
        finally
        {
            // Clears the callback's own copy of the password even on failure; getPassword already
            // returned a separate copy in pass, which stays usable below.
            password.clearPassword();
        }

        // A missing or empty name or password gets the same incorrect-password failure as a wrong
        // one, without querying the store.
        if (userName==null || userName.length()==0 || pass==null || pass.length==0)
        {
            throw new FailedLoginException( 
                XmlMessageBundle.INCORRECT_PWD.format() );
        }
        
        // Drops roles left by an earlier login on this instance before new ones are added.
        principals.clear();

        boolean valid = false;

        Map<String, Collection<String>> details = new LinkedHashMap<String, Collection<String>>();
        Map<String, String> namespaces = new HashMap<String, String>();
        try
        {
            // checkPassword receives empty maps that the code below reads as attribute name to
            // values and attribute name to namespace.
            valid = securityModule.checkPassword( userName, pass, details,
                    namespaces );
        }
        catch ( NoSuchAlgorithmException e )
        {
           // Algorithm and key-spec errors are only logged; valid stays false, so the user still
           // gets the incorrect-password failure.
           logger.error(
           "Error validating credentials", e); //$NON-NLS-1$
        }
        catch ( InvalidKeySpecException e )
        {
           logger.error(
            "Error validating credentials", e); //$NON-NLS-1$
        }
        
        if (!valid)
        {
            throw new FailedLoginException( 
                XmlMessageBundle.INCORRECT_PWD.format() );
        }
        {
            // Keep only the configured extra user attributes, if any are configured
            Collection<String> userAttributesExtraList = xmlConfiguration.getUserAttributesExtraList();
            // An empty configured list keeps every attribute; otherwise only listed names survive.
            // With userAttributesExtra set to "mail, cn", an attribute named uid is removed and
            // mail stays.
            if (!userAttributesExtraList.isEmpty())
            {
                for ( Iterator ii = details.entrySet().iterator(); ii.hasNext(); )
                {
                    Map.Entry entry = (Map.Entry)ii.next();
                    String key = (String)entry.getKey();
                    if (!userAttributesExtraList.contains( key ))
                    {
                        ii.remove();
                    }
                }
            }
        }

        // The user principal carries the attribute map after filtering.
        XMLUserPrincipal user = new XMLUserPrincipal(userName, details);
        addPrincipal( user );

        // Each group becomes a role principal, and together the groups form one roles SAML
        // attribute, added only when there is at least one group.
        List<String> roles = securityModule.getGroupsForUser(userName);
        for(String role: roles)
        {
            principals.add( new  DefaultPropertyPrincipal(role) );
        }


        final Collection<AuthNSAMLAttributeValue> internalValues = new ArrayList<AuthNSAMLAttributeValue>();
        
        if (!roles.isEmpty())
        {
            internalValues.add( new AuthNSAMLAttributeValue("roles", roles)); //$NON-NLS-1$
        }
        
        // External attribute handling is given the filtered attributes, the role principals
        // collected so far and the callback handler.
        Collection<AuthNSAMLAttributeValue> extValues = handleExternalAttributes(
                xmlConfiguration, userName, details, principals, ProviderNames.ldap.name(),
                callbackHandler);
        
        for ( Iterator ii = details.entrySet().iterator(); ii.hasNext(); )
        {
        	Map.Entry me = (Map.Entry)ii.next();
        	String key = (String)me.getKey();
        	// The namespace-prefix entry is skipped; every other remaining attribute becomes a
        	// SAML value with its namespace from checkPassword, the X500 name format and an LDAP
        	// label.
        	if (key.equals( AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value() )) continue;
        	internalValues.add(new AuthNSAMLAttributeValue(key, (String)namespaces.get( key ),
                    (Collection<String>)me.getValue(), AuthNSAML20Assertion.X500_QN, "LDAP"));
        }

        // Each enabled assertion is built and signed in its constructor; a failure is logged and
        // becomes a LoginException, failing the login even though the password was correct.
        if(xmlConfiguration.getEnableSAML11Assertion())
        {
            try
            {
                final XMLSAML11Assertion saml11Assertion = new XMLSAML11Assertion(
                        userName, "urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified",  //$NON-NLS-1$
                        xmlConfiguration, options, extValues, internalValues);
                addPrincipal( new AuthNSAML11Principal( userName, saml11Assertion ) );
            }
            catch(Exception se)
            {
                logger.warn(
                "While creating assertions", se); //$NON-NLS-1$
                throw (LoginException)(new LoginException( se.toString() ).initCause(se));
            }
        }
        if(xmlConfiguration.getEnableSAML20Assertion())
        {
            try
            {
                final XMLSAML20Assertion saml20Assertion = new XMLSAML20Assertion(
                        userName, "urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified", //$NON-NLS-1$
                        xmlConfiguration, options, extValues, internalValues);
                addPrincipal( new AuthNSAML20Principal( userName, saml20Assertion ) );
            }
            catch(Exception se)
            {
                logger.warn(
                "While creating assertions", se); //$NON-NLS-1$
                throw (LoginException)(new LoginException( se.toString() ).initCause(se));
            }
        }
        
        return true;
    }
 
    /**
     * @see com.tibco.trinity.runtime.core.provider.authn.AbstractLoginModule#doLogout()
     */
    @Override
    protected boolean doLogout() throws Exception
    {
        // Only the role collection is emptied here.
        principals.clear();
        return true;
    }

    /**
     * @see com.tibco.trinity.runtime.core.provider.authn.AbstractLoginModule#getRoles()
     */
    @Override
    protected Collection<? extends Principal> getRoles() throws LoginException
    {
        // Returns the live collection rather than a copy, so a later login or logout changes what
        // the caller holds.
        return principals;
    }

    @Override
    protected String getLoggerName()
    {
        return XmlMessageBundle.LOGGER;
    }
    
    /**
     * Read once at class load: with the LEGACY_XML system property unset or not "true" this stays
     * true; setting it to "true" sends every instance down the ConfigurationHandler path.
     */
    private static boolean notLegacyXml = !Boolean.getBoolean( "com.tibco.trinity.runtime.core.provider.authn.xml.LEGACY_XML" ); //$NON-NLS-1$


}
