/*
 * Acts as the XML provider's managed connection and also as a JAAS login module, forwarding each
 * LoginModule call to an XMLAuthNLoginModule it owns. initialize is where the shared
 * XMLConfiguration is put into the options under CONFIG_NAME before the inner module sees them;
 * login, commit, abort and logout only relay the inner module's results.
 */
package com.tibco.trinity.runtime.core.provider.authn.xml;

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
        implements LoginModule
{

    private final LoginModule                  loginModule;

    private final XMLConfiguration             m_config;

    public ConnectorManagedConnectionImpl( XMLConfiguration config,
            Map<String, ?> options )
    {
        super( (Map) options );
        this.m_config = config;
        // Each managed connection gets its own inner module, so login state is not shared between
        // connections.
        loginModule = new XMLAuthNLoginModule();
    }

    @Override
    public AuthNConnection getConnection( Subject subject,
            ConnectionRequestInfo cri ) throws ResourceException
    {
        // Every call makes a new handle bound to this managed connection and registers it with the
        // base class.
        AuthNConnection c = new AuthNConnection( this );
        addConnection( c );
        return c;
    }

    @Override
    public boolean login() throws LoginException
    {
        boolean login = loginModule.login();
        return login;
    }

    @Override
    public boolean logout() throws LoginException
    {
        boolean logout = loginModule.logout();
        return logout;
    }

    @Override
    public boolean abort() throws LoginException
    {
        boolean abort = loginModule.abort();
        return abort;
    }

    @Override
    public boolean commit() throws LoginException
    {
        boolean commit = loginModule.commit();
        return commit;
    }

    @Override
    public void initialize( Subject subject, CallbackHandler callbackHandler,
            Map<String, ?> sharedState, Map<String, ?> options )
    {
        Map map = initializeLoginModuleOptions( options );
        // Adds the configuration object itself to the map returned by
        // initializeLoginModuleOptions, alongside the options the caller passed.
        map.put( XMLConfiguration.CONFIG_NAME, m_config );

        loginModule.initialize( subject, callbackHandler, sharedState, map );
    }
}
