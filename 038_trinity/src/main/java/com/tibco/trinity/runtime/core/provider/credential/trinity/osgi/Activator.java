/*
 * When the bundle starts, registers one ConnectorManagedConnectionFactoryImpl, built without the
 * TSC password call, as an OSGi service under its class name. The service is unregistered when the
 * bundle stops.
 */
package com.tibco.trinity.runtime.core.provider.credential.trinity.osgi;

import com.tibco.trinity.runtime.core.provider.credential.trinity.ConnectorManagedConnectionFactoryImpl;

import java.io.Serializable;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class Activator implements BundleActivator, Serializable {

    ServiceRegistration serviceRegistration;

    @Override
    public void start(BundleContext context) throws Exception {
        ConnectorManagedConnectionFactoryImpl mcf = new ConnectorManagedConnectionFactoryImpl(false);
        serviceRegistration = context.registerService(ConnectorManagedConnectionFactoryImpl.class.getName(), mcf,
                null);
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        // Assumes start ran first, since serviceRegistration is only assigned there.
        serviceRegistration.unregister();
    }
}
