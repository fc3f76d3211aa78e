/*
 * Declares localized message constants, which the static block sets through MessageBundle from the
 * resource bundle named by BUNDLE_NAME.
 */
package com.tibco.trinity.runtime.core.provider.proxy;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class ProxyMessageBundle extends MessageBundle
{
	public static final String	BUNDLE_NAME		   = "com.tibco.trinity.runtime.core.provider.proxy.Resources";

	public static BundleMessage	PROXYLM_CANT_LOAD;
	public static BundleMessage	PROXYLM_NO_BUNDLE;
	public static BundleMessage	PROXYLM_NO_BUNDLES;
	public static BundleMessage	PROXYLM_NOT_INIT;

	static
	{
		// Runs when the class first loads, so the message fields are set before outside code can
		// read them.
		MessageBundle.initializeMessages( ProxyMessageBundle.class );
	}

	private ProxyMessageBundle()
	{
		super();
	}

}
