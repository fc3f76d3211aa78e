/*
 * An OSGi bundle activator. When the bundle starts, it creates a connection factory and registers
 * it as a service under the factory's class name. When the bundle stops, it removes that
 * registration.
 */
package com.tibco.trinity.realm.core.provider.authn.jdbc.osgi;

import com.tibco.trinity.realm.core.provider.authn.jdbc.ConnectorManagedConnectionFactoryImpl;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class Activator implements BundleActivator {
	
	/**
	 * The handle from start is kept here so that stop can remove the same registration.
	 */
	ServiceRegistration registration;

	public void start(BundleContext context) throws Exception {
		ConnectorManagedConnectionFactoryImpl factory = new ConnectorManagedConnectionFactoryImpl(true);
		registration = context.registerService(ConnectorManagedConnectionFactoryImpl.class.getName(), factory, null);
	}

	public void stop(BundleContext context) throws Exception {
		// This step depends on start having already run and set the registration.
		registration.unregister();
	}

}
