/*
 * Builds the managed connection factory for SAML authentication. Each constructor creates a new
 * SAMLConfiguration and passes it to the superclass. The accessors here cast the inherited
 * configuration field back to that type and forward to it. createConnectionFactory returns a
 * ConnectorConnectionFactory bound to this factory. createManagedConnection builds a
 * ConnectorManagedConnectionImpl that receives the same SAMLConfiguration plus options resolved
 * from the request info.
 */
package com.tibco.trinity.runtime.core.provider.authn.saml;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnectionFactory;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {

    private static final long serialVersionUID = -2009604025934673007L;

    public ConnectorManagedConnectionFactoryImpl() {
        // The no-argument form delegates with the JVM flag set to false.
        this(false);
    }

    public ConnectorManagedConnectionFactoryImpl(boolean isJVM) {
        // The isJVM flag stored in the configuration is read back later to pick the connection
        // manager and to resolve options in createManagedConnection.
        super(new SAMLConfiguration(isJVM));
    }

    public ConnectorManagedConnectionFactoryImpl(Map<String, ?> options) {
        // Building from an options map always sets the JVM flag to true and hands the map to the
        // superclass.
        super(new SAMLConfiguration(true), (Map) options);
    }

    // methods implements javax.resource.spi.ManagedConnectionFactory
    public Object createConnectionFactory() throws ResourceException {
        // With no manager supplied by the caller, the superclass picks one based on the JVM flag
        // kept in the configuration.
        ConnectionManager connectionManager = getConnectionManager(((SAMLConfiguration) configuration).isJVM());
        return new ConnectorConnectionFactory(this, connectionManager);
    }

    public Object createConnectionFactory(ConnectionManager cxManager) throws ResourceException {
        // The supplied manager is used as given, without consulting the JVM flag.
        return new ConnectorConnectionFactory(this, cxManager);
    }

    public ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo info) {
        // The subject is not consulted; options come from the request info and the JVM flag, and
        // each managed connection receives a reference to this factory's single SAMLConfiguration.
        Map<String, ?> options = getOptions(info, ((SAMLConfiguration) configuration).isJVM());
        return new ConnectorManagedConnectionImpl((SAMLConfiguration) configuration, options);
    }

    /**
     * Each property accessor below reads or writes that shared SAMLConfiguration, so a change here
     * is visible to managed connections already holding the same instance.
     */
    public String getExternalAttributesCallbackHandlerClass() {
        return (((SAMLConfiguration) configuration).getExternalAttributesCallbackHandlerClass());
    }

    public void setExternalAttributesCallbackHandlerClass(String externalAttributesCallbackHandlerClass) {
        ((SAMLConfiguration) configuration).setExternalAttributesCallbackHandlerClass(externalAttributesCallbackHandlerClass);
    }

    public Integer getSamlValiditySeconds() {
        return (((SAMLConfiguration) configuration).getSamlValiditySeconds());
    }

    public void setSamlValiditySeconds(Integer samlValiditySeconds) throws InvalidPropertyException {
        ((SAMLConfiguration) configuration).setSamlValiditySeconds(samlValiditySeconds);
    }

    public Boolean getEnableSAML11Assertion() {
        return (((SAMLConfiguration) configuration).getEnableSAML11Assertion());
    }

    public void setEnableSAML11Assertion(Boolean enableSAML11Assertion) {
        ((SAMLConfiguration) configuration).setEnableSAML11Assertion(enableSAML11Assertion);
    }

    public Boolean getEnableSAML20Assertion() {
        return (((SAMLConfiguration) configuration).getEnableSAML20Assertion());
    }

    public void setEnableSAML20Assertion(Boolean enableSAML20Assertion) {
        ((SAMLConfiguration) configuration).setEnableSAML20Assertion(enableSAML20Assertion);
    }

    public String getTokenSigningService() {
        return (((SAMLConfiguration) configuration).getTokenSigningService());
    }

    public void setTokenSigningService(String tokenSigningService) throws ResourceException {
        ((SAMLConfiguration) configuration).setTokenSigningService(tokenSigningService);
    }

    public void setTokenValidationService(String tokenValidationService) {
        ((SAMLConfiguration) configuration).setTokenValidationService(tokenValidationService);
    }

    public String getTokenValidationService() {
        return (((SAMLConfiguration) configuration).getTokenValidationService());
    }

}
