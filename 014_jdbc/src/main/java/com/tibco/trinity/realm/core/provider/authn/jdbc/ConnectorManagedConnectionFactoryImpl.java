/*
 * Exposes the database authentication provider as a connector managed connection factory. Each
 * constructor builds a DatabaseConfiguration, passes it to the base factory and keeps a typed
 * reference, so the bean-style getters and setters read and write that one configuration object.
 * createManagedConnection derives options from the request info and the JVM flag and hands them,
 * with the configuration, to a new ConnectorManagedConnectionImpl. createConnectionFactory wraps
 * this factory in a ConnectorConnectionFactory. Every managed connection keeps the same
 * configuration instance, so later setter calls are visible to connections already created.
 */
package com.tibco.trinity.realm.core.provider.authn.jdbc;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnectionFactory;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {

    private static final long serialVersionUID = 1L;

    /**
     * Typed view of the configuration given to the base constructor; every accessor below
     * delegates to it.
     */
    private final DatabaseConfiguration databaseConfiguration;

    public ConnectorManagedConnectionFactoryImpl() {
        // The no-argument form passes false to the boolean constructor.
        this(false);
    }

    public ConnectorManagedConnectionFactoryImpl(boolean initializeJVMResources) {
        super(new DatabaseConfiguration(initializeJVMResources));

        // The cast relies on the base constructor having stored its argument in configuration, so
        // it must come after super.
        databaseConfiguration = (DatabaseConfiguration) configuration;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public ConnectorManagedConnectionFactoryImpl(Map<String, ?> rawOptions) {
        super(new DatabaseConfiguration(true), (Map) rawOptions);

        databaseConfiguration = (DatabaseConfiguration) configuration;
    }

    @Override
    public ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo requestInfo) {
        // Options come from the request info plus the configuration's JVM flag; the configuration
        // instance itself is shared with every managed connection created here.
        Map<String, ?> options = getOptions(requestInfo, databaseConfiguration.isJVM());

        return new ConnectorManagedConnectionImpl(databaseConfiguration, options);
    }

    public String getExternalAttributesCallbackHandlerClass() {
        return databaseConfiguration.getExternalAttributesCallbackHandlerClass();
    }

    public void setExternalAttributesCallbackHandlerClass(String externalAttributesCallbackHandlerClass) {
        databaseConfiguration.setExternalAttributesCallbackHandlerClass(externalAttributesCallbackHandlerClass);
    }

    public Integer getSamlValiditySeconds() {
        return databaseConfiguration.getSamlValiditySeconds();
    }

    /**
     * The configuration does any checking and may reject the value with InvalidPropertyException.
     */
    public void setSamlValiditySeconds(Integer samlValiditySeconds) throws InvalidPropertyException {
        databaseConfiguration.setSamlValiditySeconds(samlValiditySeconds);
    }

    public boolean getEnableSAML11Assertion() {
        return databaseConfiguration.getEnableSAML11Assertion();
    }

    public void setEnableSAML11Assertion(Boolean enableSAML11Assertion) {
        databaseConfiguration.setEnableSAML11Assertion(enableSAML11Assertion);
    }

    public Boolean getEnableSAML20Assertion() {
        return databaseConfiguration.getEnableSAML20Assertion();
    }

    public void setEnableSAML20Assertion(Boolean enableSAML20Assertion) {
        databaseConfiguration.setEnableSAML20Assertion(enableSAML20Assertion);
    }

    public String getTokenSigningService() {
        return databaseConfiguration.getTokenSigningService();
    }

    /**
     * Any ResourceException comes from the configuration's setter and reaches the caller
     * unchanged.
     */
    public void setTokenSigningService(String tokenSigningService) throws ResourceException {
        databaseConfiguration.setTokenSigningService(tokenSigningService);
    }

    public void setPolicyExpirationInterval(Long policyExpirationInterval) {
        databaseConfiguration.setPolicyExpirationInterval(policyExpirationInterval);
    }

    public Long getPolicyExpirationInterval() {
        return databaseConfiguration.getPolicyExpirationInterval();
    }

    public String getJdbcResource() {
        return databaseConfiguration.getJdbcResource();
    }

    public void setJdbcResource(String jdbcResource) {
        databaseConfiguration.setJdbcResource(jdbcResource);
    }

    //TODO: determine whether we need to override this
    @Override
    public Object createConnectionFactory() throws ResourceException {
        // The connection manager is chosen by the JVM flag before this factory is wrapped for
        // clients.
        ConnectionManager connectionManager = getConnectionManager(databaseConfiguration.isJVM());
        return new ConnectorConnectionFactory(this, connectionManager);
    }

    //TODO: determine whether we need this
    @Override
    public Object createConnectionFactory(ConnectionManager cxManager) throws ResourceException {
        // Uses the caller's manager as given, without consulting the JVM flag.
        return new ConnectorConnectionFactory(this, cxManager);
    }
}
