/*
 * Exposes the TLS context, trust store and hostname verifier of an identity setup, together with
 * builders for messaging connection factories and a reflective configuration builder. Builder
 * getters declare RuntimeException, so failures surface unchecked.
 */
package com.tibco.trinity.runtime.base.provider.identity;

import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;

public interface IdentityTrust {

	/**
	 * Kind reported by getIdentityType; the values stand as named.
	 */
	public static enum IdentityType {
		IdentityTrust, IdentitySubject, IdentityMutual
	}

	public IdentityType getIdentityType();

	public SSLContext getSSLContext();

	public KeyStore getTrustStore();

	public IdentityEMSConnectionFactoryBuilder getEMSConnectionFactoryBuilder() throws RuntimeException;
	
	public IdentityQinConnectionFactoryBuilder getQinConnectionFactoryBuilder() throws RuntimeException;
	
	public IdentityGMSConnectionFactoryBuilder getGMSConnectionFactoryBuilder() throws RuntimeException;
	
	/**
	 * @param config_class the configuration class whose static setup methods are invoked reflectively
	 */
	public IdentityTibrvSDConfigurationBuilder getRVConfigurationBuilder(Class<?> config_class) throws RuntimeException;
	
	public HostnameVerifier getHostnameVerifier();
}
