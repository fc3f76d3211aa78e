/*
 * Passes the OSGi bundle context to ProxyLoginModule when this bundle starts; stopping the bundle
 * releases nothing.
 */
package com.tibco.trinity.runtime.core.provider.proxy;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator
{

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start( BundleContext context ) throws Exception
	{
		// The context reaches ProxyLoginModule only here, so the module receives it only after the
		// bundle has started.
		ProxyLoginModule.init( context );
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop( BundleContext context ) throws Exception
	{
	}

}
