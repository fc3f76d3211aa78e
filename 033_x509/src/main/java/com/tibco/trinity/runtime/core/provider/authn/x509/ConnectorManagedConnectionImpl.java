/*
 * Serves as a managed connection for the x509 connector and also as a JAAS LoginModule that
 * forwards each LoginModule call to a private X509AuthNLoginModule. initialize has to run before
 * login, because it is the only place the inner module receives the subject, handler and this
 * connection's configuration. The other four calls return whatever the inner module returns.
 */
package com.tibco.trinity.runtime.core.provider.authn.x509;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnection;
import com.tibco.trinity.runtime.core.provider.authn.AuthNConnection;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class ConnectorManagedConnectionImpl extends ConnectorManagedConnection implements LoginModule {

    private LoginModule loginModule = new X509AuthNLoginModule();
    private final X509Configuration x509Configuration;


    public ConnectorManagedConnectionImpl(final X509Configuration configuration, final Map<String, ?> options) {
        super(options);
        this.x509Configuration = configuration;
    }


    @Override
    public AuthNConnection getConnection(final Subject subject, final ConnectionRequestInfo requestInfo)
            throws ResourceException {
        // Every call creates a new AuthNConnection tied to this managed connection and registers
        // it with the base class.
        final AuthNConnection connection = new AuthNConnection(this);
        addConnection(connection);
        return connection;
    }

    // LoginModule interface

    @Override public boolean login() throws LoginException {
        return loginModule.login();
    }

    @Override public boolean logout() throws LoginException {
        return loginModule.logout();
    }

    @Override public boolean abort() throws LoginException {
        return loginModule.abort();
    }

    @Override public boolean commit() throws LoginException {
        return loginModule.commit();
    }

    @Override public void initialize(final Subject subject, final CallbackHandler callbackHandler,
                                     final Map<String, ?> sharedState, final Map<String, ?> options) {
        // The base class produces a writable option map; adding the configuration under
        // CONFIG_NAME after that replaces any entry of that name and carries this connection's
        // configuration into the inner module.
        final Map<String, Object> withConfig = initializeLoginModuleOptions(options);
        withConfig.put(X509Configuration.CONFIG_NAME, x509Configuration);
        loginModule.initialize(subject, callbackHandler, sharedState, withConfig);
    }

}
