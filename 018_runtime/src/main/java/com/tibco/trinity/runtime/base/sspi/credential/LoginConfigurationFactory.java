/*
 * Builds JAAS Configurations for CredentialLoginModule in the same way as the authn factory. Null
 * options give an empty option map, options that already hold NAME are rejected, and any other
 * options are copied before being wrapped.
 */
package com.tibco.trinity.runtime.base.sspi.credential;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.sspi.LoginConfiguration;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.login.Configuration;

public class LoginConfigurationFactory {

	public static final String NAME = "com.tibco.trinity.runtime.core.sspi.NAME";

	/**
	 * CLASSLOADER is declared as an option key, but this class never reads it.
	 */
	public static final String CLASSLOADER = "com.tibco.trinity.runtime.core.sspi.CLASSLOADER";

	public static Configuration getConfiguration(final Map<String, ?> options) {
		if (options == null) {
			return getConfiguration();
		} else if (options.containsKey(NAME)) {
			throw new IllegalArgumentException(BaseMessageBundle.RESERVED.format(NAME));
		} else {
			final Map<String, Object> map = new HashMap<>(options);
			return new LoginConfiguration(map, NAME, "com.tibco.trinity.runtime.base.provider.credential.CredentialLoginModule");
		}
	}

	public static Configuration getConfiguration() {
		return new LoginConfiguration(new HashMap<String, Object>(1), NAME, "com.tibco.trinity.runtime.base.provider.credential.CredentialLoginModule");
	}
}
