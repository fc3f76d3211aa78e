/*
 * Lets a managed connection act as a JAAS LoginModule by forwarding login, commit, abort and
 * logout to one LdapAuthNLoginModule that it owns. initialize must run first: it adds this
 * connection's LdapConfiguration to the options under a fixed key before handing them to the
 * delegate.
 */
package com.tibco.trinity.runtime.core.provider.authn.ldap;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnection;
import com.tibco.trinity.runtime.core.provider.authn.AuthNConnection;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class ConnectorManagedConnectionImpl extends ConnectorManagedConnection
        implements LoginModule {

    /**
     * There is one delegate per connection, so every login through this connection reuses it and
     * its state.
     */
    private final LoginModule loginModule = new LdapAuthNLoginModule();
    private final LdapConfiguration ldapConfiguration;

    public ConnectorManagedConnectionImpl(LdapConfiguration ldapConfiguration,
            Map<String, ?> options) {
        super((Map) options);
        this.ldapConfiguration = ldapConfiguration;
    }

    @Override
    public AuthNConnection getConnection(Subject subject,
            ConnectionRequestInfo cxRequestInfo) throws ResourceException {
        // Each call makes a new handle around this connection and registers it with addConnection;
        // the subject and request info are not used.
        AuthNConnection authNConnection = new AuthNConnection(this);
        addConnection(authNConnection);
        return authNConnection;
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
        // The inherited helper supplies a map that can be written to; the put replaces any caller
        // option stored under the same key.
        Map mutableOptions = initializeLoginModuleOptions(options);
        mutableOptions.put(
                "com.tibco.trinity.runtime.core.provider.authn.ldap.CONFIG",
                ldapConfiguration);
        loginModule.initialize(subject, callbackHandler, sharedState,
                mutableOptions);
    }
}
