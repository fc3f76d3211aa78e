/*
 * Builds the provider's connection factories and managed connections around one
 * SampleConfiguration that the base class keeps in its configuration field. Each creation method
 * and accessor casts that field back to SampleConfiguration, which holds because every constructor
 * here supplies one. The getters and setters pass straight through to that object, so values set
 * on the factory land where managed connections and the login module later read them.
 */
package com.tibco.trinity.runtime.core.provider.authn.sample;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnectionFactory;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory{

	private static final long serialVersionUID = 2634931153519209957L;

	/**
	 * The flag is stored in the configuration and read back through isJVM() to choose the
	 * connection manager and the login options.
	 */
	public ConnectorManagedConnectionFactoryImpl(final boolean isJVMTransactional)
	{
		super(new SampleConfiguration(isJVMTransactional));
	}
	
	/**
	 * Defaults the flag to false.
	 */
	public ConnectorManagedConnectionFactoryImpl() {
		this(false);
	}

	/**
	 * This form always sets the flag to true and leaves applying mergedProps to the base
	 * constructor.
	 */
	public ConnectorManagedConnectionFactoryImpl(final Map<String, ?> mergedProps)
	{
		super(new SampleConfiguration(true), mergedProps);
	}
	

	/**
	 * With no manager supplied by the caller, the base class picks one according to the
	 * configuration's flag.
	 */
	public Object createConnectionFactory() throws ResourceException {
		final ConnectionManager manager = getConnectionManager(((SampleConfiguration)configuration).isJVM());
		return new ConnectorConnectionFactory(this, manager);
	}

	public Object createConnectionFactory(ConnectionManager manager)
			throws ResourceException {
		return new ConnectorConnectionFactory(this, manager);
	}

	/**
	 * The subject is not used; each call yields a new managed connection holding this factory's
	 * own configuration object, so a later setter call is seen by connections already made.
	 */
	public ManagedConnection createManagedConnection(Subject subject,
			ConnectionRequestInfo info) {
		final Map<String, ?> options = getOptions(info, ((SampleConfiguration)configuration).isJVM());
		return new ConnectorManagedConnectionImpl((SampleConfiguration)configuration, options);
	}
	/********* GETTER AND SETTER *************/

	public String getExternalAttributesCallbackHandlerClass() {
		return ((SampleConfiguration)configuration).getExternalAttributesCallbackHandlerClass();
	}

	public void setExternalAttributesCallbackHandlerClass(String externalAttributesCallbackHandlerClass) {
		((SampleConfiguration)configuration).setExternalAttributesCallbackHandlerClass(externalAttributesCallbackHandlerClass);
	}

	public Integer getSamlValiditySeconds() {
		return ((SampleConfiguration)configuration).getSamlValiditySeconds();
	}

	public void setSamlValiditySeconds(Integer samlValiditySeconds) throws InvalidPropertyException {
		((SampleConfiguration)configuration).setSamlValiditySeconds(samlValiditySeconds);
	}

	public Boolean getEnableSAML11Assertion() {
		return ((SampleConfiguration)configuration).getEnableSAML11Assertion();
	}

	public void setEnableSAML11Assertion(Boolean enableSAML11Assertion) {
		((SampleConfiguration)configuration).setEnableSAML11Assertion(enableSAML11Assertion);
	}

	public Boolean getEnableSAML20Assertion() {
		return ((SampleConfiguration)configuration).getEnableSAML20Assertion();
	}

	public void setEnableSAML20Assertion(Boolean enableSAML20Assertion) {
		((SampleConfiguration)configuration).setEnableSAML20Assertion(enableSAML20Assertion);
	}

	public String getTokenSigningService() {
		return ((SampleConfiguration)configuration).getTokenSigningService();
	}

	public void setTokenSigningService(String tokenSigningService) throws ResourceException {
		((SampleConfiguration)configuration).setTokenSigningService(tokenSigningService);
	}
	
	public void setPasswordSuffix(final String suffix)
	{
		((SampleConfiguration)configuration).setPasswordSuffix(suffix);
	}
	
	
	public String getPasswordSuffix()
	{
		return ((SampleConfiguration)configuration).getPasswordSuffix();
	}
}
