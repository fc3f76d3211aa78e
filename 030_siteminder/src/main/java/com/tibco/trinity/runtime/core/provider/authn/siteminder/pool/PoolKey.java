package com.tibco.trinity.runtime.core.provider.authn.siteminder.pool;

/**
 * This class is a composite key for AgentApi pool. It is composed of two values
 * 1. configuration name and
 * 2. secret key of the configuration.
 */
public class PoolKey {

	private final String configName;
	private String secret;

	public PoolKey(String configName, String secret) {
		this.configName = configName;
		this.secret = secret;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		} else if (obj instanceof PoolKey) {
			PoolKey that = (PoolKey) obj;
			if (that.configName.equals(configName) && that.secret.equals(secret)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Both fields are combined with XOR, matching equals, which compares both. Both fields
		// must be non-null, or equals and hashCode throw.
		return configName.hashCode() ^ secret.hashCode();
	}

	public String getConfigName() {
		return configName;
	}

	public String getSecret() {
		return secret;
	}
}
