/*
 * Implements an OSGi bundle activator whose start and stop callbacks both do nothing.
 */
package com.tibco.trinity.runtime.core.wss;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * A very simple bundle activator
 * 
 * @deprecated
 */
@Deprecated
public class Activator implements BundleActivator {

	/**
	 * Starting the bundle ignores the context and registers nothing.
	 */
	@Override
	public void start(BundleContext context) throws Exception {
	}

	/**
	 * Stopping has nothing to release, since start acquires nothing.
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
	}

}
