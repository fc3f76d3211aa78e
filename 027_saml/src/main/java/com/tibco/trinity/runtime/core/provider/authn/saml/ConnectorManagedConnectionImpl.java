/*
 * Acts as a managed connection that is also a JAAS LoginModule, delegating each login lifecycle
 * call to a private SAMLAuthNLoginModule created per connection. getConnection wraps this object
 * in an AuthNConnection and records it with the superclass. initialize has to run before login: it
 * builds the delegate's options from the given map, adds the shared SAMLConfiguration under a
 * fixed key, and only then initializes the delegate.
 */
package com.tibco.trinity.runtime.core.provider.authn.saml;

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
    private final LoginModule loginModule;
    private final SAMLConfiguration samlConfiguration;

    public ConnectorManagedConnectionImpl(SAMLConfiguration samlConfig, Map<String, ?> options) {
        super((Map) options);
        // A fresh delegate per managed connection keeps login state from leaking between
        // connections.
        loginModule = new SAMLAuthNLoginModule();
        samlConfiguration = samlConfig;
    }

    public AuthNConnection getConnection(Subject subject, ConnectionRequestInfo requestInfo) throws ResourceException {
        // Subject and request info are ignored; every call returns a new handle passed to
        // addConnection.
        AuthNConnection connection = new AuthNConnection(this);
        addConnection(connection);
        return connection;
    }

    // methods implements javax.security.auth.spi.LoginModule

    public boolean login() throws LoginException {
        // The result and any exception come straight from the delegate, as in the other lifecycle
        // methods below.
        return loginModule.login();
    }

    public boolean logout() throws LoginException {
        return loginModule.logout();
    }

    public boolean abort() throws LoginException {
        return loginModule.abort();
    }

    public boolean commit() throws LoginException {
        return loginModule.commit();
    }

    public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState,
            Map<String, ?> options) {
        Map loginModuleOptions = initializeLoginModuleOptions(options);
        // The configuration reaches the delegate only through its options map under this key,
        // since initialize offers no other parameter for it.
        loginModuleOptions.put("com.tibco.trinity.runtime.core.provider.authn.saml.CONFIG", samlConfiguration);
        loginModule.initialize(subject, callbackHandler, sharedState, loginModuleOptions);
    }
}
