/*
 * Presents a JCA managed connection as a JAAS login module by passing login, commit, abort and
 * logout straight to one SelfAuthNLoginModule. initialize has to run before login: it adds this
 * connection's SelfConfiguration to the options under the configuration key, then initializes the
 * delegate with them.
 */
package com.tibco.trinity.runtime.core.provider.authn.self;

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
	 * Each managed connection owns a separate delegate, so login state is never shared between
	 * connections.
	 */
	private LoginModule loginModule = new SelfAuthNLoginModule();
	private final SelfConfiguration selfConfiguration;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ConnectorManagedConnectionImpl(SelfConfiguration selfConfiguration, Map<String, ?> options) {
		super((Map) options);
		this.selfConfiguration = selfConfiguration;
	}

	@Override
	public AuthNConnection getConnection(Subject subject, ConnectionRequestInfo cxRequestInfo) throws ResourceException {
		// Each call makes a new handle bound to this managed connection and registers it through
		// addConnection before returning it.
		AuthNConnection connection = new AuthNConnection(this);
		addConnection(connection);
		return connection;
	}

	@Override
	public boolean login() throws LoginException {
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
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> options) {
		// The key written here is the same string as SelfConfiguration.CONFIG_NAME.
		Map newOptions = initializeLoginModuleOptions(options);
		newOptions.put("com.tibco.trinity.runtime.core.provider.authn.self.CONFIG", this.selfConfiguration);
		this.loginModule.initialize(subject, callbackHandler, sharedState, newOptions);
	}
}
