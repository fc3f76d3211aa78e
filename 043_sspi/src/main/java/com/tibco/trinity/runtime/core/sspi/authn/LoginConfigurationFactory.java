package com.tibco.trinity.runtime.core.sspi.authn;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.sspi.CredentialConfiguration;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.login.Configuration;
import javax.security.auth.spi.LoginModule;

/**
 * Creates a javax.security.auth.login.Configuration instance that defines the AuthNLoginModule.
 * Supports using an alternative login module as delegate, passed under the MODULE option.
 * The configuration factory accepts a MAP holding AuthNLoginModule options such as:
 * <ul>
 * 	<li>ROLE
 * 	<li>CLOSE_CONNECTION_ON_COMMIT
 * 	<li>VALIDITY_OVERRIDE
 * 	<li>ISSUER_OVERRIDE
 * 	<li>ENABLE_SAML11_OVERRIDE
 * 	<li>ENABLE_PURGE_ATTRIBUTES_OVERRIDE
 * 	<li>DISABLE_TOKEN_SIGNING_OVERRIDE
 * </ul>
 * The NAME and MODULE keys are reserved.
 * @see javax.security.auth.login.Configuration
 * @see com.tibco.trinity.runtime.core.provider.authn.AuthNLoginModule
 * 
 */
public class LoginConfigurationFactory {
	/**
	 * NAME and MODULE are reserved keys; callers may not supply them in the options map.
	 */
	public static final String NAME = "com.tibco.trinity.runtime.core.sspi.NAME";
	public static final String MODULE = "com.tibco.trinity.runtime.core.sspi.MODULE";
	
	public static final String ROLE = "com.tibco.trinity.runtime.core.sspi.ROLE";
	public static final String CLOSE_CONNECTION_ON_COMMIT = "com.tibco.trinity.runtime.core.sspi.CLOSE_CONNECTION_ON_COMMIT";
	
	public static final String VALIDITY_OVERRIDE = "com.tibco.trinity.runtime.core.provider.authn.override.samlValiditySeconds";
	public static final String ISSUER_OVERRIDE = "com.tibco.trinity.runtime.core.provider.authn.override.samlIssuer";
	public static final String ENABLE_SAML11_OVERRIDE = "com.tibco.trinity.runtime.core.provider.authn.override.enableSAML11Assertion";
	public static final String ENABLE_PURGE_ATTRIBUTES_OVERRIDE = "com.tibco.trinity.runtime.core.provider.authn.override.enableSAMLAttributesPurge";
	public static final String DISABLE_TOKEN_SIGNING_OVERRIDE = "com.tibco.trinity.runtime.core.provider.authn.override.tokenSigner";

	
	/**
	 * Returns a configuration for the AuthNLoginModule that delegates to the given login module.
	 * @param config The configuration options.
	 * @param delegate The login module to delegate to; if null, the options alone are used.
	 */
	public static Configuration getConfiguration(Map<String, ?> config, LoginModule delegate) {
		// With no delegate the options-only overload handles the map.
		if (null == delegate) { 
			return getConfiguration(config);
		}
		
		// Copy so the caller's map is never changed by the MODULE entry, and a null map becomes an
		// empty one.
		Map<String, Object> cfg = config == null ?
				new HashMap<String, Object>() :
				new HashMap<String, Object>(config);
		// Reserved keys in the caller's options raise IllegalArgumentException before any
		// configuration is built.
		if (cfg.containsKey(NAME)) {
			throw new IllegalArgumentException(BaseMessageBundle.RESERVED.format(NAME));
		}
		if (cfg.containsKey(MODULE)) {
			throw new IllegalArgumentException(BaseMessageBundle.RESERVED.format(MODULE));
		}
		// The delegate instance itself is passed as an option value under MODULE.
		cfg.put(MODULE, delegate);
		
		// The login module class is named by string, so renaming it means changing this literal in
		// all three overloads.
		return new CredentialConfiguration(cfg, NAME, "com.tibco.trinity.runtime.core.provider.authn.AuthNLoginModule");
	}
	
	/**
	 * Returns a configuration for the AuthNLoginModule.
	 * @param config The configuration options.
	 */
	public static Configuration getConfiguration(Map<String, ?> config) {
		// A null map gives the configuration without options.
		if (null == config) {
			return getConfiguration();
		}
		if (config.containsKey(NAME)) {
			throw new IllegalArgumentException(BaseMessageBundle.RESERVED.format(NAME));
		}
		
		// Copied into a fresh Map<String, Object>, so later changes to the caller's map are not
		// seen here.
		final Map<String, Object> cfg = new HashMap<String, Object>(config);
		return new CredentialConfiguration(cfg, NAME, "com.tibco.trinity.runtime.core.provider.authn.AuthNLoginModule");
	}

	/**
	 * @return a configuration for the AuthNLoginModule without options.
	 */
	public static Configuration getConfiguration() {
		return new CredentialConfiguration(new HashMap<String, Object>(), NAME, "com.tibco.trinity.runtime.core.provider.authn.AuthNLoginModule");
	}
}
