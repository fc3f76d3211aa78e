/*
 * Authenticates a user name with a password or a hashed username-token digest against an LDAP
 * directory, then fills the JAAS subject with a user principal, group roles, extra attributes and
 * optional SAML principals. initialize turns the configuration into a JNDI environment and picks
 * one of two modes. In pooled mode, a static map holds one context pool per equal configuration;
 * the user is found by a search and checked against a stored password attribute or by a rebind.
 * Without a pool, the user binds directly and the entry is then read. doLogin runs the callbacks,
 * the bind or pooled lookup, the user search and loadGroups, builds the principals, and always
 * ends in closeContext. An optional static token cache lets a repeated login skip the directory
 * until its entry expires.
 */
package com.tibco.trinity.runtime.core.provider.authn.ldap;

import com.tibco.neo.util.Base64;
import com.tibco.security.principals.DefaultPropertyPrincipal;
import com.tibco.security.principals.SubjectCredentialSetterPrincipal;
import com.tibco.security.util.TibcryptUtil;
import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.provider.authn.AbstractLoginModule;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;
import com.tibco.trinity.runtime.core.provider.authn.AuthnMessageBundle;
import com.tibco.trinity.runtime.core.provider.authn.LoginConnectionException;
import com.tibco.trinity.runtime.core.provider.authn.ldap.osgi.Activator;
import com.tibco.trinity.runtime.core.provider.identity.IdentityTrustConnection;
import com.tibco.trinity.runtime.core.provider.identity.ssl.MakeSocketFactory;
import com.tibco.trinity.runtime.core.sspi.ProviderNames;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNAttributeNamespaceEnum;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNUsernameToken;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNUsernameTokenCallback;
import com.tibco.trinity.server.credentialserver.common.util.SaltedHashedPasswords;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.AuthenticationException;
import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.InterruptedNamingException;
import javax.naming.InvalidNameException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.resource.spi.InvalidPropertyException;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.AccountNotFoundException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JAAS login module that authenticates users against an LDAP directory.
 */
public class LdapAuthNLoginModule extends AbstractLoginModule<LdapConfiguration> {

    /**
     * Stored-password attribute names; they are only added to the returned user attributes when a
     * pool is in use, because only the pooled path verifies passwords itself.
     */
    private static final String USER_PASSWORD_ATTR = "userPassword";

    private static final String AUTH_PASSWORD_ATTR = "authPassword";

    /**
     * Role principals for the current login; loadGroups and cache hits fill them, doLogout clears
     * them, and getRoles exposes this same collection.
     */
    private final Collection<Principal> roles = new ArrayList<Principal>();

    /**
     * Recreated at the start of every doLogin so attributes of an earlier login on this instance
     * are not carried over.
     */
    private Map<String, Collection<String>> userAttributes;

    /**
     * Static cache from attribute name to its schema numeric OID, shared by all instances;
     * getAttributeValues fills it, and a value equal to the name marks a lookup that failed.
     */
    private static final Map<String, String> attributeOids =
        new ConcurrentHashMap<String, String>();

    /** table of cached authentication tokens, keyed by user name */
    private static final AuthTokenCache tokenCache = new AuthTokenCache();

    /** 
     * whether pwdcache is enabled.
     */
    private static final boolean USE_AUTH_TOKEN_CACHE = 
            Boolean.getBoolean("com.tibco.trinity.useAuthTokenCache");//$NON-NLS-1$

    /** the configuration for this ldap login. */
    private LdapConfiguration config;

    /** current ldap context */
    private InitialLdapContext ldapContext;

    /** the environment details */
    private final Hashtable<String, Object> env;

    /** ContextFactory pool. */
    private LdapContextPool connectionPool = null;

    /** A static table that has a connection pool per configuration bean.
        Uses a weak hash map.
    */
    private static final Map<LdapConfiguration, LdapContextPool> connectionPools =
        Collections.synchronizedMap(
            new WeakHashMap<LdapConfiguration, LdapContextPool>());

    //low level ldap optimization
    private static final String DIRECT_ACCESS_TO_PWD_ATTR = "com.tibco.trinity.runtime.core.ldap.directAccessToPwdAttr";//$NON-NLS-1$

    /**
     * SAML 2.0 authentication context class; initialize upgrades it to the protected-transport
     * class when the server URL uses ldaps.
     */
    private String authnContextClass = "urn:oasis:names:tc:SAML:2.0:ac:classes:Password"; //$NON-NLS-1$

    
    /**
     * Attributes requested in the user search; built in initialize after initConnectionPool so the
     * password attributes it may add are included.
     */
    private String[] returningAttributes;
    /**
     * Attributes requested in group searches for the groupHasUsers mode, so member lists of groups
     * are not transferred.
     */
    private String[] groupReturningAttributes;

    /** receives the parts of a split ldap password */
    private static final byte[][] pwdParts = new byte[2][];

    /**
     * Instantiates a new ldap aut hn login module.
     */
    public LdapAuthNLoginModule() {
        // Per-instance JNDI environment; initialize fills the static settings, and the non-pooled
        // path of doLogin later writes the user's principal and credentials into it.
        env = new Hashtable<String, Object>();
    }

    /**
     * Builds and validates the configuration, computes the attribute lists, fills the JNDI
     * environment and picks pooled or direct-bind mode; an invalid configuration becomes a
     * RuntimeException because initialize declares no checked exceptions.
     */
    @Override
    public void initialize(final Subject subject,
                           final CallbackHandler callbackHandler,
                           final Map<String, ?> sharedState,
                           final Map<String, ?> options) {
        super.initialize(subject, callbackHandler, sharedState, options);

        this.config = generateConfig(LdapConfiguration.class, options, ProviderNames.ldap);

        //validate the security config
        try {
            this.config.validate();
        } catch (InvalidPropertyException e) {
            throw new RuntimeException(
                BaseMessageBundle.INVALID_CONFIG.format(e), e);
        }
        // Capacity is the extra attributes plus 5: user name, groups attribute, certificate,
        // userPassword and authPassword; the set drops an extra attribute that repeats one of
        // these.
        final Collection<String> toReturn =
            new HashSet<String>(config.getUserAttributesExtraList().size() + 5);
        toReturn.addAll(config.getUserAttributesExtraList());
        addIfNotEmpty(toReturn, config.getUserAttributeUsersName());
        addIfNotEmpty(toReturn, config.getUserAttributeGroupsName());

        // The ;binary option makes JNDI return the certificate as bytes, which getUserCertificate
        // parses as DER.
        addIfNotEmpty(toReturn, "usercertificate;binary"); //$NON-NLS-1$

        // Raw collection; addIfNotEmpty skips unset names, so the array can be shorter than three.
        Collection toReturn1=new HashSet(3);
        addIfNotEmpty(toReturn1, config.getGroupAttributeGroupsName());
        addIfNotEmpty(toReturn1, config.getGroupAttributeUsersName());
        addIfNotEmpty(toReturn1, config.getGroupAttributeSubgroupsName());
        groupReturningAttributes=new String[toReturn1.size()];
        groupReturningAttributes=(String[]) toReturn1.toArray(groupReturningAttributes);

        // Factory and URL come straight from the configuration; the environment is used for direct
        // binds and, through initConnectionPool, for creating a pool.
        env.put(Context.INITIAL_CONTEXT_FACTORY,
            config.getInitialCtxFactory());
        env.put(Context.PROVIDER_URL, config.getServerURL());

        // Authentication mechanism, if configured.
        if (config.getSecurityAuthentication() != null) {
            env.put(Context.SECURITY_AUTHENTICATION,
                    config.getSecurityAuthentication());
        }

        // If 'ldaps' is used in the URL, assume that the pwd is
        // transported over a secure transport
        if (config.getServerURL().toLowerCase().startsWith("ldaps")) { //$NON-NLS-1$
            // Marks the transport as SSL, and SAML 2.0 assertions then report password-protected
            // transport instead of plain password.
            env.put(Context.SECURITY_PROTOCOL, "ssl"); //$NON-NLS-1$
            authnContextClass = "urn:oasis:names:tc:SAML:2.0:ac:classes:PasswordProtectedTransport"; //$NON-NLS-1$
        }
        
        //Timeouts for connecting and reading objects from ldap.
        env.put("com.sun.jndi.ldap.connect.timeout",//$NON-NLS-1$
            Integer.toString(Math.max(90000, config.searchTimeOut.intValue())));
        
        // Active Directory nested group search support.
        if( config.getEnableNestedGroupSearch() && 
        	 config.getGroupIndication().equals( LdapConfiguration.GroupIndication.userHasGroups ) && 
        	 config.getUserAttributeGroupsName().equals( "memberOf" ) )
        {
        	// Only for nested search in userHasGroups mode with the groups attribute exactly
        	// memberOf; it makes JNDI return tokenGroups values as byte arrays, which
        	// getTokenGroups casts to.
        	env.put("java.naming.ldap.attributes.binary","tokenGroups" );
        }
        
        // Connect and read timeouts are at least 90000 ms: a search timeout of 5000 gives 90000,
        // one of 120000 gives 120000.
        env.put("com.sun.jndi.ldap.read.timeout",//$NON-NLS-1$
            Integer.toString(Math.max(90000, config.searchTimeOut.intValue())));

        // BER tracing goes to System.err when the option is true, otherwise to this logger through
        // an auto-flushing stream, but only if its trace level is on.
        final org.slf4j.Logger ldapBerLogger =
            LoggerFactory.getLogger("com.sun.jndi.ldap.trace.ber");//$NON-NLS-1$
        if (Boolean.parseBoolean((String) options
            .get("com.sun.jndi.ldap.trace.ber"))) { //$NON-NLS-1$
            env.put("com.sun.jndi.ldap.trace.ber", System.err); //$NON-NLS-1$
        } else {
            if (ldapBerLogger.isTraceEnabled()) {
                env.put("com.sun.jndi.ldap.trace.ber",
                    new PrintStream(new LoggerOutputStream(ldapBerLogger),
                        true));
            }
        }

        // Referral handling follows the configured flag: follow when true, ignore otherwise.
        env.put(Context.REFERRAL, config.getFollowReferrals()
            .booleanValue() ? "follow" : "ignore");//$NON-NLS-1$

        // Must run before returningAttributes is built, since it may add the two password
        // attributes to toReturn.
        initConnectionPool(options, toReturn);

        if (logger.isTraceEnabled()) {
            logger.trace("Loaded with config {}", config);
        }

        this.returningAttributes = new String[toReturn.size()];
        this.returningAttributes = toReturn.toArray(returningAttributes);
    }

    /**
     * Reuses a pool registered for an equal configuration, or tries to prepare the environment
     * with SSL and admin or credential-provider identity and create one; when no branch succeeds
     * the pool stays null and doLogin uses direct binds.
     */
    private void initConnectionPool(final Map<String, ?> options,
        final Collection<String> toReturn) {
        // The weak map is keyed by configuration equality, so instances with equal settings share
        // one pool.
        if (connectionPools.containsKey(config)) {
            connectionPool = connectionPools.get(config);
            // used for optimizing a bind operation
            toReturn.add(USER_PASSWORD_ATTR);
            toReturn.add(AUTH_PASSWORD_ATTR);
        } else {
            // if pooling is enabled, we need to prepare for anonymous
            // searches of the password (scrambled). If all goes well, we
            // also get actual user information.
            boolean setupOK = false;
            // Admin identity takes precedence; otherwise search mode needs alias and key password
            // both set or both unset. For example, an alias with no key password matches no
            // branch, setupOK stays false and no pool is made.
            if (config.getAdminIdentityProvider() != null) {
                setupOK =
                    SSLandAdminSupport.populateEnv(env, config
                        .getSslIdentityProvider(), config
                        .getAdminIdentityProvider(), options, logger,
                        LdapAuthNLoginModule.class.getClassLoader());
            } else if (config.isSearchMode()
                       && (config.getKeyAlias() == null && config
                           .getKeyPassword() == null)) {
                // credential provider without alias/pwd
                setupOK =
                    SSLandAdminSupport.populateEnv(env, config
                        .getSslIdentityProvider(), config
                        .getCredentialProvider(), options, logger,
                        LdapAuthNLoginModule.class.getClassLoader());
            } else if (config.isSearchMode()
                       && (config.getKeyAlias() != null && config
                           .getKeyPassword() != null)) {
                // The stored key password is decrypted before use; the alias selects the key in
                // the credential provider.
                setupOK =
                    SSLandAdminSupport.populateEnv(env, config
                        .getSslIdentityProvider(), config
                        .getCredentialProvider(), config.getKeyAlias(),
                        decryptPassword(config.getKeyPassword()),
                        options, logger,
                        LdapAuthNLoginModule.class.getClassLoader());
            }
            if (setupOK) {
                // used for optimizing a bind operation
                toReturn.add(USER_PASSWORD_ATTR);
                toReturn.add(AUTH_PASSWORD_ATTR);
                // Pool size comes from getConnectionPools; registering it lets later instances
                // with an equal configuration reuse it.
                this.connectionPool =
                    LdapContextPool.getPool(env, config
                        .getConnectionPools());
                connectionPools.put(config, connectionPool);
            } else {
                this.connectionPool = null;
            }
        }
    }

    /**
     * @param toReturn collection
     * @param toAdd item to add
     */
    private static void addIfNotEmpty(final Collection<String> toReturn, final String toAdd) {
        // Null and empty names are skipped, so "" never becomes a requested attribute.
        if (null != toAdd && toAdd.length() > 0) {
            toReturn.add(toAdd);
        }
    }

    @Override
    protected boolean doLogin() throws Exception {
        
        this.userAttributes = new HashMap<String, Collection<String>>();

        // A null configuration means initialize was not called.
        if (this.config == null) {
            throw new RuntimeException(BaseMessageBundle.INVALID_CONFIG
                .format(this.config));
        }

        if (this.callbackHandler == null) {
            throw new LoginException(BaseMessageBundle.NO_CBH
                .format(this.callbackHandler));
        }

        // Prompt is not echoed; both callbacks are passed in one handle call, and the handler may
        // fill either or both.
        final PasswordCallback pwdCallback =
            new PasswordCallback("password: ",//$NON-NLS-1$
                false);
        final AuthNUsernameTokenCallback callback =
            new AuthNUsernameTokenCallback();
        
        String name = null;
        String utPassword = null;
        AuthNUsernameToken aut = null;
        char[] password = null;
        try {
            // Name and token come from the token callback, the plain password from the password
            // callback.
            this.callbackHandler.handle(new Callback[] { pwdCallback,
                    callback });
            name = callback.getName();
            password = pwdCallback.getPassword();
            aut = callback.getUsernameToken();
        } catch (final IOException e) {
            throw (LoginException) new LoginException(e.toString())
                .initCause(e);
        } catch (final UnsupportedCallbackException e) {
            throw (LoginException) new LoginException(
                BaseMessageBundle.NO_CBH.format(e.getCallback()))
                .initCause(e);
        } finally {
            // clear the password
            pwdCallback.clearPassword();
        }
        

        // The username token is used only when no plain name was supplied; its password is then
        // handled as a digest, not as a plain password.
        if ( ( null == name ) && ( aut != null ) ) // if no callback for plain text credentials
        {
            name=aut.getUsername();
            // if no callback for the pw, try the username token password as a digest
            utPassword=aut.getUTpassword();
        }
        
        if (null == name) {
            throw new FailedLoginException(AuthnMessageBundle.NO_USERID
                .format());
        }

        // Without a pool a plain password is required, and a supplied token password gets its own
        // message because digests need search mode. With a pool, either a plain password or a
        // token password is enough.
        if( null == connectionPool )
        {
            if ( (null == password || password.length == 0 ) ) 
            {
                if ( utPassword != null )
                    throw new FailedLoginException(AuthnMessageBundle.PWDDIGEST_REQUIRES_SEARCHMODE.format());
                else 
                    throw new FailedLoginException(AuthnMessageBundle.NO_PWD.format());
            }
        }
        else 
        {
            if ( ( null == password || password.length == 0 ) &&  
                 ( utPassword == null || utPassword.length() == 0 )  ) {
                    throw new FailedLoginException(AuthnMessageBundle.NO_PWD.format());
            }   
        }

        // A cache hit returns before any directory access; isCachedLogin returns false at once
        // when caching is off.
        if (isCachedLogin(name, password)) {
            return true;
        }
        // The name is used both to format the user DN template and as filter argument {0}, which
        // JNDI escapes during substitution.
        final Object[] nameArgs = new Object[] { name };
        if (logger.isTraceEnabled()) {
            logger.trace(
                "user name {}, password length {}",//$NON-NLS-1$
                name,
                (null == password ? "null"//$NON-NLS-1$
                                 : password.length));
        }

        // A negative search timeout leaves the user search without a time limit.
        final int searchTimeOut = this.config.getSearchTimeOut();
        try {
            String successfulSearchBaseDN;
            String searchExpressionForFindingUsersDn;
            
            if (this.connectionPool == null) {
                // Example: template uid={0},ou=people,dc=x with jo gives uid=jo,ou=people,dc=x; it
                // contains an unescaped '=', so that DN becomes the bind principal. A template of
                // {0} gives jo, so jo is bound as given and the search starts from the user search
                // base.
                successfulSearchBaseDN = this.config.getUserDNTemplateFormat()
                    .format(nameArgs);
                
                // Without a configured expression, the search matches any object under the chosen
                // base.
                final String searchExpressionForValidatingUser =
                    this.config.getUserSearchExpression() == null ? 
                        "(objectclass=*)" : this.config.getUserSearchExpression(); //$NON-NLS-1$
                searchExpressionForFindingUsersDn=searchExpressionForValidatingUser;
                
                if ( containsUnescapedEquals( successfulSearchBaseDN ) )
                {
                    //this is what we know as "search less"
                    env.put(Context.SECURITY_PRINCIPAL,  successfulSearchBaseDN );
                }
                else 
                {
                    //first we need to find the actually principal dn:
                    
                    env.put(Context.SECURITY_PRINCIPAL, /*not name but */ nameArgs[0] );
                    // When the formatted template is not a DN, the search base falls back to the
                    // configured user search base.
                    successfulSearchBaseDN = config.getUserSearchBaseDN();
                }

                // The password goes into the shared environment; closeContext removes principal
                // and credentials from the context before closing it.
                env.put(Context.SECURITY_CREDENTIALS, password );
                
                // Opened only when an SSL identity provider is set, and always closed in the
                // finally block whether or not the bind succeeded.
                IdentityTrustConnection connector=null; 

                try {
                    //authentication
                    if( config.getSslIdentityProvider() != null ) {
                        connector=
                    (IdentityTrustConnection) ConnectorUtils.lookup( config.getSslIdentityProvider(), options );
                    // Passing the bundle context lets JNDI resolve the socket factory class inside
                    // OSGi.
                    final Object bundleContext=Activator.getContext();
                    if( null != bundleContext )
                        env.put( "osgi.service.jndi.bundleContext", bundleContext ); //$NON-NLS-1$
                    
                    // The SSL context's socket factory is registered under a class name that JNDI
                    // instantiates for the connection.
                    final String factory=
                        MakeSocketFactory.makeSocketFactoryAndSwitchCL(connector.getSSLContext().getSocketFactory());
                    
                    env.put( "java.naming.ldap.factory.socket", factory ); //$NON-NLS-1$
                    }
                    // Creating the context performs the bind with the environment's principal and
                    // password, so wrong credentials fail here.
                    ldapContext=new InitialLdapContext( env, null );
                } 
                catch( InterruptedNamingException e ) {
                    // Errors are mapped: interruption reports a timeout for the provider URL,
                    // unavailable or communication failures become connection errors, and any
                    // other naming error, including bad credentials, becomes a plain login
                    // failure.
                    throw (LoginException) new LoginConnectionException(
                            LdapMessageBundle.LDAPLM_TIMEOUT.format( env.get(Context.PROVIDER_URL) ) )
                            .initCause( e );
                } catch (ServiceUnavailableException e) {
                    throw (LoginException) new LoginConnectionException(
                            e.toString()).initCause(e);
                } catch (CommunicationException e) {
                    logger.debug(LdapMessageBundle.LDAPLM_ENV
                        .format(e, env), e);
                    throw (LoginException) new LoginConnectionException(
                            e.toString()).initCause(e);
                } catch (NamingException e) {
                    logger.debug(LdapMessageBundle.LDAPLM_ENV
                        .format(e, env), e);
                    throw (LoginException) new LoginException(
                        LdapMessageBundle.LDAPLM_CANT_LOGIN.format(e))
                        .initCause(e);
                } finally {
                    closeConnector( connector );                
                }
            } else {
                // from the connection pool, get a set of
                // clues as to how to get to the user
                try
                {
                    // A pooled context is already bound with the pool's own identity; the user is
                    // checked later.
                    ldapContext =(InitialLdapContext) connectionPool.getObject();
                }
                catch( RuntimeException rt )
                {
                    // Only a failure rooted in ClassNotFoundException rebuilds the pool, once; a
                    // throwaway list is passed so returningAttributes stays unchanged.
                    if(isClassNotFound( rt )) {
                        connectionPools.remove(this.config);
                        // prepare a new pool
                        initConnectionPool(options,
                            new ArrayList<String>());
                        ldapContext =
                            (InitialLdapContext) connectionPool
                                .getObject();
                    } else {
                        throw rt;
                    }
                }
    
                // I need to adjust the socket factory for connections
                final String factory =
                    (String) ldapContext.getEnvironment().get(
                        "java.naming.ldap.factory.socket"); //$NON-NLS-1$
                if( null != factory )
                    MakeSocketFactory.switchContextClassLoader( factory );
    
                // Pooled mode never uses the DN template: it always searches the configured base
                // with the configured expression.
                searchExpressionForFindingUsersDn=this.config.getUserSearchExpression();
                successfulSearchBaseDN=this.config.getUserSearchBaseDN();
            }

            NamingEnumeration<SearchResult> answer = null;
            
            // The user search asks for returningAttributes because group and attribute needs are
            // not known before the entry is read.
            final SearchControls sc=new SearchControls();
            if( searchTimeOut >= 0 )
                sc.setTimeLimit( searchTimeOut );

            sc.setSearchScope(
                        this.config.getUserSearchScopeSubtree().booleanValue() ?
                            SearchControls.SUBTREE_SCOPE : SearchControls.ONELEVEL_SCOPE);
                sc.setReturningAttributes(this.returningAttributes);
                // we don't know the authorisation before starting.... so I need
                // to read ALL.

            // A '/' in an rdn value must be quoted
            if( successfulSearchBaseDN.indexOf('/' )>=0 && successfulSearchBaseDN.indexOf( "\\/" )==-1 ) //$NON-NLS-1$
                successfulSearchBaseDN=successfulSearchBaseDN.replace( "/","\\/" ); //$NON-NLS-1$
            try {
                if( logger.isDebugEnabled() )
                    logger.debug( LdapMessageBundle.LDAPLM_SEARCHING
                        .format( successfulSearchBaseDN, searchExpressionForFindingUsersDn, nameArgs[0] ) ); 

                // The name in nameArgs replaces {0} in the filter.
                answer = this.ldapContext
                        .search(successfulSearchBaseDN,
                                searchExpressionForFindingUsersDn, nameArgs, sc);
            } catch (CommunicationException e) {
                // A broken connection gets retried on fresh pooled contexts; without a pool
                // retrySearch rethrows.
                answer = retrySearch(nameArgs, searchExpressionForFindingUsersDn,
                        successfulSearchBaseDN, sc, answer, e);
            } catch (NamingException e) {
                // a read timeout on a pooled connection is retried
                if ( connectionPool != null && e.getMessage() != null && e.getMessage().startsWith( "LDAP response read timed out" ) )
                    answer = retrySearch(nameArgs, searchExpressionForFindingUsersDn,
                    successfulSearchBaseDN, sc, answer, e);
                else
                    throw (NamingException) new NamingException().initCause(e);    
            }

            // Only the first match is used; a second match is turned into an error further down.
            if (answer.hasMoreElements()) {
                final SearchResult res = answer.next();
                final Attributes attributes = res.getAttributes();
                final String completeDN = res.getNameInNamespace();

                // if pooling is enabled, we need to make sure that the bind
                // is taken care of here.
                if( connectionPool != null ) {
                    // The flag lives in the pooled context's environment; when unset,
                    // String.valueOf gives "null", which parseBoolean reads as false.
                    final String directAccessToPwd=
                        String.valueOf(ldapContext.getEnvironment().get(DIRECT_ACCESS_TO_PWD_ATTR));
                    final boolean ignorePw=Boolean.parseBoolean(directAccessToPwd);
                    
                    // Digest path: the stored password is read from userPassword, else
                    // authPassword.
                    if ( null != utPassword )
                    {
                        // only password digests are supported here
                        Attribute pwattr = attributes.get(USER_PASSWORD_ATTR);
                        if ( pwattr == null )
                            pwattr = attributes.get( AUTH_PASSWORD_ATTR );
                        final byte[] suprspwd=pwattr != null ? (byte[]) pwattr.get() : null;

                        // The digest is only computed when a stored value exists and splitLdapPwd
                        // returns null for it; otherwise, or when the token is not hashed, the
                        // login is rejected.
                        if ( suprspwd ==null || SaltedHashedPasswords.splitLdapPwd( suprspwd, pwdParts ) != null )
                            throw new FailedLoginException(AuthnMessageBundle.NO_DIGEST_SUPPORT.format());
                        if ( aut == null || ( ! aut.isHashed() ) )
                            throw new FailedLoginException(AuthnMessageBundle.NO_DIGEST_SUPPORT.format());
                        final String nonce=aut.getNonce();
                        final String timestamp=aut.getCreatedTime();
                        // The token password is Base64-decoded when the token says its passwords
                        // are encoded, so both sides are compared in the same form.
                        final String tokenName=aut.isPasswordsAreEncoded() ? 
                            new String(Base64.decode(utPassword)) : utPassword;

                        // The expected digest is built from the token's nonce and creation time
                        // plus the stored password bytes, then compared by string equality.
                        final String ldappwdDigest=AuthNUsernameToken.doPasswordDigest( nonce, timestamp, suprspwd );
                        
                        if( ! ldappwdDigest.equals( tokenName ) )
                            throw new FailedLoginException(AuthnMessageBundle.INVALID_CREDENTIALS.format());
                    }
                    else if (!ignorePw && attributes.get(USER_PASSWORD_ATTR) != null
                        && !SaltedHashedPasswords
                            .isUnSupported((byte[]) attributes.get(
                                USER_PASSWORD_ATTR).get()))
                    {
                        if (!SaltedHashedPasswords
                            .isValid(password.clone(),
                                (byte[]) attributes.get(USER_PASSWORD_ATTR).get()))
                       {
                            throw new FailedLoginException(AuthnMessageBundle.INVALID_CREDENTIALS.format());
                       }
                   } 
                    else if (!ignorePw && attributes.get(AUTH_PASSWORD_ATTR) != null
                        && !SaltedHashedPasswords
                            .isUnSupported((byte[]) attributes
                                .get(AUTH_PASSWORD_ATTR).get()))
                    {
                        if( ! SaltedHashedPasswords.isValidAuthPassword( password.clone(), (byte[]) attributes
                                .get(AUTH_PASSWORD_ATTR).get() ))
                       {
                            throw new FailedLoginException(AuthnMessageBundle.INVALID_CREDENTIALS.format());
                       }
                   }
                   else {
                       // Fallback when no usable stored password exists: the pooled context is
                       // flagged so later logins on it skip the attribute checks, then the user's
                       // password is checked by rebinding as the found DN.
                       if (!ignorePw)
                           ldapContext.addToEnvironment(
                                DIRECT_ACCESS_TO_PWD_ATTR,
                                Boolean.TRUE.toString());
                       // ok, we're big enough to go direct access
                       logger.debug( LdapMessageBundle.LDAPLM_NO_PWD_ATT
                           .format( completeDN, successfulSearchBaseDN ) );//$NON-NLS-1$
                       // no password attribute, so we resort to using
                       // the login route to get to the object in
                       // question.
                       // save the return pwd & principal
                       final Hashtable ctxEnv = ldapContext.getEnvironment();
                       
                       // The pool's identity is saved so the finally block can put it back before
                       // the context returns to the pool.
                       final Object savedPrincipal =
                           ctxEnv.get(Context.SECURITY_PRINCIPAL);
                       final Object savedPasswd =
                           ctxEnv.get(Context.SECURITY_CREDENTIALS);
                       // swap to the users credentials
                       ldapContext.addToEnvironment(
                           Context.SECURITY_PRINCIPAL, completeDN);
                       ldapContext.addToEnvironment(
                           Context.SECURITY_CREDENTIALS, password);
                       try {
                           // do an explicit bind
                           final Object bundleContext=Activator.getContext();
                           // The bundle context is added when the environment already holds one or
                           // the activator has one, so the rebind can load classes inside OSGi.
                           if( null != ctxEnv.get( "osgi.service.jndi.bundleContext" ) //$NON-NLS-1$
                               || null != bundleContext )
                               {
                               ldapContext.addToEnvironment( "osgi.service.jndi.bundleContext", bundleContext ); //$NON-NLS-1$
                               }
                           // reconnect with null controls rebinds using the environment now
                           // holding the user's DN and password; an authentication error there
                           // means wrong credentials.
                           ldapContext.reconnect(null);
                       } catch (final AuthenticationException e) {
                           throw (LoginException) new LoginException(
                               LdapMessageBundle.LDAPLM_CANT_AUTHN
                                   .format(name, completeDN, e))
                                   .initCause(e);
                        } catch (final NamingException e) {
                           logger.trace("wrong naming?!", e);//$NON-NLS-1$
                           throw (LoginException) new LoginException(
                                LdapMessageBundle.LDAPLM_CANT_AUTHN
                                    .format(name, completeDN, e))
                                    .initCause(e);
                        } finally {
                            //restore
                            ldapContext.addToEnvironment(Context.SECURITY_PRINCIPAL,
                                savedPrincipal);
                            ldapContext.addToEnvironment(
                                Context.SECURITY_CREDENTIALS, savedPasswd);
                       }
                   }
               }

                // Display name from the configured user-name attribute; falls back to the login
                // name when that attribute is unset, missing or unreadable.
                final String name2 =
                    getAttributeValue(
                        attributes,
                        this.config.getUserAttributeUsersName(),
                        name);

                //adds in the extra attributes, all of them!
                for (final String key : this.config.getUserAttributesExtraList()) {
                    // Each extra attribute is stored, as an empty list when absent, and its OID is
                    // cached in the static map for the SAML attributes below.
                    this.userAttributes.put(key, getAttributeValues(
                        attributes, key, attributeOids));
                }
                
                // Null when the entry has no certificate attribute.
                X509Certificate usercertificate=getUserCertificate(attributes);
                // A malformed DN throws a NamingException, which the outer catch turns into a
                // login failure.
                final LdapName  ldapName=new LdapName( completeDN );

                // Roles are loaded before the duplicate-match check, so a second match still fails
                // the login after group lookups ran.
                loadGroups(
                        ldapName,
                        sc,
                        res, attributes,
                        name);

                // A second entry means the name is ambiguous; both DNs are reported and the
                // enumeration closed before failing.
                if (answer.hasMoreElements()) {
                    final SearchResult otherRes = answer.next();
                    final String msg =
                        LdapMessageBundle.LDAPLM_TWICE
                            .format(name, res.getNameInNamespace(),
                                otherRes.getNameInNamespace());
                    answer.close();
                    throw new LoginException(msg);
                }

                final LdapUserPrincipal  ldapUserPrincipal=new LdapUserPrincipal(ldapName, usercertificate,name2, userAttributes);
                addPrincipal(ldapUserPrincipal);
                // The external-attribute handler receives the collected attributes and roles; what
                // it returns is passed to the SAML principals.
                final Collection<AuthNSAMLAttributeValue>
                    simplePrincipalsToCache = 
                        AbstractLoginModule.handleExternalAttributes(
                            this.config,
                            ldapUserPrincipal.getName(),
                            this.userAttributes,
                            this.roles,
                            ProviderNames.ldap.name(),
                            this.callbackHandler);
                // Every assertion carries loginId; a roles attribute is added only when at least
                // one role was found.
                final Collection<AuthNSAMLAttributeValue> toReturn = new ArrayList<AuthNSAMLAttributeValue>();
                toReturn.add(
                        new AuthNSAMLAttributeValue("loginId", //$NON-NLS-1$
                            null, Collections.singletonList(name), null, null));
                if (!this.roles.isEmpty()) {
                    final Collection<String> roleNames =
                        new ArrayList<String>(this.roles.size());
                    for (final Principal group : this.roles) {
                        roleNames.add(group.getName());
                    }
                    toReturn.add(
                            new AuthNSAMLAttributeValue("roles", //$NON-NLS-1$
                                roleNames));
                }
                for (final Map.Entry<String, Collection<String>> entry : this.userAttributes
                    .entrySet()) {
                    final String entryName = entry.getKey();
                    // The entry whose key equals the namespace-prefix value is not sent as an
                    // attribute.
                    if (entryName
                        .equals(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX
                            .value()))
                        continue;
                    // Each attribute carries its cached OID, which is the name itself after a
                    // failed lookup, in X.500 name format with LDAP as origin.
                    toReturn.add(
                            new AuthNSAMLAttributeValue(entryName,
                                attributeOids.get(entryName), entry.getValue(),
                                AuthNSAML20Assertion.X500_QN, "LDAP")); //$NON-NLS-1$
                }

                // SAML 1.1 and SAML 2.0 each add a separate principal; only the 2.0 one receives
                // the authentication context class and the OID map.
                if (this.config.getEnableSAML11Assertion())
                {
                    addPrincipal(
                            LdapSamlPrincipals.createPrincipal(
                            name2, ldapUserPrincipal, simplePrincipalsToCache,
                            toReturn, this.config, options));
                }
                
                if (this.config.getEnableSAML20Assertion())
                {
                    addPrincipal(
                            LdapSamlPrincipals.createPrincipal(
                            name2, ldapUserPrincipal, simplePrincipalsToCache,
                            toReturn, this.config, options, authnContextClass, attributeOids));
                }
                // Caching happens only after full success; cacheToken itself skips digest logins,
                // which carry no plain password.
                cacheToken(name, password);
                return true;
            }
            // No entry matched: the base and filter are logged and the account is reported as not
            // found.
            logger.info(LdapMessageBundle.LDAPLM_NO_MATCH
                .format(name, successfulSearchBaseDN, searchExpressionForFindingUsersDn));
            throw new AccountNotFoundException();
        } catch (final NamingException e) {
            // Naming errors from search, DN parsing or certificate reading become login failures
            // with the JNDI environment logged at debug.
            logger.debug(LdapMessageBundle.LDAPLM_ENV.format(e, env), e);
            throw (LoginException) new LoginException(
                LdapMessageBundle.LDAPLM_CANT_FIND_USER.format(e))
                .initCause(e);
        } finally {
            // Runs on every path, so a pooled context always goes back to its pool and a direct
            // context is always closed.
            closeContext();
        }
    }

    /**
     * Stores principals, roles and password under the user name when caching is on.
     */
    private void cacheToken(final String name, final char[] password) throws LoginException {
        // a digest login has no password to hash: caching it would let any later digest in
        if (!USE_AUTH_TOKEN_CACHE || password == null)
            return;
        // Validity is half the SAML validity: 3600 seconds times 500 gives 1800000 ms, 30 minutes
        // from now.
        final long validity =
            System.currentTimeMillis() + this.config.getSamlValiditySeconds()
                .intValue() * 500l; // half the SAML validity, in milli secs
        final CachedCredentials token =
            new CachedCredentials(validity, getPrincipals(),
                getRoles(), password);
        tokenCache.put(name, token);
        if (logger.isTraceEnabled()) {
            logger.trace("caching auth token for {}", name);//$NON-NLS-1$
        }
    }

    /**
     * Returns true only for an unexpired entry whose password verifies, after copying its
     * principals and roles into this login; expired or mismatched entries are removed, so the next
     * attempt goes to the directory.
     */
    private boolean isCachedLogin(final String name,
        final char[] password) {
        if (!USE_AUTH_TOKEN_CACHE) 
            return false;
        final boolean lt = logger.isTraceEnabled();
        final CachedCredentials token = tokenCache.get(name);
        // if in cache
        if (token != null) {
            // An expired entry is evicted and the login falls through to the directory.
            if (token.getValidUntil() < System.currentTimeMillis()) {
                // time for refreshment
                if (lt) {
                    logger.trace("token for {} expired", name);//$NON-NLS-1$
                }
                tokenCache.remove(name);
            } else if (token.verify(password)) {

                // On a match, cached subject principals and roles are added back, so the subject
                // looks as after a full login.
                token.incrementUseCount();
                // assure submission of all previously determined
                // attributes
                for (final SubjectCredentialSetterPrincipal principal : token
                    .getSubjectPrincipals()) {
                    addPrincipal(principal);
                }
                // make sure the roles are complete
                for (final Principal role : token.getPrincipals()) {
                    this.roles.add(role);
                }

                if (lt) {
                    logger.trace("successful lookup for {}", name);//$NON-NLS-1$
                }
                return true;
            } else {
                if (lt) {
                    logger
                        .trace("password for {} is invalid or no longer valid", name);//$NON-NLS-1$
                }
                // A wrong password evicts the entry, so even a later correct password must go to
                // the directory.
                tokenCache.remove(name);
            }
        } else if (lt) {
            logger.trace("cache miss for " + name);//$NON-NLS-1$
        }
        return false;
    }

    /**
     * Recovers a user search after a failed pooled connection by retrying on other pooled
     * contexts; without a pool it only rethrows.
     */
    private NamingEnumeration<SearchResult> retrySearch(final Object[] nameArgs,
                                                        final String ldapFilter,
                                                        final String ldapBaseDN,
                                                        final SearchControls sc,
                                                        NamingEnumeration<SearchResult> answer,
                                                        NamingException e)
                                                            throws NamingException {
        if (connectionPool != null) {
            // The failed context is taken out of the pool so it is not handed out again.
            connectionPool.remove(ldapContext);
            Exception reine=e;
            // if the connection pooler is in use, this may be recovered
            // from
            // by removing 1 pool
            // connection, if applicable
            for (int j = this.config.getConnectionPools(); j > 0; j--) {
                logger.debug(LdapMessageBundle.LDAPLM_RECONNECTING
                    .format(reine));
                try {
                    ldapContext =
                        (InitialLdapContext) connectionPool.getObject();
                    answer =
                        ldapContext.search(ldapBaseDN, ldapFilter,
                            nameArgs, sc);
                    // The first successful search ends the retries, leaving the working context in
                    // ldapContext for the rest of the login.
                    break;
                } catch (final RuntimeException e1) {
                    reine=e1;
                    connectionPool.remove(ldapContext);
                    // A root ClassNotFoundException rebuilds the pool and the loop goes on; any
                    // other runtime error ends the retries.
                    if (isClassNotFound(e1)) {
                        connectionPools.remove(this.config);
                        // prepare a new pool
                        initConnectionPool(options,
                            new ArrayList<String>());
                    } else {
                        throw new RuntimeException(e1);
                    }
                } catch (final CommunicationException e1) {
                    // A communication failure discards that context and tries the next one; a
                    // class-not-found cause also rebuilds the pool.
                    reine=e1;
                    connectionPool.remove(ldapContext);
                    if (isClassNotFound(e1)) {
                        connectionPools.remove(this.config);
                        // prepare a new pool
                        initConnectionPool(options,
                            new ArrayList<String>());
                    }
                }
            }
        }
        // A non-null answer means an attempt succeeded; otherwise the original failure is rethrown
        // as cause.
        if( answer != null ) {
            logger.debug(LdapMessageBundle.LDAPLM_RECONNECTED
                .format() );
            return answer;
        }
        throw (NamingException) new NamingException().initCause(e);
    }

 
    /**
     * Follows the cause chain to the root; for example, a RuntimeException wrapping a
     * NamingException caused by ClassNotFoundException gives true.
     */
    static boolean isClassNotFound(Throwable e1) {
        Throwable e=e1; 
        while( e.getCause() != null )
            e=e.getCause();
        
        return e instanceof ClassNotFoundException;
    }

    /**
     * True when any '=' past index 0 is not preceded by a backslash. Examples: "uid=jo,dc=x" is
     * true; "a\=b" is false, as the only '=' is escaped; "jo" is false once indexOf returns -1.
     */
    private static boolean containsUnescapedEquals(final String dn) {
        int pos = -1;
        do {
            pos = dn.indexOf('=', pos + 1);
            if (pos > 0 && dn.charAt(pos - 1) != '\\') {
                return true;
            }
        } while (pos >= 0);
        return false;
    }

    /**
     * Escapes the LDAP filter special characters as backslash hex codes, e.g. a(b)* becomes
     * a\28b\29\2a; needed where filters are built with MessageFormat, which does no escaping.
     */
    private static String escapeFilterValue(final String value) {
        final StringBuilder sb = new StringBuilder(value.length());
        for (final char c : value.toCharArray()) {
            switch (c) {
            case '\\': sb.append("\\5c"); break;
            case '*': sb.append("\\2a"); break;
            case '(': sb.append("\\28"); break;
            case ')': sb.append("\\29"); break;
            case '\0': sb.append("\\00"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Replaces roles with the user's groups following the configured group indication; naming
     * errors become login failures, and configuration errors for nested search are thrown as
     * LoginException directly.
     */
    private void loadGroups(final LdapName name,
        final SearchControls sc,
        final SearchResult userResult,
        final Attributes attributes,
        final String userName) throws LoginException {
        // Cleared so a second login on this instance does not keep old roles.
        this.roles.clear();

        final String userAttributeUsersName =  this.config.getUserAttributeGroupsName();
        final String groupAttributeUsersName =  this.config.getGroupAttributeGroupsName();
        
        try {
            switch (this.config.getGroupIndication()) {
            case userHasGroups:
                // collects the subgroups
                if( this.config.getEnableNestedGroupSearch() )
                {
                	// Nested search needs a group base, subgroup attribute and group search
                	// expression; each missing one is logged by name before failing.
                	if( this.config.getGroupSearchBaseDN() == null ) 
                	{
                		logger.warn( LdapMessageBundle.LDAPLM_MISCONFIGURED.format( "GroupSearchBaseDN" ) );
                		throw new LoginException( LdapMessageBundle.LDAPLM_MISCONFIGURED_ERR.format() );
                	}
                	
                	if( this.config.getGroupAttributeSubgroupsName() == null ) 
                	{
                		logger.warn( LdapMessageBundle.LDAPLM_MISCONFIGURED.format( "GroupAttributeSubgroupsName" ) );
                		throw new LoginException( LdapMessageBundle.LDAPLM_MISCONFIGURED_ERR.format() );
                	}
                	
                	if( this.config.getGroupSearchExpression() == null ) 
                	{
                		logger.warn( LdapMessageBundle.LDAPLM_MISCONFIGURED.format( "GroupSearchExpression" ) );
                		throw new LoginException( LdapMessageBundle.LDAPLM_MISCONFIGURED_ERR.format() );
                	}
                	
                	ArrayList  dnsFromTokenGroups=null;
                	
                	try{
	                	// Compared case-insensitively here; a tokenGroups failure is logged and
	                	// ignored, so roles then come from the memberOf values alone.
	                	if( this.config.getUserAttributeGroupsName().equalsIgnoreCase( "memberOf" ) ) 
	            		{
	                		//If we are doing memberOf, try use tokenGroups for AD.
	                		dnsFromTokenGroups=getTokenGroups( userName );
	                		for( Iterator dnIt=dnsFromTokenGroups.iterator(); dnIt.hasNext(); )
	                		{
	                			String group=(String) dnIt.next();
	    						// Each DN from the tokenGroups lookup becomes a role named by its
	    						// RDN value of the configured type.
	    						this.roles.add( new DefaultPropertyPrincipal( extractRdnValue( group, groupAttributeUsersName ) ) );
	                		}
	                	}
                	}
                	catch( Exception e )
                	{
                		logger.error( "", e );
                	}
                	// An empty list stands in so the DN deduplication below still works without
                	// tokenGroups results.
                	if( null == dnsFromTokenGroups )
                		dnsFromTokenGroups=new ArrayList();
                	
                	// A null OID map skips schema lookups for the groups attribute.
                	Collection groupsDnTodo=getAttributeValues( attributes, userAttributeUsersName, (HashMap)null );
					for( Iterator dnIt=groupsDnTodo.iterator(); dnIt.hasNext(); )
					{
						String groupDn=(String) dnIt.next();
                		String groupName=extractRdnValue( groupDn, groupAttributeUsersName );
                		//it's from 2 different sources, don't add twice
                		if( dnsFromTokenGroups.contains( groupDn ) ) continue;
                		
                		dnsFromTokenGroups.add( groupDn );
						this.roles.add( new DefaultPropertyPrincipal( groupName ) );
						
						// Expands groups containing this group, sharing the visited list so each
						// DN is processed once.
						collectNestedGroups( groupDn, dnsFromTokenGroups, groupAttributeUsersName );
	                }
                }              
                else
					for( final String group: getAttributeValues(attributes,
							 userAttributeUsersName, (HashMap<String, String>)null))
                    {
						final String groupName=extractRdnValue( group, groupAttributeUsersName );
						
						this.roles.add( new DefaultPropertyPrincipal( groupName ) );
                    }
                break;
            case userDNHasGroups:
                // Each RDN of the user's own DN whose type matches the configured attribute,
                // ignoring ASCII case, becomes a role; for uid=jo,ou=Sales,dc=x and type ou, the
                // role is Sales.
                for(final Rdn rdn : name.getRdns()) {
                    boolean isGroupRdn =
                        TibcryptUtil.equalsIgnoreAsciiCase(
                            userAttributeUsersName, rdn.getType());
                    if (isGroupRdn) {
                        this.roles.add(new DefaultPropertyPrincipal(String
                            .valueOf(rdn.getValue())));
                    }
                }
                break;
            case noGroupInfo:
                // nothing to do...
                break;
            case groupHasUsers:
            {
            	if( this.config.getEnableNestedGroupSearch() )
                {
                	if( this.config.getGroupSearchBaseDN() == null ) 
                	{
                		logger.warn( LdapMessageBundle.LDAPLM_MISCONFIGURED.format( "GroupSearchBaseDN" ) );
                		throw new LoginException( LdapMessageBundle.LDAPLM_MISCONFIGURED_ERR.format() );
                	}
                	
                	if( this.config.getGroupAttributeSubgroupsName() == null ) 
                	{
                		logger.warn( LdapMessageBundle.LDAPLM_MISCONFIGURED.format( "GroupAttributeSubgroupsName" ) );
                		throw new LoginException( LdapMessageBundle.LDAPLM_MISCONFIGURED_ERR.format() );
                	}
                	
                	if( this.config.getGroupSearchExpression() == null ) 
                	{
                		logger.warn( LdapMessageBundle.LDAPLM_MISCONFIGURED.format( "GroupSearchExpression" ) );
                		throw new LoginException( LdapMessageBundle.LDAPLM_MISCONFIGURED_ERR.format() );
                	}
                	
                	//Just return the group attributes to begin with so that we skip over the group's user attributes
                	sc.setReturningAttributes( groupReturningAttributes );
                	// The user's full DN fills {0} in the group expression, so matches are groups
                	// listing the user.
                	NamingEnumeration<SearchResult> groups = searchGroups(sc, userResult
                    .getNameInNamespace());
                	
                	ArrayList   collectedGroups=new ArrayList();
                	
                	while( groups.hasMoreElements() )
                    {
                    final SearchResult curSearch = groups.next();
                    final Attributes groupAttributes = curSearch.getAttributes();
                    // The group name comes from the configured attribute, or the entry's relative
                    // name when that is unreadable.
                    final String groupName =
                        getAttributeValue(groupAttributes, groupAttributeUsersName, curSearch.getName());
                    	collectedGroups.add( groupName );
                    	this.roles.add( new DefaultPropertyPrincipal( groupName ) );
                    	
                    	// Recursion deduplicates by group name, sharing collectedGroups across all
                    	// top-level groups.
                    	collectSubgroups( curSearch.getNameInNamespace(), collectedGroups );
                    }
                	break;
                }
            	else
            	{
                	//Just return the group attributes to begin with so that we skip over the group's user attributes
                	sc.setReturningAttributes( groupReturningAttributes );
                	NamingEnumeration<SearchResult> groups = searchGroups(sc, userResult
                            .getNameInNamespace());
	                // Without nested search, subgroups are expanded only when a subgroup attribute
	                // is configured.
	                final Collection<String> subgroupDns = new ArrayList<String>();
	                final String groupSubGroupDnName =
	                        this.config.getGroupAttributeSubgroupsName();
	                while( groups.hasMoreElements() ) {
	                    final SearchResult curSearch = groups.next();
	                    final Attributes groupAttributes = curSearch.getAttributes();
	                    final String groupName =
	                        getAttributeValue(groupAttributes, this.config
	                            .getGroupAttributeGroupsName(),
	                            curSearch.getName());
	
	                    if (groupSubGroupDnName != null) {
	                        //resolve subgroups too
	                        subgroupDns.add(curSearch.getNameInNamespace());
	                    }
	                    this.roles.add(new DefaultPropertyPrincipal(groupName));
	                }
	                // Each direct group's DN is searched as a member once, giving exactly one
	                // extra level with no recursion and no deduplication.
	                if (groupSubGroupDnName != null) {
	                    // for each group collected get its subgroups.
	                    for (final String groupDn : subgroupDns) {
	                        final NamingEnumeration<SearchResult> subgroups =
	                            searchGroups(sc, groupDn);
	                        while( subgroups.hasMoreElements() ) {
	                            final SearchResult curSearch =
	                                subgroups.next();
	                            final Attributes groupAttributes = curSearch.getAttributes();
	                            final String groupName =
	                                getAttributeValue(groupAttributes, this.config
	                                    .getGroupAttributeGroupsName(),
	                                    curSearch.getName());
	                           this.roles.add(new DefaultPropertyPrincipal(
	                                groupName));
	                        }
	                    }
	                }
	                break;
            	}//else
            }//case groupHasUsers      
            // Any other group indication fails the login with its name as the message.
            default:
                // unknown group indication
                throw new RuntimeException(this.config.getGroupIndication()
                    .toString());
            }
        } catch (final NamingException e) {
            // Logged at warn and rethrown with the cause; the misconfiguration LoginExceptions
            // above are not NamingExceptions and pass through unchanged.
            logger.warn(LdapMessageBundle.LDAPLM_CANT_FIND_GROUP.format(e), e);
            throw (LoginException) new LoginException(
                LdapMessageBundle.LDAPLM_CANT_FIND_GROUP.format(e))
                .initCause(e);
        }
    }
    
    /**
     * Extracts the value of the first rdn of the given type.
     * 
     * @param dnName the dn
     * @param rdnType the rdn type, or null to return the dn itself
     * @return the value, or the dn if no such rdn exists
     * @throws InvalidNameException
     */
    private String extractRdnValue( String dnName, String rdnType ) throws InvalidNameException
    {
    	// LdapName index 0 is the rightmost RDN, so the scan starts nearest the root. Example:
    	// cn=Admins,ou=Groups,dc=x with type CN gives Admins, since types match ignoring case; no
    	// match returns the whole DN.
    	if( rdnType == null ) return dnName;
    	
    	final LdapName name=new LdapName( dnName );
    	String value=null;
    	
    	for( int i=0; i<name.size(); i++ )
    	{
    		Rdn rdn=name.getRdn( i );
    		if( rdnType.equalsIgnoreCase( rdn.getType() ) )
    		{
    			value=rdn.getValue().toString();
    			break;
    		}
    	}
    	if( value == null )
    	{
    		logger.info( LdapMessageBundle.LDAPLM_NO_PART_IN_DN.format( name, rdnType, dnName ) );
    		return dnName;
    	}
    	return value;
    }


    /**
     * Safe to call twice: the first call nulls the field. Direct contexts have user credentials
     * removed before closing; pooled ones go back to the pool.
     */
    private void closeContext() {
        if (this.ldapContext != null) {
            if (this.connectionPool == null) {
                try {
                    // remove clues
                    this.ldapContext
                        .removeFromEnvironment(Context.SECURITY_CREDENTIALS);
                    this.ldapContext
                        .removeFromEnvironment(Context.SECURITY_PRINCIPAL);

                    this.ldapContext.close();
                } catch (final NamingException e) {
                    // ignore
                    logger.debug(BaseMessageBundle.IGNORING.format(e));
                }
            } else {
                this.connectionPool.repool(this.ldapContext);
            }
            this.ldapContext = null;
        }
    }

    /**
     * The given DN is passed as filter argument {0}, which JNDI escapes; the caller's controls get
     * their scope changed to the group scope.
     */
    private NamingEnumeration<SearchResult> searchGroups(final SearchControls sc,
        final Object dn) throws NamingException {
    	
    	if( logger.isDebugEnabled() )
    		logger.debug( LdapMessageBundle.LDAPLM_SEARCHING.format( this.config.getGroupSearchBaseDN(), this.config.getGroupSearchExpression(), dn ) ); 
    	
        sc.setSearchScope(this.config
            .getGroupSearchScopeSubtree().booleanValue() ?
                SearchControls.SUBTREE_SCOPE : SearchControls.ONELEVEL_SCOPE);
        return this.ldapContext.search(this.config.getGroupSearchBaseDN(),
            this.config.getGroupSearchExpression(), new Object[] { dn }, sc);
    }

    /**
     * Gets the user certificate.
     * 
     * @param attributes the attributes
     * 
     * @return the user certificate
     * @throws NamingException
     * @throws CertificateException
     */
    static X509Certificate getUserCertificate(final Attributes attributes)
            throws CertificateException, NamingException {
        // Only the first value is parsed; the ;binary option lets JNDI deliver it as bytes.
        final Attribute certAttr =
            attributes.get("usercertificate;binary"); //$NON-NLS-1$
        if (null != certAttr) {
            final byte[] der = (byte[]) certAttr.get(0);
            final CertificateFactory factory = CertificateFactory.getInstance("X.509");
            final ByteArrayInputStream bais = new ByteArrayInputStream(der);
            final X509Certificate value =
                   (X509Certificate) factory.generateCertificate(bais);
            return value;
        }
        return null;
    }
    
    /**
     * Gets the attribute value.
     * 
     * @param attributes
     *            the attributes
     * @param attribute
     *            the attribute
     * @param defaultValue
     *            the default value
     * 
     * @return the attribute value
     */
    private String getAttributeValue(final Attributes attributes,
        final String attribute, final String defaultValue) {
        // Multi-valued attributes are logged and only the first value is returned; a missing or
        // unreadable attribute, or a null attribute name, yields defaultValue.
        if (null != attribute) {
            final Attribute attr = attributes.get(attribute);
            if (null != attr) {
                try {
                    if (attr.size() > 1) {
                        // it is not possible to differentiate
                        logger.info(
                        		LdapMessageBundle.LDAPLM_MULTI_VAL
                                .format(Integer.valueOf(attr.size()), attribute));
                    }
                    return toAttributeString(attr.get());
                } catch (Exception e) {
                    logger.info(
                        LdapMessageBundle.LDAPLM_CANT_READ_ATTR.format(attribute, e));
                }
            } else {
                logger.info(LdapMessageBundle.LDAPLM_CANT_FIND_ATT.format(attribute, defaultValue));
            }
        }
        return defaultValue;
    }

    /**
     * converts a LDAP attribute into a simple string
     * 
     * @param attr
     *            the attr
     * 
     * @return the attribute string
     * 
     * @throws NamingException
     *             the naming exception
     */
    private static String toAttributeString(final Object attr)
        throws NamingException {
        // Binary values are Base64-encoded, e.g. bytes 1, 2, 3 become AQID; other non-string
        // objects use String.valueOf.
        if (null == attr) {
            return null;
        } else if (attr instanceof String) {
            return ((String) attr);
        } else if (attr instanceof byte[]) {
            return Base64.encode((byte[]) attr);
        } else {
            return String.valueOf(attr);
        }
    }

    /**
     * Returns all values as strings, or an empty list when the name is empty, the attribute is
     * absent or reading fails. With a non-null map, it also records the attribute's numeric OID
     * once.
     */
    private Collection<String> getAttributeValues(
        final Attributes attributes,
        final String attribute, final Map<String, String> oids) {
        if (null != attribute && attribute.length() > 0) {
            final Attribute attr = attributes.get(attribute);
            if (null != attr) {
                if (oids != null && !oids.containsKey(attribute)) {
                    // cache the tag
                    if (logger.isTraceEnabled()) {
                        logger.trace("getting attribute definition for "//$NON-NLS-1$
                            + attribute);
                    }
                    try {
                        // The OID is read from the attribute's schema definition, which needs
                        // another directory round trip, hence the cache.
                        oids.put(
                        		attribute,
                            attr.getAttributeDefinition()
                                    .getAttributes("").get("numericoid") //$NON-NLS-1$
                                    .get().toString());
                    } catch (final NamingException e) {
                        // to avoid a repeated attempt
                        logger.info(LdapMessageBundle.LDAPLM_CANT_FIND_OID.format(
                        		attribute, attributes, e));
                        // this marker stops oid lookups.
                        // we use the name as backup.
                        oids.put(attribute, attribute);
                    }
                }
                try {
                    // Zero or one value gives a single-element list.
                    if (attr.size() <= 1) {
                        return Collections.singletonList(toAttributeString(attr
                            .get()));
                    } else {
                        final Collection<String> toReturn = new ArrayList<String>(attr.size());
                        for (int loop = 0; loop < attr.size(); loop++) {
                            toReturn.add(toAttributeString(attr.get(loop)));
                        }
                        return toReturn;
                    }
                } catch (final Exception e) {
                    logger.info(
                        LdapMessageBundle.LDAPLM_CANT_READ_ATTR.format(attribute, e));
                }
            }
        }
        return Collections.emptyList();
    }

    /**
     * Clears roles and attributes and releases any context still held.
     */
    @Override
    protected boolean doLogout() throws LoginException {
        this.roles.clear();
        closeContext();
        this.userAttributes = null;
        return true;
    }

    @Override
    protected Collection<Principal> getRoles() throws LoginException {
        // The live collection is returned, so later changes to roles are visible to the caller.
        return this.roles;
    }
    
    /**
     * Recursively finds groups that list the given DN, passed as userName, adding each new group
     * as a role named by its RDN value; the shared usedGroups list stops repeats and cycles.
     */
    private ArrayList<String> collectNestedGroups( String userName, ArrayList<String> usedGroups, String groupAttributeUsersName ) throws NamingException
    {
    	if( usedGroups == null ) usedGroups=new ArrayList<String>();
		// The DN is escaped before MessageFormat inserts it into the group expression, since no
		// filter arguments are used here.
		StringBuilder searchExpressionBuff =
            new StringBuilder(this.config.getGroupSearchExpressionFormat()
                .format(new Object[] { escapeFilterValue( userName ) }));

		String searchBase=this.config.getGroupSearchBaseDN();

		String[] attrs=new String[] { this.config.getGroupAttributeGroupsName() };
		SearchControls ctls=new SearchControls();
		ctls.setReturningAttributes( attrs );
		ctls.setSearchScope( this.config.getGroupSearchScopeSubtree().booleanValue() ?
	            SearchControls.SUBTREE_SCOPE : SearchControls.ONELEVEL_SCOPE);
    	
		// The time limit is set only when non-negative, as for the user search.
		if( this.config.searchTimeOut.intValue() >= 0 )
		    ctls.setTimeLimit( this.config.searchTimeOut );
		

	    if (logger.isDebugEnabled())
	        logger.debug(LdapMessageBundle.LDAPLM_SEARCHING2.format( searchBase, searchExpressionBuff ));
		
		NamingEnumeration<SearchResult> groups = ldapContext.search(searchBase, searchExpressionBuff.toString(), ctls);
		
        while( groups.hasMoreElements() ) {
            final SearchResult curSearch = (SearchResult)groups.next();
            final Attributes groupAttributes = curSearch.getAttributes();
            if( groupAttributes!=null )
            {
	            final String groupName = curSearch.getNameInNamespace();
				final String roleName=extractRdnValue( groupName, groupAttributeUsersName );

				// Visited by full DN, so a group reached along two paths is expanded once.
				if( usedGroups.contains(groupName) )
				    continue;

				usedGroups.add(groupName);
				this.roles.add( new DefaultPropertyPrincipal( roleName ) );
	            
	            collectNestedGroups( groupName, usedGroups, groupAttributeUsersName );
            }
        }
        
        if (logger.isDebugEnabled()) 
            logger.debug(LdapMessageBundle.LDAPLM_MATCHES.format( Integer.valueOf(usedGroups.size())));
		
		return usedGroups;
		
    }

    
    /**
     * Recursively finds groups that list the given group DN as a member; groups are recorded and
     * deduplicated by their name attribute, not by DN.
     */
    private ArrayList<String> collectSubgroups( String groupDN, ArrayList<String> collectedGroupNames ) throws NamingException
    {
    	if( collectedGroupNames == null ) 
    		collectedGroupNames=new ArrayList<String>();
    	
		StringBuilder searchExpressionBuff =
            new StringBuilder(this.config.getGroupSearchExpressionFormat()
                .format(new Object[] { escapeFilterValue( groupDN ) }));
		
		String searchBase=this.config.getGroupSearchBaseDN();
		
		String[] attrs=new String[] { this.config.getGroupAttributeGroupsName() };
		SearchControls ctls=new SearchControls();
		ctls.setReturningAttributes( attrs );
		ctls.setSearchScope( this.config.getGroupSearchScopeSubtree().booleanValue() ?
	            SearchControls.SUBTREE_SCOPE : SearchControls.ONELEVEL_SCOPE);
		// The configured timeout is applied here without the non-negative check used elsewhere.
		ctls.setTimeLimit( this.config.searchTimeOut );
	    
	    if (logger.isDebugEnabled()) logger.debug(LdapMessageBundle.LDAPLM_SEARCHING2.format( searchBase, searchExpressionBuff ));
		
		NamingEnumeration<SearchResult> groups = ldapContext.search(searchBase, searchExpressionBuff.toString(), ctls);
		
        while( groups.hasMoreElements() ) {
            final SearchResult curSearch = (SearchResult)groups.next();
            final Attributes groupAttributes = curSearch.getAttributes();
            if( groupAttributes!=null )
            {
	            // The name is the first value of the configured group-name attribute, the only
	            // attribute requested.
	            final String groupName = groupAttributes.get(this.config.getGroupAttributeGroupsName()).get().toString();
				
				if( collectedGroupNames == null || collectedGroupNames.size() == 0 ||
				    !collectedGroupNames.contains( groupName ) )
				{
				    collectedGroupNames.add( groupName );
					this.roles.add( new DefaultPropertyPrincipal( groupName ) );
	            
					collectSubgroups( curSearch.getNameInNamespace(), collectedGroupNames );
				}
            }
        }
        
        if (logger.isDebugEnabled()) 
            logger.debug(LdapMessageBundle.LDAPLM_MATCHES.format( Integer.valueOf(collectedGroupNames.size())));
		
		return collectedGroupNames;
		
    }
    
    /**
     * Reads the user's tokenGroups security identifiers with an object-scope search on a DN built
     * from the name, converts each to text and resolves them to group DNs.
     */
    private ArrayList<String> getTokenGroups( final String userName ) throws NamingException
    {
    	SearchControls ctls=new SearchControls();
		ctls.setTimeLimit( this.config.getSearchTimeOut() );
    	// Object scope reads only the entry at the built DN.
    	ctls.setSearchScope( SearchControls.OBJECT_SCOPE );
    	ctls.setReturningAttributes( new String[]{ "tokenGroups" } );


    	// Example: attribute cn, user Smith, J and base ou=u,dc=x give cn=Smith\, J,ou=u,dc=x,
    	// since Rdn.escapeValue escapes the comma.
    	String searchBase=this.config.getUserAttributeUsersName()+"="+Rdn.escapeValue( userName )+","+this.config.getUserSearchBaseDN();
    	final String searchFilter="(objectclass=*)";

	    if (logger.isDebugEnabled()) logger.debug(LdapMessageBundle.LDAPLM_SEARCHING2.format( searchBase, searchFilter ));

    	NamingEnumeration<SearchResult> answer = this.ldapContext.search( searchBase, searchFilter, ctls );
		ArrayList<String> sids=new ArrayList<String>();

    	while( answer.hasMoreElements() )
    	{
    		SearchResult result=answer.next();
    		Attributes attrs=result.getAttributes();
    		
    		if( attrs != null )
	    	for( NamingEnumeration<? extends Attribute> attenum=attrs.getAll(); attenum.hasMore(); )
	    	{
	    		Attribute attr=(Attribute) attenum.next();
	    		for( NamingEnumeration<?> attrvalues=attr.getAll(); attrvalues.hasMore(); )
	    		{
	    			// Every value of every returned attribute is cast to bytes, relying on the
	    			// binary setting made in initialize.
	    			String sid=sidToString( (byte[]) attrvalues.next() );
	    			
	    			sids.add( sid );
	    		}
	    	}
    	}

    	if (logger.isDebugEnabled()) 
    		logger.debug(LdapMessageBundle.LDAPLM_MATCHES.format( Integer.valueOf(sids.size())));

        return lookupGroupDns( sids );
    }
    
    /**
     * 
     * @param sb a Windows SID encoded as byte array
     * @return a String representation of the SID. 
     */
    private String sidToString( final byte[] sb )
    {
		StringBuilder sb1=new StringBuilder();
    	//sid is LE, revision # and authority are BE
    	sb1.append("S-").append( sb[0] ).append( '-' );//$NON-NLS-1$

    	StringBuilder sb2=new StringBuilder();
    	
    	//dw is BE
    	
    	for( int i=2; i<=7; i++ )
    		sb2.append( Integer.toHexString( sb[i]&0xff ) );
    	
    	// The six authority bytes are joined as hex and parsed; for 0,0,0,0,0,5 the digits are
    	// 000005, giving 5.
    	sb1.append( Long.parseLong( sb2.toString(), 16 ) );

    	final int subAuthorities=(int) sb[1];
    	
    	for( int i=0; i<subAuthorities; i++ )
    	{
    		int shift=i*4;
    		sb2.setLength( 0 );
    		// Each sub-authority's bytes are reversed into big-endian hex before parsing; bytes
    		// 32,2,0,0 become 00000220, which is 544.
    		sb2.append( String.format("%02X%02X%02X%02X", sb[11+shift]&0xff, sb[10+shift]&0xff, sb[9+shift]&0xff, sb[8+shift]&0xff ) );
    		sb1.append( '-' ).append( Long.parseLong( sb2.toString(), 16 ) );
    	}

    	return sb1.toString();
    }
    
    /**
     * Builds one OR filter over all identifiers, e.g.
     * (|(objectsid=S-1-5-32-544)(objectsid=S-1-5-32-545)), and returns the DNs of matching groups.
     */
    private ArrayList<String> lookupGroupDns( final ArrayList<String> sids ) throws NamingException
    {
		String[] attrs=new String[] { this.config.getGroupAttributeGroupsName() };
		SearchControls ctls=new SearchControls();
		ctls.setReturningAttributes( attrs );
		ctls.setSearchScope( this.config.getGroupSearchScopeSubtree().booleanValue() ?
                SearchControls.SUBTREE_SCOPE : SearchControls.ONELEVEL_SCOPE);
		ctls.setTimeLimit( this.config.searchTimeOut );
        
    	StringBuilder sb=new StringBuilder();
    	sb.append( "(|" );
    	
    	for( String sid: sids )
    		sb.append( "(objectsid="+sid+")" );
    	sb.append( ")" );

	    if (logger.isDebugEnabled()) logger.debug(LdapMessageBundle.LDAPLM_SEARCHING2.format( this.config.getGroupSearchBaseDN(), sb.toString() ));
    	
		NamingEnumeration<SearchResult> answer = ldapContext.search(this.config.getGroupSearchBaseDN(), sb.toString(), ctls );
		
		ArrayList<String> dnsStr=new ArrayList<String>();
		
		while( answer.hasMoreElements() )
		{
			SearchResult res = answer.next();
			String dnstr=res.getNameInNamespace();
			// Only DNs ending with the group search base string are kept.
			if( dnstr.endsWith( this.config.getGroupSearchBaseDN() ) )
				dnsStr.add( dnstr );
		}
		
		return dnsStr;
    }

    @Override
    protected String getLoggerName() {
        // Logger name used by the base class for this module's messages.
        return "com.tibco.amx.ra.authldap";//$NON-NLS-1$
    }

}
