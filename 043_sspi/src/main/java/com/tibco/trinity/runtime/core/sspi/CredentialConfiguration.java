package com.tibco.trinity.runtime.core.sspi;

import java.util.HashMap;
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
	 * options under nameKey, in a copy of the options made for this call.
	 */
	@Override
	public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
		Map<String, Object> entryOptions = new HashMap<String, Object>(options);
		entryOptions.put(nameKey, name);
		AppConfigurationEntry config = new AppConfigurationEntry(loginModuleClass,
				AppConfigurationEntry.LoginModuleControlFlag.REQUISITE, entryOptions);
		return new AppConfigurationEntry[] { config };
	}

}
