/*
 * A managed connection that also acts as a JAAS login module for the password credential provider.
 * It keeps the configuration and options it was built with, hands out CredentialConnection handles
 * that it registers with itself, and forwards every LoginModule call to one
 * PasswordCredentialLoginModule. initialize must run before login, commit, abort or logout,
 * because it is the call that passes the configuration to that delegate.
 */
package com.tibco.trinity.runtime.base.provider.credential.password;

import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorManagedConnection;
import com.tibco.trinity.runtime.base.provider.credential.CredentialConnection;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class ConnectorManagedConnectionImpl extends ConnectorManagedConnection implements LoginModule
{
	/**
	 * There is one delegate per managed connection, so the state set by initialize carries over to
	 * the later login-phase calls.
	 */
	private final LoginModule loginModule = new PasswordCredentialLoginModule<PasswordConfiguration>();
	private final PasswordConfiguration configuration;
	private final Map<String, ?> options;	
	
	public ConnectorManagedConnectionImpl(PasswordConfiguration passwordConfig, Map<String, ?> options)
	{
		super(options);
		this.configuration = passwordConfig;
		this.options = options;
	}

	/* (non-Javadoc)
	 * @see com.tibco.trinity.runtime.base.connector.j2ee.ConnectorManagedConnection#getConnection(javax.security.auth.Subject, javax.resource.spi.ConnectionRequestInfo)
	 */
	public CredentialConnection getConnection(Subject subject, ConnectionRequestInfo connectionRequestInfo) throws ResourceException {
		// Each call makes a new handle bound to this managed connection and records it through
		// addConnection before returning it.
		CredentialConnection connection = new CredentialConnection(this);
		addConnection(connection);
		return connection;
	}
	
	/* (non-Javadoc)
	 * @see javax.security.auth.spi.LoginModule#login()
	 */
	@Override
	public boolean login() throws LoginException {
		return loginModule.login();
	}

	/* (non-Javadoc)
	 * @see javax.security.auth.spi.LoginModule#logout()
	 */
	@Override
	public boolean logout() throws LoginException {
		return loginModule.logout();
	}

	/* (non-Javadoc)
	 * @see javax.security.auth.spi.LoginModule#abort()
	 */
	@Override
	public boolean abort() throws LoginException {
		return loginModule.abort();
	}

	/* (non-Javadoc)
	 * @see javax.security.auth.spi.LoginModule#commit()
	 */
	@Override
	public boolean commit() throws LoginException {
		return loginModule.commit();
	}

	/* (non-Javadoc)
	 * @see javax.security.auth.spi.LoginModule#initialize(javax.security.auth.Subject, javax.security.auth.callback.CallbackHandler, java.util.Map, java.util.Map)
	 */
	@Override
	public void initialize(
			Subject paramSubject,
			CallbackHandler cbh, 
			Map<String, ?> sharedState, 
			Map<String, ?> options) {
		Map<String,Object> lmOpts = initializeLoginModuleOptions(options);
		// The configuration object is put into the option map returned by
		// initializeLoginModuleOptions under PasswordConfiguration.CONFIG_NAME, so it reaches the
		// delegate together with the other options.
		lmOpts.put(PasswordConfiguration.CONFIG_NAME, this.configuration);
		
		loginModule.initialize(paramSubject, cbh, sharedState, lmOpts);
	}	
	
}
