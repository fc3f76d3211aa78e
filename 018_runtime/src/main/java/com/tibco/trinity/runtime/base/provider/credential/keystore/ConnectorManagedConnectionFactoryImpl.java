/*
 * Configures and creates keystore credential connections for a J2EE connector setup. Each
 * constructor passes a new KeystoreConfiguration to the base class, and every getter and setter
 * below reads or writes the inherited configuration field through a cast to that type.
 * createConnectionFactory builds a ConnectorConnectionFactory bound to this factory.
 * createManagedConnection builds a ConnectorManagedConnectionImpl from that same configuration
 * object plus options derived from the request info, so property changes made here are seen by the
 * connections that share it.
 */
package com.tibco.trinity.runtime.base.provider.credential.keystore;

import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorManagedConnectionFactory;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

public class ConnectorManagedConnectionFactoryImpl extends
		ConnectorManagedConnectionFactory {

	private static final long serialVersionUID = 7614655463741838852L;

	public ConnectorManagedConnectionFactoryImpl() {
		// Defaults to jvm false with the default persistent storage helper, going through the
		// two-argument constructor.
		this(false);
	}

	public ConnectorManagedConnectionFactoryImpl(boolean jvm) {
		this(jvm, PersistentStorageHelper.DEFAULT);
	}

	public ConnectorManagedConnectionFactoryImpl(Map<String, ?> ctx) {
		// Unlike the no-argument path, this constructor fixes jvm to true and also hands ctx to
		// the base class.
		super(new KeystoreConfiguration(true, PersistentStorageHelper.DEFAULT),
				ctx);
	}

	public ConnectorManagedConnectionFactoryImpl(boolean jvm,
			PersistentStorageHelper helper) {
		super(new KeystoreConfiguration(jvm, helper));
	}

	@Override
	public Object createConnectionFactory() throws ResourceException {
		// The configuration's JVM flag decides which connection manager the base class returns;
		// getOptions in createManagedConnection takes the same flag.
		ConnectionManager connectionManager = getConnectionManager(((KeystoreConfiguration) configuration)
				.isJVM());
		return new ConnectorConnectionFactory(this, connectionManager);
	}

	/**
	 * Lets the caller supply the connection manager instead of having one chosen from the JVM
	 * flag.
	 */
	public Object createConnectionFactory(ConnectionManager connectionManager)
			throws ResourceException {
		return new ConnectorConnectionFactory(this, connectionManager);
	}

	@Override
	public ManagedConnection createManagedConnection(Subject subject,
			ConnectionRequestInfo cri) {
		// The subject is not used; the options depend only on the request info and the JVM flag.
		Map ctx = getOptions(cri,
				((KeystoreConfiguration) configuration).isJVM());
		// Every managed connection gets a reference to the one configuration object, not a copy of
		// it.
		return new ConnectorManagedConnectionImpl(
				(KeystoreConfiguration) configuration, ctx);
	}

	/**
	 * The accessors from here to the end delegate directly to the configuration, cast to
	 * KeystoreConfiguration as the constructors supplied it.
	 */
	public String getSslIdentityProvider() {
		return ((KeystoreConfiguration) configuration).getSslIdentityProvider();
	}

	public void setSslIdentityProvider(String sslIdentityProvider) {
		((KeystoreConfiguration) configuration)
				.setSslIdentityProvider(sslIdentityProvider);
	}

	public void setKeyStoreLocation(String nKeyStoreLocation) {
		((KeystoreConfiguration) configuration)
				.setKeyStoreLocation(nKeyStoreLocation);
	}

	public String getKeyStoreLocation() {
		return ((KeystoreConfiguration) configuration).getKeyStoreLocation();
	}

	public String getKeyStorePassword() {
		return ((KeystoreConfiguration) configuration).getKeyStorePassword();
	}

	public void setKeyStorePassword(String nKeyStorePassword) {
		((KeystoreConfiguration) configuration)
				.setKeyStorePassword(nKeyStorePassword);
	}

	public void setKeyStoreType(String nKeyStoreType) {
		((KeystoreConfiguration) configuration)
				.setKeyStoreType(nKeyStoreType);
	}

	public String getKeyStoreType() {
		return ((KeystoreConfiguration) configuration).getKeyStoreType();
	}

	public void setKeyStoreProvider(String nKeyStoreProvider) {
		((KeystoreConfiguration) configuration)
				.setKeyStoreProvider(nKeyStoreProvider);
	}

	public String getKeyStoreProvider() {
		return ((KeystoreConfiguration) configuration).getKeyStoreProvider();
	}
	
	/**
	 * Takes an Integer, so a null value is handed to the configuration unchanged.
	 */
	public void setKeyStoreRefreshInterval(Integer nKeyStoreRefreshInterval) {
		((KeystoreConfiguration) configuration)
				.setKeyStoreRefreshInterval(nKeyStoreRefreshInterval);
	}

	public Integer getKeyStoreRefreshInterval() {
		return ((KeystoreConfiguration) configuration).getKeyStoreRefreshInterval();
	}

	public void setKeyStoreCacheLocation(String nKeyStoreCacheLocation) {
		((KeystoreConfiguration) configuration)
				.setKeyStoreCacheLocation(nKeyStoreCacheLocation);
	}

	public String getKeyStoreCacheLocation() {
		return ((KeystoreConfiguration) configuration).getKeyStoreCacheLocation();
	}
}
