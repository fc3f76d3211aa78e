/*
 * Publishes a single LDAP connection factory as an OSGi service while the bundle is active and
 * withdraws it when the bundle stops; it also offers a static lookup of the bundle context from
 * the current thread's context class loader.
 */
package com.tibco.trinity.runtime.core.provider.authn.ldap.osgi;

import com.tibco.trinity.runtime.core.provider.authn.ldap.ConnectorManagedConnectionFactoryImpl;

import java.io.Serializable;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleReference;
import org.osgi.framework.ServiceRegistration;

public class Activator implements BundleActivator, Serializable {

	/**
	 * Set by start and read by stop, so start must have run first.
	 */
	ServiceRegistration serviceRegistration;

	
	public void start(BundleContext context) throws Exception {
		ConnectorManagedConnectionFactoryImpl impl =  new 
				ConnectorManagedConnectionFactoryImpl(false);
		
		// Registered under the implementation's own class name, with no service properties.
		serviceRegistration = context.registerService(
				ConnectorManagedConnectionFactoryImpl.class.getName(), 
				impl, 
				null);
	}

	
	public void stop(BundleContext context) throws Exception {
		// Throws NullPointerException if start never assigned the registration.
		serviceRegistration.unregister();
	}

	
	// Returns the bundle context of the thread's context class loader, or null if it is not a bundle loader.
	public static Object getContext() {
		Object result = null;
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		if (classLoader instanceof BundleReference) {
			result = ((BundleReference)classLoader).getBundle().getBundleContext();
		} 
		return result;									
	}
}
