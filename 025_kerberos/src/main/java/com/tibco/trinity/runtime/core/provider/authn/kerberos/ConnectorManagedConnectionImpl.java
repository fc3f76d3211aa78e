/*
 * A JCA managed connection that doubles as a JAAS LoginModule by forwarding each LoginModule call
 * to a KerberosAuthNLoginModule it creates itself. getConnection hands out AuthNConnection handles
 * bound to this instance and registers each one with the superclass. Under the JAAS order,
 * initialize runs before login, commit, abort or logout, and it is the only place where the inner
 * module receives its subject, callback handler and options. The KerberosConfiguration given to
 * the constructor reaches the inner module only through that options map.
 */
package com.tibco.trinity.runtime.core.provider.authn.kerberos;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnection;
import com.tibco.trinity.runtime.core.provider.authn.AuthNConnection;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * JCA ManagedConnection that also acts as a LoginModule, delegating to a
 * Kerberos login module initialized with its KerberosConfiguration.
 */
public class ConnectorManagedConnectionImpl extends ConnectorManagedConnection implements LoginModule {

	/**
	 * One inner module per managed connection, created in the constructor and never replaced.
	 */
	private final LoginModule loginModule;
	/**
	 * Read only by initialize, which places it into the inner module's options.
	 */
	private final KerberosConfiguration config;
	
	public ConnectorManagedConnectionImpl(KerberosConfiguration config,Map<String,?> props) {
		super((Map) props);
		this.loginModule = new KerberosAuthNLoginModule();
		this.config = config;
	}

	@Override
	public AuthNConnection getConnection(Subject subject, ConnectionRequestInfo info) throws ResourceException {
		// Each call builds a fresh handle; the subject and request info passed in are not used.
		AuthNConnection conn = new AuthNConnection(this);
		super.addConnection(conn);
		return conn;
	}
	
	/**
	 * @see javax.security.auth.spi.LoginModule#login()
	 */
	@Override
	public boolean login() throws LoginException {
		return loginModule.login();
	}

	/**
	 * @see javax.security.auth.spi.LoginModule#logout()
	 */
	@Override
	public boolean logout() throws LoginException {
		return loginModule.logout();
	}

	/**
	 * @see javax.security.auth.spi.LoginModule#abort()
	 */
	@Override
	public boolean abort() throws LoginException {
		return loginModule.abort();
	}

	/**
	 * @see javax.security.auth.spi.LoginModule#commit()
	 */
	@Override
	public boolean commit() throws LoginException {
		return loginModule.commit();
	}

	/**
	 * @see javax.security.auth.spi.LoginModule#initialize(javax.security.auth.Subject, javax.security.auth.callback.CallbackHandler, java.util.Map, java.util.Map)
	 */
	@Override
	public void initialize(Subject subject, CallbackHandler callback, Map<String,?> sharedState,Map<String,?> options) {
		// Options first go through the superclass's initializeLoginModuleOptions, and the
		// configuration is added afterwards under a fixed key, so it replaces any caller option
		// with that key.
		Map opts = initializeLoginModuleOptions(options);
		opts.put("com.tibco.trinity.runtime.core.provider.authn.kerberos.CONFIG", this.config);
		// Subject, callback handler and shared state are passed through as received; only the
		// options map differs.
		loginModule.initialize(subject, callback, sharedState, opts);
	}

}
