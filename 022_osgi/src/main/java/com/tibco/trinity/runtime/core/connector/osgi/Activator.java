/*
 * Bundle activator: when the OSGi framework starts this bundle, it passes the bundle context to
 * ConnectorUtils.init.
 */
package com.tibco.trinity.runtime.core.connector.osgi;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

    @Override
    public void start(BundleContext bundleContext) throws Exception {
        ConnectorUtils.init(bundleContext);
    }

    /**
     * Stop is empty, so nothing that init set up is undone here.
     */
    @Override
    public void stop(BundleContext bundleContext) throws Exception {
    }
}
