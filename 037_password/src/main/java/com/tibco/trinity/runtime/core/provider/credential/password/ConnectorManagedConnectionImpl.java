/*
 * Serves as a managed connection that hands out CredentialConnection handles and also as a JAAS
 * LoginModule. Every login phase is forwarded to a private PasswordCredentialLoginModule. Under
 * the LoginModule contract, initialize runs before login, commit, abort and logout. Only
 * initialize gives the delegate its subject, callback handler and options, and those options carry
 * the shared PasswordConfiguration.
 */
package com.tibco.trinity.runtime.core.provider.credential.password;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnection;
import com.tibco.trinity.runtime.core.provider.credential.CredentialConnection;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * Managed connection for password credentials.
 * 
 */
public class ConnectorManagedConnectionImpl extends ConnectorManagedConnection implements
        LoginModule {

    /**
     * Each managed connection owns its own delegate, so login state is kept per connection.
     */
    private final LoginModule loginModule = new PasswordCredentialLoginModule<PasswordConfiguration>();
    private final PasswordConfiguration configuration;

    /**
     * Constructor.
     * 
     * @param config
     *            the configuration parameters
     * @param cxRequestInfo
     *            the connection options
     */
    public ConnectorManagedConnectionImpl(PasswordConfiguration config,
            Map<String, ?> cxRequestInfo) {
        // The options map is stored by the superclass; the raw cast only drops the wildcard type.
        super((Map) cxRequestInfo);
        configuration = config;
    }

    @Override
    public CredentialConnection getConnection(Subject subject, ConnectionRequestInfo cxRequestInfo)
            throws ResourceException {
        // The subject and request info are ignored: each call makes a fresh handle bound to this
        // managed connection and registers it with addConnection.
        CredentialConnection connection = new CredentialConnection(this);
        addConnection(connection);
        return connection;
    }

    @Override
    public boolean login() throws LoginException {
        return loginModule.login();
    }

    @Override
    public boolean logout() throws LoginException {
        return loginModule.logout();
    }

    @Override
    public boolean abort() throws LoginException {
        return loginModule.abort();
    }

    @Override
    public boolean commit() throws LoginException {
        return loginModule.commit();
    }

    @Override
    public void initialize(Subject subject, CallbackHandler callbackHandler,
            Map<String, ?> sharedState, Map<String, ?> options) {
        Map loginOptions = initializeLoginModuleOptions(options);
        // The configuration is put in under CONFIG_NAME after the options are prepared, so it
        // replaces any entry with that key and the delegate can find it there.
        loginOptions.put(PasswordConfiguration.CONFIG_NAME, configuration);
        loginModule.initialize(subject, callbackHandler, sharedState, loginOptions);
    }

}
