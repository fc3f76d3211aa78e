/*
 * Registers a connection factory as an OSGi service under its class name when the bundle starts,
 * and unregisters it when the bundle stops.
 */
package com.tibco.trinity.runtime.core.provider.authn.self.osgi;

import com.tibco.trinity.runtime.core.provider.authn.self.ConnectorManagedConnectionFactoryImpl;

import java.io.Serializable;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class Activator implements BundleActivator , Serializable{
	/**
	 * Handle kept from start so stop can withdraw the same registration.
	 */
	ServiceRegistration serviceRegistration;
	
	@Override
	public void start(BundleContext bundleContext) throws Exception {
		ConnectorManagedConnectionFactoryImpl f = new ConnectorManagedConnectionFactoryImpl(false);
		// Registered without service properties.
		serviceRegistration = bundleContext.registerService(ConnectorManagedConnectionFactoryImpl.class.getName(), f, null);
	}

	@Override
	public void stop(BundleContext bundleContext) throws Exception {
		// Requires a completed start; otherwise the field is still null.
		serviceRegistration.unregister();
	}

}
