/*
 * Holds the localized messages for reading, parsing, validating and saving XML configuration, as
 * static fields that are filled once when the class loads.
 */
package com.tibco.trinity.runtime.core.provider.xml.util;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class XMLUtilMessageBundle extends MessageBundle{
	public static final String LOGGER = "com.tibco.amx.ra.authxml";
	public static final String BUNDLE_NAME = "com.tibco.trinity.runtime.core.provider.xml.util.Resources";
	/**
	 * These fields are left unassigned and non-final so that the static initializer below can set
	 * them.
	 */
	public static BundleMessage XMLCONFIG_VALIDATION_ERR;
    public static BundleMessage XMLCONFIG_READ;
    public static BundleMessage XMLCONFIG_PARSE_ERR;
    public static BundleMessage XMLCONFIG_ERRONEOUS_DATA;
    public static BundleMessage XMLCONFIG_SAVE_START;
    public static BundleMessage XMLCONFIG_SAVE_END;
    public static BundleMessage XMLCONFIG_SAVE_ERR;
    
    /**
     * The private constructor blocks instances, so callers use only the static fields.
     */
    private XMLUtilMessageBundle(){
    	
    }
    
    static{
    	// This runs before any field is first read, so callers never see the messages unset.
    	MessageBundle.initializeMessages(XMLUtilMessageBundle.class);
    }
}
