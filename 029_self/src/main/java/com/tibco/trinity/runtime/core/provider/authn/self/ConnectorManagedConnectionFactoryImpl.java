/*
 * Builds the JCA managed connection factory for this authentication provider around a
 * SelfConfiguration that every constructor creates. The accessors below each cast the inherited
 * configuration field to SelfConfiguration to read or write it. Connection factories are built
 * over this object with either a connection manager chosen by the isJVM flag or one supplied by
 * the caller. createManagedConnection merges request options and hands the same configuration
 * object, not a copy, to each ConnectorManagedConnectionImpl. As a result, settings such as the
 * shared secret and the SAML flags are shared by all connections made here.
 */
package com.tibco.trinity.runtime.core.provider.authn.self;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnectionFactory;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {
	private static final long serialVersionUID = 2L;

	public ConnectorManagedConnectionFactoryImpl() {
		// Defaults isJVM to false.
		this(false);
	}

	public ConnectorManagedConnectionFactoryImpl(boolean isJVM) {
		super(new SelfConfiguration(isJVM));
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ConnectorManagedConnectionFactoryImpl(Map<String, ?> options) {
		// A factory built from an options map always gets isJVM true; the raw cast only adapts the
		// map's type for the superclass constructor that takes options.
		super(new SelfConfiguration(true), (Map) options);
	}

	public ConnectorManagedConnectionFactoryImpl(boolean isJVM, PersistentStorageHelper storageHelper) {
		// Lets the caller choose how data files are located instead of using
		// DefaultPersistentStorageHelper.
		super(new SelfConfiguration(isJVM, storageHelper));
	}

	@Override
	public Object createConnectionFactory() throws ResourceException {
		// The configuration's isJVM flag decides which connection manager the superclass returns.
		ConnectionManager cm = getConnectionManager(((SelfConfiguration) this.configuration).isJVM());
		return new ConnectorConnectionFactory(this, cm);
	}

	@Override
	public Object createConnectionFactory(ConnectionManager ecm) throws ResourceException {
		// Uses the caller's connection manager as given, ignoring isJVM.
		return new ConnectorConnectionFactory(this, ecm);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo cxRequestInfo) {
		// Options are derived from the request info and the isJVM flag; the connection receives
		// this factory's configuration object itself.
		Map props = getOptions(cxRequestInfo, ((SelfConfiguration) this.configuration).isJVM());
		return new ConnectorManagedConnectionImpl((SelfConfiguration) this.configuration, props);
	}

	public String getExternalAttributesCallbackHandlerClass() {
		return ((SelfConfiguration) this.configuration).getExternalAttributesCallbackHandlerClass();
	}

	public void setExternalAttributesCallbackHandlerClass(String callbackHandlerClass) {
		((SelfConfiguration) this.configuration).setExternalAttributesCallbackHandlerClass(callbackHandlerClass);
	}

	public Integer getSamlValiditySeconds() {
		return ((SelfConfiguration) this.configuration).getSamlValiditySeconds();
	}

	/**
	 * The configuration may reject the value with InvalidPropertyException, which reaches the
	 * caller.
	 */
	public void setSamlValiditySeconds(Integer seconds) throws InvalidPropertyException {
		((SelfConfiguration) this.configuration).setSamlValiditySeconds(seconds);
	}

	public Boolean getEnableSAML11Assertion() {
		return ((SelfConfiguration) this.configuration).getEnableSAML11Assertion();
	}

	public void setEnableSAML11Assertion(Boolean enable) {
		((SelfConfiguration) this.configuration).setEnableSAML11Assertion(enable);
	}

	public Boolean getEnableSAML20Assertion() {
		return ((SelfConfiguration) this.configuration).getEnableSAML20Assertion();
	}

	public void setEnableSAML20Assertion(Boolean enable) {
		((SelfConfiguration) this.configuration).setEnableSAML20Assertion(enable);
	}

	/**
	 * Has the same effect as setEnableSAML11Assertion.
	 */
	public void enableSAML11Assertion(Boolean theEnableSAML11Assertion) {
		((SelfConfiguration) this.configuration).setEnableSAML11Assertion(theEnableSAML11Assertion);
	}

	public String getTokenSigningService() {
		return ((SelfConfiguration) this.configuration).getTokenSigningService();
	}

	/**
	 * A ResourceException from the configuration reaches the caller.
	 */
	public void setTokenSigningService(String tokenSigningService) throws ResourceException {
		((SelfConfiguration) this.configuration).setTokenSigningService(tokenSigningService);
	}

	public void setSharedSecret(String value) {
		((SelfConfiguration) this.configuration).setSharedSecret(value);
	}

	public String getSharedSecret() {
		return ((SelfConfiguration) this.configuration).getSharedSecret();
	}
}
