/*
 * Publishes a connection factory in the OSGi service registry under its class name when the bundle
 * starts, and withdraws it when the bundle stops.
 */
package com.tibco.trinity.runtime.core.provider.authn.saml.osgi;

import com.tibco.trinity.runtime.core.provider.authn.saml.ConnectorManagedConnectionFactoryImpl;

import java.io.Serializable;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class Activator implements BundleActivator, Serializable {

    /**
     * Set by start and read by stop, so start must run before stop.
     */
    ServiceRegistration serviceRegistration;

    @Override
    public void start(BundleContext context) throws Exception {
        ConnectorManagedConnectionFactoryImpl factory = new ConnectorManagedConnectionFactoryImpl(false);
        // No service properties are given, so lookups match on the class name only.
        serviceRegistration = context.registerService(ConnectorManagedConnectionFactoryImpl.class.getName(), factory, null);
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        serviceRegistration.unregister();
    }
}
