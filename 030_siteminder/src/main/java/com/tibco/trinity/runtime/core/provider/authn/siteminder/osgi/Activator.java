package com.tibco.trinity.runtime.core.provider.authn.siteminder.osgi;

import com.tibco.trinity.runtime.core.provider.authn.siteminder.ConnectorManagedConnectionFactoryImpl;

import java.io.Serializable;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * Activator for Siteminder engine..
 *
 */
public class Activator implements BundleActivator, Serializable {

	ServiceRegistration serviceRegistration;

	/**
	 * default constructor
	 */
	public Activator() {
	}

	/**
	 * Creates the Siteminder engine instance and registers it as a service.
	 *
	 * @param context the framework context for the bundle.
	 * @throws Exception
	 */
	public void start(BundleContext context) throws Exception {
		ConnectorManagedConnectionFactoryImpl cf = new
				ConnectorManagedConnectionFactoryImpl(false);

		// The registration is kept so stop() can withdraw this exact service. It is published
		// under the concrete class name with no service properties.
		serviceRegistration = context.registerService(
				ConnectorManagedConnectionFactoryImpl.class.getName(),
				cf, null);
	}

	/**
	 * Unregisters the Siteminder engine service.
	 *
	 * @param context the framework context for the bundle.
	 * @throws Exception
	 */
	public void stop(BundleContext context) throws Exception {
		// Relies on start() having stored the registration. Stopping without a completed start
		// would fail here.
		serviceRegistration.unregister();
	}
}
