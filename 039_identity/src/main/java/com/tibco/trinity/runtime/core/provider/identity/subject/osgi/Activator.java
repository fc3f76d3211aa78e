/*
 * OSGi bundle activator that publishes a connector managed connection factory as a service while
 * the bundle runs, registering it on start and unregistering it on stop.
 */
package com.tibco.trinity.runtime.core.provider.identity.subject.osgi;

import com.tibco.trinity.runtime.core.provider.identity.subject.ConnectorManagedConnectionFactoryImpl;

import java.io.Serializable;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class Activator implements BundleActivator, Serializable {
	/**
	 * Set only by start, so stop relies on start having run first.
	 */
	ServiceRegistration	serviceRegistration;

	public void start (BundleContext ctx) throws Exception
	{
		ConnectorManagedConnectionFactoryImpl factory = new ConnectorManagedConnectionFactoryImpl (false);
		// Registered under the implementation class name with no service properties.
		serviceRegistration = ctx.registerService (ConnectorManagedConnectionFactoryImpl.class.getName (), factory, null);
	}

	public void stop (BundleContext ctx) throws Exception
	{
		serviceRegistration.unregister ();
	}
}
