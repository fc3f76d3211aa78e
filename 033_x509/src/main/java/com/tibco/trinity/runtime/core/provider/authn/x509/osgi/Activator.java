/*
 * OSGi bundle activator that, on bundle start, creates a connection factory and publishes it in
 * the service registry under its class name, then withdraws that registration on stop.
 */
package com.tibco.trinity.runtime.core.provider.authn.x509.osgi;

import com.tibco.trinity.runtime.core.provider.authn.x509.ConnectorManagedConnectionFactoryImpl;

import java.io.Serializable;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class Activator implements BundleActivator, Serializable {
	ServiceRegistration serviceRegistration;

	@Override
	public void start(BundleContext context) throws Exception {
		ConnectorManagedConnectionFactoryImpl cmfi = new ConnectorManagedConnectionFactoryImpl(false);
		serviceRegistration = context.registerService(
				ConnectorManagedConnectionFactoryImpl.class.getName(), cmfi,
				null);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Relies on the registration saved by start, so start must have completed first.
		serviceRegistration.unregister();
	}

}
