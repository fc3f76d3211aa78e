/*
 * On bundle start, creates one managed connection factory with a JVM flag of false and registers
 * it as an OSGi service under that class's name. On stop, the registration kept in the field is
 * removed.
 */
package com.tibco.trinity.runtime.core.provider.credential.password.osgi;

import com.tibco.trinity.runtime.core.provider.credential.password.ConnectorManagedConnectionFactoryImpl;

import java.io.Serializable;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * Class performing OSGi lifecycle operations for the password credential plugin.
 * 
 */
public class Activator implements BundleActivator, Serializable {

    /**
     * Set only by start, so stop relies on start having completed.
     */
    ServiceRegistration serviceRegistration;

    public void start(BundleContext bundleContext) throws Exception {
        ConnectorManagedConnectionFactoryImpl container = new ConnectorManagedConnectionFactoryImpl(
                false);
        // Registered with no service properties.
        serviceRegistration = bundleContext.registerService(ConnectorManagedConnectionFactoryImpl.class.getName(),
                container, null);
    }

    public void stop(BundleContext bundleContext) throws Exception {
        serviceRegistration.unregister();
    }
}
