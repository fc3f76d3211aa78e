/*
 * Keeps one pool of LDAP contexts for each distinct table of JNDI environment properties, found
 * through a static registry. The pool holds a private copy of the properties in which a String
 * password is stored as a char array. Each new context is built from a fresh copy of that
 * environment, and a failure is rethrown unchecked. Retired contexts have their environment
 * cleared and are closed.
 */
package com.tibco.trinity.runtime.core.provider.authn.ldap;

import com.tibco.neo.util.BasePool;
import com.tibco.trinity.runtime.core.provider.identity.ssl.MakeSocketFactory;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.ldap.InitialLdapContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Object pool of LDAP contexts, one pool per set of environment properties.
 */
class LdapContextPool extends BasePool<InitialLdapContext> {


    /**
     * Keyed by the caller's property table, compared by contents, so equal property sets share one
     * pool.
     */
    private static Hashtable<Hashtable<String,Object>, LdapContextPool> pools = new Hashtable<Hashtable<String, Object>, LdapContextPool>();
    private final Hashtable<String,Object> properties;
    private final Logger LOG = LoggerFactory.getLogger("com.tibco.trinity.runtime.core.provider.auth.ldap.Pool");
    static final String SOCKET_FACTORY_KEY = "java.naming.ldap.factory.socket";


    protected LdapContextPool(int minPoolSize, int maxPoolSize, Hashtable<String,Object> properties) {
        super(minPoolSize, maxPoolSize);
        //copy the properties and keep a String password as char[]
        this.properties = new Hashtable<String, Object>(properties);
        Object pwd = this.properties.get(Context.SECURITY_CREDENTIALS);
        if ( pwd instanceof String ) {
            this.properties.put(Context.SECURITY_CREDENTIALS, ((String) pwd).toCharArray() );
        }
        // The properties are assigned first, so any createObject call made during pool
        // initialisation can read them.
        initPool();
    }


    static synchronized LdapContextPool getPool( Hashtable<String,Object> properties, int maxPoolSize ) {
        LdapContextPool answer = pools.get(properties);
        if (answer == null) {
            //first time using these properties (includes invalid properties)
            answer = new LdapContextPool(1, maxPoolSize,  properties) ;
            pools.put( properties, answer );
        }
        return answer;
    }


    @Override
    protected InitialLdapContext createObject() {
       try {
            Hashtable<String,Object> env = new Hashtable<String, Object>(properties);
            // This is the key that SSLandAdminSupport fills with a socket factory; when it is
            // present, the thread's context class loader is switched for that factory name before
            // the context connects.
            String socketFactName = (String)properties.get(SOCKET_FACTORY_KEY);
            if (socketFactName != null) {
               MakeSocketFactory.switchContextClassLoader(socketFactName);
            }
            InitialLdapContext initialCtx = new InitialLdapContext(env, null);
           if (LOG.isTraceEnabled()) {
               LOG.trace("created " + initialCtx);
           }
            return initialCtx;
        }
        catch( NamingException ctxE ) {
            // The debug log is skipped when isClassNotFound returns true. The error is always rethrown
            // unchecked.
            if (!LdapAuthNLoginModule.isClassNotFound(ctxE)) {
                LOG.debug(LdapMessageBundle.LDAPCTXPOOL_CANT_CREATE_CTX.format(properties), ctxE);
            }
           throw new RuntimeException(ctxE.toString(), ctxE );
        }
    }


    @Override
    protected void destroyObject(InitialLdapContext initialCtx) {
        try {
            // Any NamingException from clearing or closing is swallowed, so the trace line appears
            // only after a successful close.
            Hashtable<?,?> env = initialCtx.getEnvironment();
            env.clear();

            initialCtx.close();
            if (LOG.isTraceEnabled()) {LOG.trace("destroying " + initialCtx);}
        } catch (NamingException ctxE) {
        }
    }


}
