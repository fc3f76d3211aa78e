/*
 * Relays JAAS login-module calls to a LoginModule that is loaded by class name from another OSGi
 * bundle. The static BundleContext must be set through init before any instance is initialized.
 * initialize uses the PackageAdmin service to find the authn bundle, then loads and instantiates
 * the class from that bundle and passes the JAAS arguments on. login, commit, abort and logout
 * each forward to that delegate, so they rely on initialize having succeeded first.
 */
package com.tibco.trinity.runtime.core.provider.proxy;

import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.packageadmin.PackageAdmin;

/**
 * This ProxyLoginModule is used to relay all authentication requests to an implementation of the AuthNLoginModule.
 * To use this module the com.tibco.trinity.runtime.core.provider.authn bundle has to be available.
 * 
 */
public class ProxyLoginModule implements LoginModule {

	/**
	 * Shared by every instance and set only by init; initialize fails with IllegalStateException
	 * while it is null.
	 */
	private static BundleContext bundleContext = null;

	private LoginModule loginModule = null;

	/**
	 * Initialize the static bundleContext field.
	 * 
	 * @param _bundleContext
	 */
	public static void init(BundleContext _bundleContext) {
		bundleContext = _bundleContext;
	}

	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> options) {
		if (bundleContext == null) {
			throw new IllegalStateException(ProxyMessageBundle.PROXYLM_NOT_INIT.format());
		}

		Bundle[] bundles = null;
		// If the PackageAdmin service is absent, bundles stays null and the no-bundles error below
		// is raised.
		ServiceReference sr = bundleContext.getServiceReference(PackageAdmin.class.getName());
		if (sr != null) {
			try {
				PackageAdmin pa = (PackageAdmin) bundleContext.getService(sr);
				bundles = pa.getBundles("com.tibco.trinity.runtime.core.provider.authn", null);
			}
			finally {
				// Released in finally so the service is given back even if getBundles throws.
				bundleContext.ungetService(sr);
			}
		}
		// When several bundles match, only the first one returned is used.
		Long bundleId = (bundles == null || bundles.length == 0) ? null : bundles[0].getBundleId();
		if (bundleId == null) {
			throw new IllegalStateException(ProxyMessageBundle.PROXYLM_NO_BUNDLES.format());
		}
		
		Bundle bundle = bundleContext.getBundle(bundleId);
		if (bundle == null) {
			throw new IllegalStateException(ProxyMessageBundle.PROXYLM_NO_BUNDLE.format(bundleId));
		}
		
		String className = "com.tibco.trinity.runtime.core.provider.authn.AuthNLoginModule";
		
		try {
			// Loading through the bundle lets the class resolve against that bundle's own imports
			// rather than this class's loader.
			Class<?> clazz = bundle.loadClass(className);
			// A class that does not implement LoginModule fails here with ClassCastException,
			// which the catch below wraps.
			loginModule = (LoginModule) clazz.newInstance();
		}
		catch (Exception e) {
			throw new IllegalStateException(ProxyMessageBundle.PROXYLM_CANT_LOAD.format(className, bundleId), e);
		}
		
		
		loginModule.initialize(subject, callbackHandler, sharedState, options);
	}

	public boolean login() throws LoginException {
		// Throws NullPointerException if initialize was never called or threw before the delegate
		// was set.
		return loginModule.login();
	}

	public boolean commit() throws LoginException {
		return loginModule.commit();
	}

	public boolean abort() throws LoginException {
		return loginModule.abort();
	}

	public boolean logout() throws LoginException {
		return loginModule.logout();
	}

}
