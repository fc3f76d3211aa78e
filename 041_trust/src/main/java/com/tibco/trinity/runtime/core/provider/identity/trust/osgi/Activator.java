/*
 * Publishes a managed connection factory as an OSGi service while the bundle is active and
 * withdraws it when the bundle stops; start stores the registration so stop can undo it.
 */
package com.tibco.trinity.runtime.core.provider.identity.trust.osgi;

import com.tibco.trinity.runtime.core.provider.identity.trust.ConnectorManagedConnectionFactoryImpl;

import java.io.Serializable;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * This is the activator that registers the managed connection factory.
 * 
 */
public class Activator implements BundleActivator, Serializable
{
	/**
	 * Set only by start; stop relies on it being non-null.
	 */
	ServiceRegistration serviceRegistration;
    
    public void start(BundleContext context) throws Exception
    {
        // Register the managed connection factory.
    	ConnectorManagedConnectionFactoryImpl factory = new ConnectorManagedConnectionFactoryImpl(false);
    	// Registered under the implementation class name with no properties, so lookups must use
    	// that exact name.
    	serviceRegistration = context.registerService(ConnectorManagedConnectionFactoryImpl.class.getName(), factory, null);
    }

    public void stop(BundleContext context) throws Exception
    {
        serviceRegistration.unregister();
    }
}
