/*
 * Publishes a connection factory as an OSGi service while the bundle is active, removing it when
 * the bundle stops.
 */
package com.tibco.trinity.runtime.core.provider.authn.xml.osgi;

import com.tibco.trinity.runtime.core.provider.authn.xml.ConnectorManagedConnectionFactoryImpl;

import java.io.Serializable;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class Activator implements BundleActivator, Serializable {
	/**
	 * Set by start and used by stop, so stop needs start to have run first.
	 */
	ServiceRegistration serviceRegistration;	
	public void start(BundleContext bundleContext) throws Exception {
		ConnectorManagedConnectionFactoryImpl cmcfi=new ConnectorManagedConnectionFactoryImpl(false);
		// Registered under the implementation's class name, with no service properties.
		serviceRegistration=bundleContext.registerService(ConnectorManagedConnectionFactoryImpl.class.getName(), cmcfi, null);
	}
	public void stop(BundleContext bundleContext) throws Exception {
		serviceRegistration.unregister();		
	}
}
