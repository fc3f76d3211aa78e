package com.tibco.trinity.runtime.core.provider.authn.siteminder.pool;

import com.tibco.trinity.runtime.core.provider.authn.siteminder.SiteminderMessageBundle;
import com.tibco.trinity.runtime.core.provider.authn.siteminder.exceptions.SiteminderRuntimeException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import netegrity.siteminder.javaagent.AgentAPI;
import netegrity.siteminder.javaagent.InitDef;

/**
 * This class is a pool of Siteminder Native agents indexed by a {@link PoolKey} (a combination of
 * configuration name and secret).
 *
 * @see AgentAPI
 * @see PoolKey
 */
public class AgentApiPool extends ConcurrentHashMap<PoolKey, AgentAPI> {

	/** How many providers hold each pooled agent. */
	private final Map<AgentAPI, Integer> holders = new HashMap<AgentAPI, Integer>();

	/**
	 * Gets the key's agent for one more holder, who hands it back through release.
	 */
	public synchronized AgentAPI hold(PoolKey key) {
		AgentAPI agentApi = get(key);
		Integer count = holders.get(agentApi);
		holders.put(agentApi, count == null ? 1 : count + 1);
		return agentApi;
	}

	/**
	 * Hands back one holder's agent. Only the last holder's release takes it out of the pool and
	 * returns true, so that the caller uninitialises it while no other provider uses it.
	 */
	public synchronized boolean release(PoolKey key, AgentAPI agentApi) {
		Integer count = holders.remove(agentApi);
		if (count != null && count > 1) {
			holders.put(agentApi, count - 1);
			return false;
		}
		remove(key, agentApi);
		return true;
	}

	/**
	 * On a miss, an agent is created, configured and initialised, then pooled. The key must be a
	 * PoolKey, or the cast below throws.
	 */
	@Override
	public AgentAPI get(Object key) {
		// get any existing Agent Api instance from pool.
		AgentAPI agentApi = super.get(key);

		// If agent Api does not exist in pool, create one on the fly and return it.
		if (agentApi == null) {
			PoolKey poolKey = (PoolKey) key;
			int status;
			String message;
			InitDef idef = new InitDef();
			agentApi = new AgentAPI();

			// Try to configure.
			try {
				// Any Throwable from the native library, including errors, is wrapped in the
				// module's runtime exception.
				status = agentApi.getConfig(idef, poolKey.getConfigName(), poolKey.getSecret());
			} catch (Throwable t) {
				message = SiteminderMessageBundle.lib_error.format(t);
				throw new SiteminderRuntimeException(message);
			}
			// A non-zero status means failure. The agent is then never added to the pool.
			if (status != 0) {
				message = SiteminderMessageBundle.get_config_failed.format();
				throw new SiteminderRuntimeException(message);
			}

			// Init
			status = agentApi.init(idef);
			if (status != 0) {
				message = SiteminderMessageBundle.api_init_failed.format(status);
				throw new SiteminderRuntimeException(message);
			}

			// put into pool.
			AgentAPI existingAgentApi = putIfAbsent(poolKey, agentApi);

			// If there was no AgentApi instance for the current key, use the
			// AgentApi instance that this thread created.
			if (existingAgentApi == null) {
				return agentApi;
			}
			// If there was an AgentApi instance for the current key,
			// but this thread did not create it, unInit this thread's AgentApi
			// instance and return the existing instance.
			else if (existingAgentApi != agentApi) {
				// Two threads can miss on the same key at once. The losing thread uninitialises
				// its own agent, so only the pooled agent stays live.
				agentApi.unInit();
				return existingAgentApi;
			}
		}
		return agentApi;
	}
}
