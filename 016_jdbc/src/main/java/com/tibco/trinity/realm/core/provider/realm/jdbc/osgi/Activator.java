/*
 * Bundle lifecycle hook: start builds one connection factory, constructed with true, and publishes
 * it in the OSGi registry under its class name with no properties. stop withdraws that same
 * registration.
 */
package com.tibco.trinity.realm.core.provider.realm.jdbc.osgi;

import com.tibco.trinity.realm.core.provider.realm.jdbc.ConnectorManagedConnectionFactoryImpl;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class Activator implements BundleActivator {
    ServiceRegistration registration;

    @Override
    public void start(BundleContext context) throws Exception {
        ConnectorManagedConnectionFactoryImpl cmcf = new ConnectorManagedConnectionFactoryImpl(true);
        registration = context.registerService(ConnectorManagedConnectionFactoryImpl.class.getName(), cmcf, null);
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        // Relies on start having completed, because registration stays null otherwise.
        registration.unregister();
    }
}
