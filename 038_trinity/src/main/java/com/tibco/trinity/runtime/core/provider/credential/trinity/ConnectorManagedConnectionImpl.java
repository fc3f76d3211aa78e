/*
 * Wraps a JCA managed connection that also acts as a JAAS login module, forwarding each
 * LoginModule call to a private TrinityCredentialLoginModule. Following the JAAS contract,
 * initialize runs before login, commit, abort or logout. It is the call that hands the subject,
 * handler and options to the inner module, with this connection's TrinityConfiguration added under
 * CONFIG_NAME.
 */
package com.tibco.trinity.runtime.core.provider.credential.trinity;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnection;
import com.tibco.trinity.runtime.core.provider.credential.CredentialConnection;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class ConnectorManagedConnectionImpl extends ConnectorManagedConnection implements LoginModule {

    /**
     * Each connection gets one inner module, created with the object and never replaced.
     */
    private final LoginModule loginModule = new TrinityCredentialLoginModule();
    private final TrinityConfiguration trinityConfiguration;

    /**
     * Ctor.
     * @param config the Trinity configuration
     * @param options the connection options
     */
    public ConnectorManagedConnectionImpl(TrinityConfiguration config, Map<String, ?> options) {
        super(options);
        this.trinityConfiguration = config;
    }

    /**
     * Returns a CredentialConnection.
     *
     * @param sub Not used
     * @param cxRequestInfo Not used
     * @return CredentialConnection
     */
    @Override
    public CredentialConnection getConnection(Subject sub, ConnectionRequestInfo cxRequestInfo) throws ResourceException {
        // Each call makes a new handle bound to this managed connection and registers it through
        // addConnection, so repeated calls leave several handles on one managed connection.
        CredentialConnection cc = new CredentialConnection(this);
        addConnection(cc);
        return cc;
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
    public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> options) {
        Map<String, Object> loginOptions = initializeLoginModuleOptions(options);
        // The put happens after the base options are built, so this entry replaces any CONFIG_NAME
        // value already present in them.
        loginOptions.put(TrinityConfiguration.CONFIG_NAME, this.trinityConfiguration);
        loginModule.initialize(subject, callbackHandler, sharedState, loginOptions);
    }
}
