/*
 * Builds the x509 connector's connection factories and managed connections around one
 * X509Configuration, which each constructor creates and hands to the base class as its
 * configuration field. The getters and setters read and write that object. Each managed connection
 * receives the same object, so settings changed on the factory are seen by every connection it
 * creates. Each accessor casts configuration to X509Configuration, which holds for the object the
 * constructors here supply.
 */
package com.tibco.trinity.runtime.core.provider.authn.x509;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnectionFactory;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {
	private static final long serialVersionUID = 63174762385765368L;

	public ConnectorManagedConnectionFactoryImpl() {
		// Defaults the isJVM flag to false.
		this(false);
	}

	public ConnectorManagedConnectionFactoryImpl(final boolean isJVM) {
		super(new X509Configuration(isJVM));
	}

	public ConnectorManagedConnectionFactoryImpl(final Map<String, ?> options) {
		// Supplying an options map implies isJVM true; the map goes to the base class together
		// with the new configuration.
		super(new X509Configuration(true), options);
	}

	@Override
	public Object createConnectionFactory() throws ResourceException {
		// With no manager given, the base class chooses a connection manager from the
		// configuration's isJVM flag.
		return new ConnectorConnectionFactory(this, getConnectionManager(((X509Configuration) configuration).isJVM()));
	}

	@Override
	public Object createConnectionFactory(final ConnectionManager connectionManager) throws ResourceException {
		return new ConnectorConnectionFactory(this, connectionManager);
	}

	@Override
	public ManagedConnection createManagedConnection(final Subject subject, final ConnectionRequestInfo requestInfo) {
		// The subject is not used; the connection shares this factory's configuration and gets
		// options the base class derives from the request info and the isJVM flag.
		return new ConnectorManagedConnectionImpl(((X509Configuration) configuration), getOptions(requestInfo, ((X509Configuration) configuration).isJVM()));
	}


    public String getExternalAttributesCallbackHandlerClass() {
        return ((X509Configuration) configuration).getExternalAttributesCallbackHandlerClass();
    }


    public void setExternalAttributesCallbackHandlerClass(final String externalAttributesCallbackHandler) {
        ((X509Configuration) configuration).setExternalAttributesCallbackHandlerClass(externalAttributesCallbackHandler);
    }


	public Integer getSamlValiditySeconds() {
		return ((X509Configuration) configuration).getSamlValiditySeconds();
	}


	public void setSamlValiditySeconds(final Integer samlValiditySeconds) throws InvalidPropertyException {
		((X509Configuration) configuration).setSamlValiditySeconds(samlValiditySeconds);
	}


	public Boolean getEnableSAML11Assertion() {
		return ((X509Configuration) configuration).getEnableSAML11Assertion();
	}


	public void setEnableSAML11Assertion(final Boolean enableSAMLAssertion) {
		((X509Configuration) configuration).setEnableSAML11Assertion(enableSAMLAssertion);
	}


	public Boolean getEnableSAML20Assertion() {
		return ((X509Configuration) configuration).getEnableSAML20Assertion();
	}


	public void setEnableSAML20Assertion(final Boolean enableSAML20Assertion) {
		((X509Configuration) configuration).setEnableSAML20Assertion(enableSAML20Assertion);
	}


	public String getSignatureValidationService() {
		return ((X509Configuration) configuration).getSignatureValidationService();
	}


	public void setSignatureValidationService(final String signatureValidationService) throws ResourceException {
		((X509Configuration) configuration).setSignatureValidationService(signatureValidationService);
	}
}
