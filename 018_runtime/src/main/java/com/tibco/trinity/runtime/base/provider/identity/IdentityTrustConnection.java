/*
 * Wraps a managed connection as a handle that answers every IdentityTrust call by casting the held
 * managed connection and forwarding to it. The constructor rejects managed connections that do not
 * implement IdentityTrust, so each later cast succeeds. Close handling is left to the connector
 * base class.
 */
package com.tibco.trinity.runtime.base.provider.identity;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorConnection;
import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorManagedConnection;

import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.resource.ResourceException;

/**
 * Connection handle that exposes the {@link IdentityTrust} accessors of the underlying managed connection.
 */
public class IdentityTrustConnection extends ConnectorConnection implements IdentityTrust {

	/**
	 * The superclass constructor runs before the check, so a mismatched managed connection is
	 * passed to it and only then rejected with a ClassCastException carrying a formatted message.
	 */
	public IdentityTrustConnection(ConnectorManagedConnection mc) {
		super(mc);
		if (!(mc instanceof IdentityTrust)) {
			throw new ClassCastException(BaseMessageBundle.CLASS_CAST.format(mc, mc.getClass(), IdentityTrust.class));
		}
	}

	/**
	 * Overrides only to forward to the base class; no extra cleanup happens here.
	 */
	@Override
	public void closeConnection() {
		super.closeConnection();
	}
	@Deprecated @Override
	public void close() throws ResourceException {
		super.close();
	}
	/**
	 * This and the following getters read the inherited mc field on each call, so they follow
	 * whatever connection the base class currently holds.
	 */
	@Override
	public com.tibco.trinity.runtime.base.provider.identity.IdentityTrust.IdentityType getIdentityType() {
		return ((IdentityTrust)mc).getIdentityType();
	}
	@Override
	public SSLContext getSSLContext() {
		return ((IdentityTrust)mc).getSSLContext();
	}
	@Override
	public KeyStore getTrustStore() {
		return ((IdentityTrust)mc).getTrustStore();
	}
	@Override
	public IdentityEMSConnectionFactoryBuilder getEMSConnectionFactoryBuilder() {
		return ((IdentityTrust)mc).getEMSConnectionFactoryBuilder();
	}
	@Override
	public IdentityQinConnectionFactoryBuilder getQinConnectionFactoryBuilder() {
		return ((IdentityTrust)mc).getQinConnectionFactoryBuilder();
	}
	@Override
	public IdentityGMSConnectionFactoryBuilder getGMSConnectionFactoryBuilder() {
		return ((IdentityTrust)mc).getGMSConnectionFactoryBuilder();
	}
	@Override
	public HostnameVerifier getHostnameVerifier() {
		return ((IdentityTrust)mc).getHostnameVerifier();
	}
	
	/**
	 * The configuration class is handed through unchanged to the managed connection's builder.
	 */
	@Override
	public IdentityTibrvSDConfigurationBuilder getRVConfigurationBuilder(Class<?> config_class) throws RuntimeException {
		return ((IdentityTrust) mc).getRVConfigurationBuilder(config_class);
	}
}
