/*
 * Adapts the JDBC login module to the connector's managed connection model. The class is itself a
 * LoginModule that forwards every lifecycle call to a private DatabaseAuthNLoginModule, while
 * getConnection hands out AuthNConnection handles bound to this object. initialize must run before
 * login, because it is the only place where the database configuration is passed to the wrapped
 * module.
 */
package com.tibco.trinity.realm.core.provider.authn.jdbc;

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

    /**
     * One login module per managed connection, so its roles and login state last as long as this
     * object.
     */
    private LoginModule loginModule = new DatabaseAuthNLoginModule();

    private final DatabaseConfiguration databaseConfiguration;

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public ConnectorManagedConnectionImpl(DatabaseConfiguration databaseConfiguration, Map<String, ?> options) {
        super((Map) options);

        this.databaseConfiguration = databaseConfiguration;
    }

    @Override
    public AuthNConnection getConnection(Subject subject, ConnectionRequestInfo requestInfo) throws ResourceException {

        // Each call returns a new handle, registered with the base class so it is tracked with
        // this managed connection.
        AuthNConnection connection = new AuthNConnection(this);
        addConnection(connection);
        return connection;
    }

    @Override
    public boolean login() throws LoginException {
        // Results and exceptions of the wrapped module pass through unchanged.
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
    public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> options) {

        // Hand the configuration to the wrapped login module through its options.
        Map<String, Object> modifiedOptions = super.initializeLoginModuleOptions(options);
        // Put after the base options are built, so this entry replaces any value already under the
        // same key.
        modifiedOptions.put("com.tibco.trinity.realm.core.provider.authn.jdbc.CONFIG", databaseConfiguration);
        loginModule.initialize(subject, callbackHandler, sharedState, modifiedOptions);
    }
}
