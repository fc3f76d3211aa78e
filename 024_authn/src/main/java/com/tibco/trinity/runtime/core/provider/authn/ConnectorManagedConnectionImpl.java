/*
 * Joins a connector managed connection with a JAAS LoginModule. getConnection hands out
 * AuthNConnection handles that refer back to this object, and the four lifecycle calls go
 * unchanged to a wrapped module. initialize passes the delegate a new map holding the same option
 * entries, so it never gets the caller's map.
 */
package com.tibco.trinity.runtime.core.provider.authn;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnection;

import java.util.HashMap;
import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class ConnectorManagedConnectionImpl extends ConnectorManagedConnection implements LoginModule {

	/**
	 * Set once in the constructor with no null check, so a null delegate fails only when a
	 * lifecycle method runs.
	 */
	private final LoginModule delegate;
	
	public ConnectorManagedConnectionImpl(LoginModule delegate) {
		this.delegate = delegate;
	}
	
	@Override
	public AuthNConnection getConnection(Subject subject, ConnectionRequestInfo reqInfo) throws ResourceException {
		// Each call creates a new connection; subject and reqInfo are not used.
		AuthNConnection c = new AuthNConnection(this);
		addConnection(c);
		return c;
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
	public void initialize(Subject subject, CallbackHandler callbackHandler,
			Map<String, ?> sharedState, Map<String, ?> options) {
		
		// hand the delegate its own copy of the options
		Map<String, String> destMap = new HashMap<String, String>();
		// Unchecked cast, so a non-String value is not rejected here; a null options map throws at
		// putAll.
		Map<String, String> srcMap = (Map<String, String>) options;
		destMap.putAll(srcMap);
		
		// Only options is replaced by the copy; subject, callbackHandler and sharedState pass
		// through as given.
		delegate.initialize(subject, callbackHandler, sharedState, destMap);
	}
}
