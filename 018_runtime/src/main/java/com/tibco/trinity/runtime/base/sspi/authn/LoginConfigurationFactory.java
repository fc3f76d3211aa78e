/*
 * Builds JAAS Configurations that send every entry name to the AuthNLoginModule class. Caller
 * options are copied into a fresh map, and the NAME key is reserved because LoginConfiguration
 * fills it with the entry name being looked up. A null options map gives a configuration with no
 * options besides NAME. The other five constants are not read in this class.
 */
package com.tibco.trinity.runtime.base.sspi.authn;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.sspi.LoginConfiguration;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.login.Configuration;

public class LoginConfigurationFactory {

	public static final String NAME = "com.tibco.trinity.runtime.core.sspi.NAME";

	public static final String ROLE = "com.tibco.trinity.runtime.core.sspi.ROLE";

	public static final String CLOSE_CONNECTION_ON_COMMIT = "com.tibco.trinity.runtime.core.sspi.CLOSE_CONNECTION_ON_COMMIT";

	public static final String VALIDITY_OVERRIDE = "com.tibco.trinity.runtime.core.provider.authn.override.samlValiditySeconds";

	public static final String ISSUER_OVERRIDE = "com.tibco.trinity.runtime.core.provider.authn.override.samlIssuer";

	public static final String ENABLE_SAML11_OVERRIDE = "com.tibco.trinity.runtime.core.provider.authn.override.enableSAML11Assertion";

	public static Configuration getConfiguration(final Map<String, ?> options) {
		if (options == null) {
			return getConfiguration();
		} else if (options.containsKey(NAME)) {
			throw new IllegalArgumentException(BaseMessageBundle.RESERVED.format(NAME));
		} else {
			// Copying keeps later changes to the caller's map from reaching the configuration and
			// widens the values to Object.
			final Map<String, Object> map = new HashMap<>(options);
			return new LoginConfiguration(map, NAME, "com.tibco.trinity.runtime.base.provider.authn.AuthNLoginModule");
		}
	}

	public static Configuration getConfiguration() {
		return new LoginConfiguration(new HashMap<String, Object>(), NAME, "com.tibco.trinity.runtime.base.provider.authn.AuthNLoginModule");
	}
}
