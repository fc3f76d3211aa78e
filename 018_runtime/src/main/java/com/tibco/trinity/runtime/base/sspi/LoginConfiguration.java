package com.tibco.trinity.runtime.base.sspi;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

/**
 * Generic {@link Configuration} that uses the specified JAAS login module for
 * an arbitrary entry name.
 */
public class LoginConfiguration extends Configuration {
	private final Map<String, Object> options;
	private final String nameKey;
	private final String loginModuleName;

	public LoginConfiguration(final Map<String, Object> options, final String nameKey, final String loginModuleName) {
		this.options = options;
		this.nameKey = nameKey;
		this.loginModuleName = loginModuleName;
	}

	@Override
	public AppConfigurationEntry[] getAppConfigurationEntry(final String name) {
		// The entry name is written into a copy of the options made for this lookup, so the login
		// module receives it under nameKey.
		final Map<String, Object> entryOptions = new HashMap<String, Object>(options);
		entryOptions.put(nameKey, name);
		final AppConfigurationEntry entry = new AppConfigurationEntry(loginModuleName, AppConfigurationEntry.LoginModuleControlFlag.REQUISITE, entryOptions);
		// Always a single REQUISITE entry for the configured module, whatever name is asked for.
		return new AppConfigurationEntry[] { entry };
	}

	@Override
	public void refresh() {}
}
