package com.tibco.trinity.runtime.base.sspi.A;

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
		// The entry name is written into the shared options map on every lookup, so the login
		// module receives it under nameKey; the previous name is overwritten.
		options.put(nameKey, name);
		final AppConfigurationEntry entry = new AppConfigurationEntry(loginModuleName, AppConfigurationEntry.LoginModuleControlFlag.REQUISITE, options);
		// Always a single REQUISITE entry for the configured module, whatever name is asked for.
		return new AppConfigurationEntry[] { entry };
	}

	@Override
	public void refresh() {}
}
