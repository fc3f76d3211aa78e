/*
 * Managed credential connection that is also a JAAS LoginModule, passing each login phase to a
 * TrinityCredentialLoginModule it creates for each instance. getConnection wraps this managed
 * connection in a new CredentialConnection and registers it with the base class through
 * addConnection. initialize has to run before login, commit, abort or logout. It is the only place
 * where the shared TrinityConfiguration reaches the inner module, under the CONFIG_NAME key of its
 * options.
 */
package com.tibco.trinity.runtime.base.provider.credential.trinity;

import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorManagedConnection;
import com.tibco.trinity.runtime.base.provider.credential.CredentialConnection;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * This is the Credential specific extension of
 * {@link com.tibco.trinity.runtime.base.connector.j2ee.ConnectorManagedConnection}
 * 
 */
public class ConnectorManagedConnectionImpl extends ConnectorManagedConnection implements LoginModule {
    private final LoginModule loginModule;
    private final TrinityConfiguration configuration;
    
    /**
     * Constructor that enables setting the trinity configuration of this connector.
     * Also passes the connection options to its base class.
     */
    public ConnectorManagedConnectionImpl(TrinityConfiguration config, Map<String, ?> connectionOptions) {
        super(connectionOptions);
        this.loginModule = new TrinityCredentialLoginModule();
        this.configuration = config;
    }
    
    @Override
    public CredentialConnection getConnection(Subject subject, ConnectionRequestInfo connectionRequestInfo) throws ResourceException {
        // Every call returns a new handle, not one that is reused.
        final CredentialConnection connection = new CredentialConnection(this);
        
        addConnection(connection);
        
        return connection;
    }
    
    @Override
    public boolean login() throws LoginException {
        // The login phases return whatever the inner module returns and pass on its exceptions
        // without extra handling.
        return this.loginModule.login();
    }
    
    @Override
    public boolean logout() throws LoginException {
        return this.loginModule.logout();
    }
    
    @Override
    public boolean abort() throws LoginException {
        return this.loginModule.abort();
    }
    
    @Override
    public boolean commit() throws LoginException {
        return this.loginModule.commit();
    }
    
    @Override
    public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState,
            Map<String, ?> options) {
        // The base class builds the module options from the caller's options. The configuration is
        // then put under CONFIG_NAME, replacing any entry the caller supplied under that key.
        final Map<String, Object> lmOptions = initializeLoginModuleOptions(options);
        lmOptions.put(TrinityConfiguration.CONFIG_NAME, this.configuration);
        loginModule.initialize(subject, callbackHandler, sharedState, lmOptions);
    }
}
