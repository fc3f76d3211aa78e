package com.tibco.trinity.runtime.core.sspi.oOOO;

import java.util.Map;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

public class CredentialConfiguration extends Configuration {

	private final Map<String, Object> options;

	private final String nameKey, loginModuleClass;

	public CredentialConfiguration(Map<String, Object> options, String nameKey,
			String loginModuleClass) {
		this.options = options;
		this.nameKey = nameKey;
		this.loginModuleClass = loginModuleClass;
	}

	@Override
	public void refresh() {
		// do nothing
	}

	/**
	 * Every name gets one REQUISITE entry for the same module. The name reaches the module's
	 * options under nameKey, replacing the name from the previous call.
	 */
	@Override
	public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
		options.put(nameKey, name);
		AppConfigurationEntry config = new AppConfigurationEntry(loginModuleClass,
				AppConfigurationEntry.LoginModuleControlFlag.REQUISITE, options);
		return new AppConfigurationEntry[] { config };
	}

}
