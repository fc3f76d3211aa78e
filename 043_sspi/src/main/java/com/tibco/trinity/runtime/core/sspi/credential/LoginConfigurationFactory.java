/*
 * Builds JAAS configurations that send every login name to one credential login module as a single
 * REQUISITE entry, passing the caller's options plus the requested name under the NAME key.
 */
package com.tibco.trinity.runtime.core.sspi.credential;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.sspi.CredentialConfiguration;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.login.Configuration;

public class LoginConfigurationFactory {

	/**
	 * Option key the module reads the requested login name from.
	 */
	public static final String NAME = "com.tibco.trinity.runtime.core.sspi.NAME";
	public static final String CLASSLOADER = "com.tibco.trinity.runtime.core.sspi.CLASSLOADER";

	public static Configuration getConfiguration(Map<String, ?> options) {
		if (options == null) {
			return getConfiguration();
		}
		// NAME is reserved because each entry overwrites it with the login name.
		if (options.containsKey(NAME)) {
			throw new IllegalArgumentException(BaseMessageBundle.RESERVED.format(NAME));
		}
		// The copy keeps later changes to the caller's map out of the configuration.
		Map<String, Object> opts = new HashMap<>(options);
		return new CredentialConfiguration(opts, NAME,
				"com.tibco.trinity.runtime.core.provider.credential.CredentialLoginModule");
	}

	public static Configuration getConfiguration() {
		Map<String, Object> opts = new HashMap<>(1);
		return new CredentialConfiguration(opts, NAME,
				"com.tibco.trinity.runtime.core.provider.credential.CredentialLoginModule");
	}

}
