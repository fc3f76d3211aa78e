/*
 * Connection handle that also acts as a LoginModule by forwarding each lifecycle call to its
 * managed connection, which must itself implement LoginModule. Around every call the thread
 * context class loader is switched to the managed connection's own loader and restored in a
 * finally block. Code that loads classes through the context loader, such as
 * handleExternalAttributes, then sees the provider's classes even when the caller runs under
 * another loader.
 */
package com.tibco.trinity.runtime.core.provider.authn;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnection;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnection;

import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class AuthNConnection extends ConnectorConnection implements LoginModule {
	public AuthNConnection(ConnectorManagedConnection mc) {
		super(mc);
		// Checked at construction so the casts in the forwarding methods cannot fail later.
		if (!(mc instanceof LoginModule)) {
			throw new ClassCastException(BaseMessageBundle.CLASS_CAST.format(mc, mc.getClass().getName(), LoginModule.class));
		}
	}

	@Override
	public boolean abort() throws LoginException {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(mc.getClass().getClassLoader());
			return ((LoginModule) mc).abort();
		}
		finally {
			// Restored even when the delegate throws, so the caller's thread keeps its own loader.
			Thread.currentThread().setContextClassLoader(cl);
		}
	}

	@Override
	public boolean commit() throws LoginException {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(mc.getClass().getClassLoader());
			return ((LoginModule) mc).commit();
		}
		finally {
			Thread.currentThread().setContextClassLoader(cl);
		}
	}

	@Override
	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> options, Map<String, ?> params) {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		try {
			// The arguments are passed on in the order they were received.
			ClassLoader mcLoader = mc.getClass().getClassLoader();
			Thread.currentThread().setContextClassLoader(mcLoader);
			((LoginModule) mc).initialize(subject, callbackHandler, options, params);
		}
		finally {
			Thread.currentThread().setContextClassLoader(cl);
		}
	}

	@Override
	public boolean login() throws LoginException {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(mc.getClass().getClassLoader());
			return ((LoginModule) mc).login();
		}
		finally {
			Thread.currentThread().setContextClassLoader(cl);
		}
	}

	@Override
	public boolean logout() throws LoginException {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(mc.getClass().getClassLoader());
			return ((LoginModule) mc).logout();
		}
		finally {
			Thread.currentThread().setContextClassLoader(cl);
		}
	}
}
