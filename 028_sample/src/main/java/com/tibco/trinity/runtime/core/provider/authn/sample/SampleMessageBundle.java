/*
 * Holds the sample provider's localized messages and logger name; the static initializer passes
 * the class to MessageBundle.initializeMessages, which runs before any message field can be read.
 */
package com.tibco.trinity.runtime.core.provider.authn.sample;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class SampleMessageBundle extends MessageBundle {
	public static BundleMessage SAMPLECONFIGURATION_REQ;
	public static BundleMessage SAMPLE_LM_WRONG_PWD;
	public static BundleMessage SAMPLE_LM_WRONG_UN;
	public static final String BUNDLE_NAME = "com.tibco.trinity.runtime.core.provider.authn.sample.Resources";
	public static final String LOGGER = "com.tibco.amx.ra.sample";

	private SampleMessageBundle() {
	}

	static {
		MessageBundle.initializeMessages(SampleMessageBundle.class);
	}
}
