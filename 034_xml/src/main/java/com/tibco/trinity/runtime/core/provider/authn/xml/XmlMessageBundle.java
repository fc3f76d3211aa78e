/*
 * Declares the XML provider's localized messages and logger name; the static block has
 * MessageBundle initialize message fields such as INCORRECT_PWD when the class loads.
 */
package com.tibco.trinity.runtime.core.provider.authn.xml;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class XmlMessageBundle extends MessageBundle
{
	public static final String BUNDLE_NAME = "com.tibco.trinity.runtime.core.provider.authn.xml.Resources"; //$NON-NLS-1$
	public static final String LOGGER = "com.tibco.amx.ra.xml"; //$NON-NLS-1$
	
    public static BundleMessage INCORRECT_PWD;

	private XmlMessageBundle()
	{
		super();
	}
	
	static
	{
	    MessageBundle.initializeMessages( XmlMessageBundle.class );
	}

}
