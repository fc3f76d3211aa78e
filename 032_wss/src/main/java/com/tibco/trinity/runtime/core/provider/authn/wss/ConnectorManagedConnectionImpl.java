/*
 * Managed connection for WSS authentication that also acts as a JAAS LoginModule. Each login-cycle
 * call is delegated to a private WSSAuthNLoginModule, and getConnection hands out AuthNConnection
 * handles bound to this object. As JAAS requires, initialize must run before login, commit, abort
 * or logout; it adds the shared WSSConfiguration to the module's options under CONFIG_NAME, which
 * is how the configuration reaches the module.
 */
package com.tibco.trinity.runtime.core.provider.authn.wss;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnection;
import com.tibco.trinity.runtime.core.provider.authn.AuthNConnection;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class ConnectorManagedConnectionImpl
        extends ConnectorManagedConnection
        implements LoginModule {
	/**
	 * One login module per managed connection, created eagerly and never replaced.
	 */
	private final LoginModule loginModule 			= new WSSAuthNLoginModule();
	private final WSSConfiguration configuration;
	
	/**
	 * Create a Managed Connection object
	 *
	 * @param configuration the configuration to use
	 * @param options the options for this managed connection instance
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ConnectorManagedConnectionImpl(WSSConfiguration configuration, Map<String,?> options) {
		super((Map) options);
		
		this.configuration = configuration;		
	}
	
	@Override
	public AuthNConnection getConnection(Subject subject, ConnectionRequestInfo cxRequestInfo)
			throws ResourceException {
		// Each call creates a new handle and registers it with the parent through addConnection
		// before returning it.
		AuthNConnection connection =  new AuthNConnection(this);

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
		// The cast allows the configuration object to be stored, so the map returned by
		// initializeLoginModuleOptions must accept put or this step throws; any option already
		// under CONFIG_NAME is overwritten.
		@SuppressWarnings("unchecked")
		Map<String, Object> loginModuleOptions = 
			(Map<String, Object>) initializeLoginModuleOptions(options);
		loginModuleOptions.put(WSSConfiguration.CONFIG_NAME, configuration);
		loginModule.initialize(subject, callbackHandler, sharedState, loginModuleOptions);
	}
}
