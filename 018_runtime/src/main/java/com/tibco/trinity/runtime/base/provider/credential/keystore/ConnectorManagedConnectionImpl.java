/*
 * Managed connection that also acts as a JAAS login module by forwarding login, logout, abort,
 * commit and initialize to a KeyStoreCredentialLoginModule it creates. getConnection hands out
 * CredentialConnection handles that wrap this object, and records each one through addConnection.
 * initialize must run before login, and it adds the shared keystore configuration to the options
 * the delegate receives.
 */
package com.tibco.trinity.runtime.base.provider.credential.keystore;

import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorManagedConnection;
import com.tibco.trinity.runtime.base.provider.credential.CredentialConnection;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class ConnectorManagedConnectionImpl extends
		ConnectorManagedConnection implements LoginModule {

	private final KeystoreConfiguration configuration;
	private final LoginModule delegate;
	
	public ConnectorManagedConnectionImpl(KeystoreConfiguration configuration, Map<String, ?> ctx) {
		super(ctx);
		// Each managed connection gets its own delegate, so key state and principals are not
		// shared with other connections.
		this.delegate = new KeyStoreCredentialLoginModule<KeystoreConfiguration>();
		this.configuration = configuration;
	}

	@Override
	public CredentialConnection getConnection(Subject subject,
			ConnectionRequestInfo cri) throws ResourceException {
		// The subject and request info are not used, and every call produces a new handle.
		CredentialConnection connection = new CredentialConnection(this);
		addConnection(connection);
		return connection;
	}

	@Override
	public boolean login() throws LoginException {
		return delegate.login();
	}

	@Override
	public boolean logout() throws LoginException {
		return delegate.logout();
	}

	@Override
	public boolean abort() throws LoginException {
		return delegate.abort();
	}

	@Override
	public boolean commit() throws LoginException {
		return delegate.commit();
	}

	@Override
	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> options) {
		Map ctx = initializeLoginModuleOptions(options);
		// Added after initializeLoginModuleOptions has built the map, so the factory's
		// configuration object reaches the delegate under this key alongside the other options.
		ctx.put("com.tibco.trinity.runtime.core.provider.credential.keystore.CONFIG", configuration);
		delegate.initialize(subject, callbackHandler, sharedState, ctx);
	}
}
