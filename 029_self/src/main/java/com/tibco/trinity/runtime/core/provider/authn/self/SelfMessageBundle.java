/*
 * Message bundle for this provider: the static block registers its messages when the class loads,
 * and the private constructor prevents instances.
 */
package com.tibco.trinity.runtime.core.provider.authn.self;

import com.tibco.neo.localized.MessageBundle;

public class SelfMessageBundle extends MessageBundle {
	static {
		initializeMessages(SelfMessageBundle.class);
	}

	public static final String BUNDLE_NAME = "com.tibco.trinity.runtime.core.provider.authn.self.Resources";
	public static final String LOGGER = "com.tibco.amx.ra.self";

	private SelfMessageBundle() {
	}
}
