/*
 * Publishes a connection factory as an OSGi service when the bundle starts and withdraws it when
 * the bundle stops; start must have run before stop.
 */
package com.tibco.trinity.runtime.core.provider.authn.tivoli.osgi;

import com.tibco.trinity.runtime.core.provider.authn.tivoli.ConnectorManagedConnectionFactoryImpl;

import java.io.Serializable;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * Activator for authentication plug-in
 * 
 * 
 */
public class Activator implements BundleActivator,  Serializable {
	/**
	 * Set by start and used by stop to unregister the same service.
	 */
	ServiceRegistration serviceRegistration ;
	
	@Override
	public void start(BundleContext context) throws Exception {
		
		ConnectorManagedConnectionFactoryImpl host = new ConnectorManagedConnectionFactoryImpl(false);
		// Registered under the implementation class name, with no service properties.
		serviceRegistration = context.registerService(ConnectorManagedConnectionFactoryImpl.class.getName(), host, null);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		serviceRegistration.unregister();
	}
}
