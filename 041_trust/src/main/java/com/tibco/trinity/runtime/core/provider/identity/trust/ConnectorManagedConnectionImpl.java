/*
 * Serves as the connector-level managed connection for the trust scheme. It builds one
 * TrustProvider from the given configuration, and each IdentityTrust query method except
 * getConnection forwards to that provider: SSL context, trust store, SAML, byte and WS-Security
 * builder factories, EMS, Qin, GMS and RV builders. getConnection hands out
 * IdentityTrustConnection handles that point back at this object and registers each one through
 * the inherited addConnection. The provider is fixed at construction, so all handles from one
 * managed connection share it.
 */
package com.tibco.trinity.runtime.core.provider.identity.trust;

import com.tibco.trinity.runtime.base.provider.identity.IdentityTibrvSDConfigurationBuilder;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnection;
import com.tibco.trinity.runtime.core.provider.identity.ByteBuilderFactory;
import com.tibco.trinity.runtime.core.provider.identity.IdentityBuilderFactory;
import com.tibco.trinity.runtime.core.provider.identity.IdentityEMSConnectionFactoryBuilder;
import com.tibco.trinity.runtime.core.provider.identity.IdentityGMSConnectionFactoryBuilder;
import com.tibco.trinity.runtime.core.provider.identity.IdentityQinConnectionFactoryBuilder;
import com.tibco.trinity.runtime.core.provider.identity.IdentityTrust;
import com.tibco.trinity.runtime.core.provider.identity.IdentityTrustConnection;
import com.tibco.trinity.runtime.core.provider.identity.WSSBuilderFactory;

import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.security.auth.Subject;

/**
 * An implementation of an EIS-specific ManagedConnection for the
 * 'Trust' security scheme.
 *
 */
public class ConnectorManagedConnectionImpl extends ConnectorManagedConnection implements IdentityTrust {

	/**
	 * Assigned once in the constructor and read by every delegating method below.
	 */
	private final TrustProvider trustProvider;

	public ConnectorManagedConnectionImpl(TrustConfiguration trustConfiguration, 
	  Map<String, ?> configurationParameters) {
		// The base class receives the raw parameter map first, and the same map is then passed to
		// the provider.
		super(configurationParameters);
		// Any failure while building the provider, checked or unchecked, is rethrown as
		// TrustRuntimeException with its toString as the message and the original as the cause.
		// Callers therefore see one unchecked type, and the final field is never left unassigned.
		try {
			trustProvider = new TrustProvider(trustConfiguration, configurationParameters);
		} catch (Exception e) {
			throw new TrustRuntimeException(e.toString(), e);
		}
	}

	// IdentityTrust methods delegated to trustProvider
	public com.tibco.trinity.runtime.base.provider.identity.IdentityTrust.IdentityType getIdentityType() {
		return trustProvider.getIdentityType();
	}

	@Override
	public IdentityTrustConnection getConnection(Subject subject, ConnectionRequestInfo requestInfo) 
	throws ResourceException {
		// Each call yields a new handle bound to this managed connection; the subject and request
		// info are not consulted here.
		final IdentityTrustConnection connection = new IdentityTrustConnection(this);
		addConnection(connection);
		return connection;
	}

	public SSLContext getSSLContext() 
	throws TrustRuntimeException {
		return trustProvider.getSSLContext();
	}

	public KeyStore getTrustStore() {
		return trustProvider.getTrustStore();
	}

	public IdentityBuilderFactory getSAMLBuilderFactory() 
	throws TrustRuntimeException {
		return trustProvider.getSAMLBuilderFactory();
	}

	public ByteBuilderFactory getByteBuilderFactory() 
	throws RuntimeException {
		return trustProvider.getByteBuilderFactory();
	}

	public ByteBuilderFactory getByteBuilderFactory(String username) {
		return trustProvider.getByteBuilderFactory(username);
	}

	public ByteBuilderFactory getByteBuilderFactory(String username, String password) 
	throws RuntimeException {
		return trustProvider.getByteBuilderFactory(username, password);
	}

	public WSSBuilderFactory getWSSBuilderFactory() {
		return trustProvider.getWSSBuilderFactory();
	}

	public WSSBuilderFactory getWSSBuilderFactory(String username) {
		return trustProvider.getWSSBuilderFactory(username);
	}

	public WSSBuilderFactory getWSSBuilderFactory(String username, String password) 
	throws RuntimeException {
		return trustProvider.getWSSBuilderFactory(username, password);
	}

	@Override
	public IdentityEMSConnectionFactoryBuilder getEMSConnectionFactoryBuilder() 
	throws RuntimeException {
		return trustProvider.getEMSConnectionFactoryBuilder();
	}

	@Override
	public IdentityQinConnectionFactoryBuilder getQinConnectionFactoryBuilder() 
	throws RuntimeException {
		return trustProvider.getQinConnectionFactoryBuilder();
	}

	@Override
	public IdentityGMSConnectionFactoryBuilder getGMSConnectionFactoryBuilder() 
	throws RuntimeException {
		return trustProvider.getGMSConnectionFactoryBuilder();
	}

	public HostnameVerifier getHostnameVerifier() {
		return trustProvider.getHostnameVerifier();
	}

	public IdentityTibrvSDConfigurationBuilder getRVConfigurationBuilder(Class<?> StorageClass) 
	throws RuntimeException {
		return trustProvider.getRVConfigurationBuilder(StorageClass);
	}

}
