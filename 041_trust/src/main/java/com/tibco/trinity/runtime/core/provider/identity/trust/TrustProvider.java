/*
 * Adapts the base trust provider to this package by supplying the provider name, the credential
 * provider names, the login configuration and the exception type, and by building SAML, byte and
 * WS-Security builder factories. Each factory getter first calls the inherited initialize, turning
 * a LoginException into TrustRuntimeException. It then builds a new factory from the inherited
 * trusted key store or, for WS-Security with a Kerberos provider configured, from the Kerberos
 * settings and trust options. WS-Security factories then receive every WS-Security option from the
 * configuration, and the base class's EMS, Qin and GMS builders are wrapped in this package's Impl
 * types.
 */
package com.tibco.trinity.runtime.core.provider.identity.trust;

import com.tibco.trinity.runtime.core.provider.identity.ByteBuilderFactory;
import com.tibco.trinity.runtime.core.provider.identity.IdentityEMSConnectionFactoryBuilder;
import com.tibco.trinity.runtime.core.provider.identity.IdentityEMSConnectionFactoryBuilderImpl;
import com.tibco.trinity.runtime.core.provider.identity.IdentityGMSConnectionFactoryBuilder;
import com.tibco.trinity.runtime.core.provider.identity.IdentityGMSConnectionFactoryBuilderImpl;
import com.tibco.trinity.runtime.core.provider.identity.IdentityQinConnectionFactoryBuilder;
import com.tibco.trinity.runtime.core.provider.identity.IdentityQinConnectionFactoryBuilderImpl;
import com.tibco.trinity.runtime.core.provider.identity.IdentityTrust;
import com.tibco.trinity.runtime.core.provider.identity.WSSBuilderFactory;
import com.tibco.trinity.runtime.core.sspi.ProviderNames;
import com.tibco.trinity.runtime.core.sspi.credential.LoginConfigurationFactory;

import java.security.KeyStore;
import java.util.Map;

import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginException;

/**
 * Provider of the 'Trust' scheme: SAML, byte and WS-Security builder factories.
 *
 */
public class TrustProvider 
extends com.tibco.trinity.runtime.base.provider.identity.trust.TrustProvider
implements IdentityTrust {
	
	/**
	 * Typed as this package's TrustConfiguration so that the Kerberos and WS-Security getters are
	 * available.
	 */
	private final TrustConfiguration trustConfiguration;

	public TrustProvider(TrustConfiguration trustConfiguration, Map<String, ?> configurationParameters)
	throws TrustRuntimeException {
		super(trustConfiguration, configurationParameters);
		this.trustConfiguration = trustConfiguration;
	}

	public TrustProvider(com.tibco.trinity.runtime.base.provider.identity.trust.TrustConfiguration trustConfiguration, 
			KeyStore keyStore) throws TrustRuntimeException {
		super(trustConfiguration, keyStore);
		// The cast throws ClassCastException if the configuration passed in is of another class.
		// This constructor therefore needs this package's TrustConfiguration at runtime, despite
		// its declared parameter type.
		this.trustConfiguration = (TrustConfiguration) trustConfiguration;
	}

	protected String getProviderName() {
		return ProviderNames.trust.toString();
	}
	
	protected String[] getProviderNames() {
		return ProviderNames.getCredentialProviderNames();
	}
	
	protected Configuration getConfiguration(Map<String, ?> configurationParameters) {
		return LoginConfigurationFactory.getConfiguration(configurationParameters);
	}

	/**
	 * These two overrides make the base class's exception hooks produce this package's
	 * TrustRuntimeException.
	 */
	@Override
	protected TrustRuntimeException getException(String message, Throwable cause) {
		return new TrustRuntimeException(message, cause);
	}

	@Override
	protected TrustRuntimeException getException(String message) {
		return new TrustRuntimeException(message);
	}

	@Override
	public SAMLTrustBuilderFactory getSAMLBuilderFactory() {
		try {
			// initialize runs before the factory is built, and a LoginException from it is
			// rethrown unchecked with the cause kept.
			initialize();
		} catch (LoginException e) {
			throw new TrustRuntimeException(e.toString(), e);
		}
		// Any exception from the factory constructor, such as ConfigurationException, is wrapped
		// as well. A null trustedKeyStore does not fail here; it only logs, and the factory's
		// getVerifier throws later.
		try {
			return new SAMLTrustBuilderFactory(trustedKeyStore);
		} catch (Exception e) {
			throw new TrustRuntimeException(e.toString(), e);
		}
	}

	public ByteBuilderFactory getByteBuilderFactory() {
		// The overloads chain down to the two-argument form, passing null for the missing user
		// name and password.
		return getByteBuilderFactory(null);
	}

	public ByteBuilderFactory getByteBuilderFactory(String username) {
		return getByteBuilderFactory(username, null);
	}

	public ByteBuilderFactory getByteBuilderFactory(String username, String password) {
		// TODO Make use of actual user name
		try {
			initialize();
		} catch (LoginException e) {
			throw new TrustRuntimeException(e.toString(), e);
		}
		ByteBuilderFactory byteBuilderFactory = null;
		if ( trustConfiguration.getKerberosServiceProvider() != null ) {
			byteBuilderFactory = new ByteBuilderFactoryImpl(trustedKeyStore);
		} else {
			byteBuilderFactory = new ByteBuilderFactoryImpl(trustedKeyStore);
		}
		return byteBuilderFactory;
	}

	public WSSBuilderFactory getWSSBuilderFactory() {
		return getWSSBuilderFactory(null);
	}

	public WSSBuilderFactory getWSSBuilderFactory(String username) {
		return getWSSBuilderFactory(username, null);
	}

	public WSSBuilderFactory getWSSBuilderFactory(String username, String password) {
		try {
			initialize();
		} catch (LoginException e) {
			throw new TrustRuntimeException(e.toString(), e);
		}
		WSSBuilderFactory wssBuilderFactory = null;
		if ( trustConfiguration.getKerberosServiceProvider() != null ) {
			// A null user name falls back to the configured Kerberos principal name, while the
			// password stays null. For example, getWSSBuilderFactory() with a principal configured
			// builds the factory for that principal.
			if ( username == null ) {
				username = trustConfiguration.getKerberosServicePrincipalName();
			}
			wssBuilderFactory = new WssBuilderFactoryImpl(trustConfiguration.getKerberosServiceProvider(), trustOptions, 
					username, password);
		} else {
			// Without a Kerberos provider, the factory is built from the trusted key store alone,
			// and any user name or password is ignored.
			wssBuilderFactory = new WssBuilderFactoryImpl(trustedKeyStore);
		}
		// Every call copies the configuration's current values, so each returned factory reflects
		// the configuration as it was at call time. Nulls stored by the key type and revocation
		// setters are passed through as they are.
		wssBuilderFactory.setEncryptionAlgorithm(trustConfiguration.getWssEncryptionAlgorithm());
		wssBuilderFactory.setKeyEncryptionAlgorithm(trustConfiguration.getWssKeyEncryptionAlgorithm());
		wssBuilderFactory.setBspCompliant(trustConfiguration.getWssBspCompliant());
		wssBuilderFactory.setTimeStampStrict(trustConfiguration.getWssStrictTimeStamp());
		wssBuilderFactory.setSoapActor(trustConfiguration.getWssSoapActor());
		wssBuilderFactory.setTimeStampTTL(trustConfiguration.getWssTimeStampTTL());
		wssBuilderFactory.setTimeStampFutureTTL(trustConfiguration.getWssTimeStampFutureTTL());
		wssBuilderFactory.setEnableSignatureConfirmation(trustConfiguration.getWssEnableSignatureConfirmation());
		wssBuilderFactory.setKeyType(trustConfiguration.getWssKeyType());
		wssBuilderFactory.setCertificateRevocationURL(trustConfiguration.getWssCertificateRevocationURL());
		wssBuilderFactory.setCertificateRevocationReloadInterval(trustConfiguration.getWssCertificateRevocationReloadInterval());
		return wssBuilderFactory;
	}

	@Override
	public IdentityEMSConnectionFactoryBuilder getEMSConnectionFactoryBuilder() 
	throws TrustRuntimeException {
		// Wraps whatever the base class's getter returns in this package's Impl type so it
		// satisfies IdentityEMSConnectionFactoryBuilder. The Qin and GMS getters below follow the
		// same pattern.
		return new IdentityEMSConnectionFactoryBuilderImpl(super.getEMSConnectionFactoryBuilder());
	}

	@Override
	public IdentityQinConnectionFactoryBuilder getQinConnectionFactoryBuilder() 
	throws TrustRuntimeException {
		return new IdentityQinConnectionFactoryBuilderImpl(super.getQinConnectionFactoryBuilder());
	}

	@Override
	public IdentityGMSConnectionFactoryBuilder getGMSConnectionFactoryBuilder() 
	throws TrustRuntimeException {
		return new IdentityGMSConnectionFactoryBuilderImpl(super.getGMSConnectionFactoryBuilder());
	}

}
