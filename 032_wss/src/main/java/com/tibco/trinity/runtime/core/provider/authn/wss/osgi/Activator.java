/*
 * On bundle start, creates a connector managed connection factory and registers it as an OSGi
 * service under that factory's class name. On stop, it unregisters the service.
 */
package com.tibco.trinity.runtime.core.provider.authn.wss.osgi;

import com.tibco.trinity.runtime.core.provider.authn.wss.ConnectorManagedConnectionFactoryImpl;

import java.io.Serializable;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class Activator implements BundleActivator, Serializable {
   
	/**
	 * Holds the handle from start so stop can unregister the same service. stop depends on start
	 * having completed, since the field stays null otherwise.
	 */
	ServiceRegistration serviceRegistration;
	
	
    public void start(BundleContext context) throws Exception {
    	ConnectorManagedConnectionFactoryImpl mcf = new ConnectorManagedConnectionFactoryImpl(false);
    	serviceRegistration = context.registerService(ConnectorManagedConnectionFactoryImpl.class.getName(), mcf, null);
    }
   
    public void stop(BundleContext context) throws Exception {
    	 serviceRegistration.unregister();
    }
}
