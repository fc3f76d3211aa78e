/*
 * JAAS entry point that finds a CredentialConnection by name and forwards each callback to it.
 * initialize takes the connection name from the options, looks the connection up, and initializes
 * it with the remaining options; login, commit, abort and logout then delegate. abort and logout
 * close the connection and drop it, so one instance serves one login cycle and a second login
 * throws.
 */
package com.tibco.trinity.runtime.base.provider.credential;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.connector.ConnectorUtils;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class CredentialLoginModule implements LoginModule
{

    private CredentialConnection connection;

    @Override
    public boolean login() throws LoginException
    {
        if (connection==null) {
            throw new RuntimeException( BaseMessageBundle.DONT_REUSE.format() );
        }
        return connection.login();
    }

    /**
     * {@inheritDoc}
     * @throws LoginException 
     */
    @Override
    public boolean logout() throws LoginException
    {
        // There is nothing to log out of once the connection is gone; the finally below closes and
        // clears it even if logout throws.
        if (connection==null) {
            return true;
        }
        try {
            return connection.logout();
        } finally {
            closeConnection();
        }
    }

    /**
     * {@inheritDoc}
     * @throws LoginException 
     */
    @Override
    public boolean abort() throws LoginException
    {
        // ensure the connection is terminated here
        if (connection==null) {
            return true;
        }
        try {
            return connection.abort();
        } finally {
            closeConnection();
        }
    }

    private void closeConnection() {
        connection.closeConnection();
        connection = null;
    }

    @Override
    public boolean commit() throws LoginException
    {
        return connection.commit();
    }

    @Override
    public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> options)
    {
        // copy the options so the name entry is not passed on to the connection
        final HashMap<String,Object> opts = new HashMap<String,Object>();
        opts.putAll(options);

        // The NAME option is required: it is removed from the copy so the connection never sees
        // it, and startsWith below is called on it directly.
        final String cr_name = (String) opts.remove( "com.tibco.trinity.runtime.core.sspi.NAME");
        // cl is both a flag and a saved value: non-null means the lookup runs with the CLASSLOADER
        // option as context class loader, and cl is restored afterwards. Names starting with
        // "java:", or options without CLASSLOADER, skip the switch.
        ClassLoader cl;
        // look up the connection from the address
        if (cr_name.startsWith("java:") || !options.containsKey( "com.tibco.trinity.runtime.core.sspi.CLASSLOADER"))
        {
            cl = null;
        }
        else
        {
            cl = Thread.currentThread().getContextClassLoader();
        }
        if (cl != null) {
            try {
                Thread.currentThread().setContextClassLoader((ClassLoader) options.get( "com.tibco.trinity.runtime.core.sspi.CLASSLOADER"));
                connection = lookup(cr_name);
            } finally {
                Thread.currentThread().setContextClassLoader(cl);
            }
        } else {
            connection = lookup(cr_name);
        }
        // The connection gets the copied options, so it still sees the CLASSLOADER entry but not
        // the name.
        connection.initialize(subject, callbackHandler, sharedState, opts);
    }
    
    /**
     * Override point for turning a name into a connection; the result is cast, so the lookup must
     * yield a CredentialConnection.
     */
    protected CredentialConnection lookup(String cr_name) {
        return (CredentialConnection) ConnectorUtils.lookup(cr_name);
    }

    @Override
    protected void finalize() throws Throwable
    {
        try {
            if (connection != null) {
                // Releases a connection still held when the module is collected without abort or
                // logout having run.
                closeConnection();
            }
        } finally {
            super.finalize();
        }
    }

}
