/*
 * Holds the SAML resource bundle name, the logger name returned by the SAML assertion classes, and
 * static message fields. The static block passes this class to initializeMessages once, when the
 * class loads.
 */
package com.tibco.trinity.runtime.core.provider.authn.saml;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class SamlMessageBundle extends MessageBundle
{
	public final static String BUNDLE_NAME = "com.tibco.trinity.runtime.core.provider.authn.saml.Resources";
	public final static String LOGGER = "com.tibco.amx.ra.saml";

	public static BundleMessage SAML_LM_INVALID;
	public static BundleMessage SAML_LM_MULTI_ASSERTIONS;
	public static BundleMessage SAML_LM_NO_ASSERTION;
	public static BundleMessage SAML_LM_NO_ASSERTION_GIVEN;
	public static BundleMessage SAML_LM_NO_ASSERTION_IN_HDR;
	public static BundleMessage SAML_LM_NO_VALUE;

	private SamlMessageBundle() {}
	static { initializeMessages(SamlMessageBundle.class);
	}

}
