/*
 * Registers a connection factory as an OSGi service when the bundle starts, and keeps the
 * registration so that stopping the bundle withdraws it.
 */
package com.tibco.trinity.runtime.core.provider.authn.sample.osgi;

import com.tibco.trinity.runtime.core.provider.authn.sample.ConnectorManagedConnectionFactoryImpl;

import java.io.Serializable;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class Activator implements BundleActivator, Serializable {
	
	/**
	 * Set by start and read by stop, so stop expects start to have succeeded first.
	 */
	ServiceRegistration serviceRegistration;
	
	@Override
	public void start(BundleContext context) throws Exception {
		ConnectorManagedConnectionFactoryImpl cmcfi = new ConnectorManagedConnectionFactoryImpl(false);
		// Registered under the class name with no service properties.
		serviceRegistration = context.registerService(ConnectorManagedConnectionFactoryImpl.class.getName(), cmcfi, null);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		serviceRegistration.unregister();
	}

}
