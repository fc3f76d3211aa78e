/*
 * Serves both as a managed connection for the connector layer and as a JAAS LoginModule, passing
 * every login step to a private SampleAuthNLoginModule. The factory supplies the shared
 * SampleConfiguration, and initialize adds it to the options handed to that delegate. As JAAS
 * requires, initialize must be called before login, commit, abort or logout, since the delegate
 * reads its configuration there.
 */
package com.tibco.trinity.runtime.core.provider.authn.sample;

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
	// ////////////////////////////////////////////////////////////////////////
	// members
	// ////////////////////////////////////////////////////////////////////////

	private final LoginModule loginModule = new SampleAuthNLoginModule();
	/**
	 * Set once by the constructor and passed unchanged to the delegate on each initialize call.
	 */
	private final SampleConfiguration sampleConfiguration;
	// ////////////////////////////////////////////////////////////////////////
	// construction
	// ////////////////////////////////////////////////////////////////////////

	public ConnectorManagedConnectionImpl(final SampleConfiguration config, final Map<String, ?> options) {
		super(options);
		this.sampleConfiguration = config;
	}

	// ////////////////////////////////////////////////////////////////////////
	// ConnectorManagedConnection
	// ////////////////////////////////////////////////////////////////////////

	/**
	 * {@inheritDoc}
	 */
	@Override
	public AuthNConnection getConnection(Subject subject, ConnectionRequestInfo info) throws ResourceException {
		// Each call makes a fresh AuthNConnection bound to this managed connection and registers
		// it through addConnection before returning it; subject and info are ignored.
		final AuthNConnection connection = new AuthNConnection(this);
		addConnection(connection);
		return connection;
	}

	// ////////////////////////////////////////////////////////////////////////
	// LoginModule
	// ////////////////////////////////////////////////////////////////////////

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean login() throws LoginException {
		return this.loginModule.login();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean logout() throws LoginException {
		return this.loginModule.logout();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean abort() throws LoginException {
		return this.loginModule.abort();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean commit() throws LoginException {
		return this.loginModule.commit();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState,
			Map<String, ?> options) {
		// Starts from the base class's processing of the incoming options, then adds the
		// configuration under CONFIG_NAME so it reaches the delegate with the rest.
		Map<String, Object> loginOptions = initializeLoginModuleOptions(options);
		loginOptions.put(SampleConfiguration.CONFIG_NAME, sampleConfiguration);
		this.loginModule.initialize(subject, callbackHandler, sharedState, loginOptions);
	}
}
