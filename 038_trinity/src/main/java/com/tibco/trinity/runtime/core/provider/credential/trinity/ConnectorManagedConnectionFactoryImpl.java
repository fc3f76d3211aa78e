/*
 * Serves as the JCA managed connection factory for the Trinity credential provider, holding a
 * TrinityConfiguration in the inherited configuration field. Each constructor builds that
 * configuration: the map constructor always asks for the TSC password call, and the no-argument
 * one never does. createConnectionFactory wraps this factory and a connection manager in a
 * ConnectorConnectionFactory. createManagedConnection builds a ConnectorManagedConnectionImpl from
 * the same configuration plus options derived from the request. The getters and setters read and
 * write straight through to that one configuration object, so every managed connection built here
 * sees a change made through them.
 */
package com.tibco.trinity.runtime.core.provider.credential.trinity;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnectionFactory;
import com.tibco.trinity.runtime.core.provider.credential.keystore.PersistentStorageHelper;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

/**
 * Managed connection factory for the Trinity credential provider.
 *
 */
public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {
    private static final long serialVersionUID = -160127242145242304L;

    /**
     * Default ctor.
     */
    public ConnectorManagedConnectionFactoryImpl() {
        // Delegates with false, so a factory built by default does not require the TSC call for
        // the password.
        this(false);
    }

    /**
     * Ctor that tells the configuration whether a TSC call is needed for the password.
     */
    public ConnectorManagedConnectionFactoryImpl(boolean needsTscCallForPassword) {
        // The configuration is created here and handed to the base class. Every accessor below
        // casts the inherited configuration field to TrinityConfiguration, which holds only while
        // that field is the object passed in here.
        super(new TrinityConfiguration(needsTscCallForPassword));
    }

    /**
     * Ctor that takes a Map of properties as a configuration.
     */
    public ConnectorManagedConnectionFactoryImpl(Map<String, ?> config) {
        // Unlike the no-argument constructor, this one always sets needsTscCallForPassword to
        // true. The property map goes to the base class alongside the new configuration.
        super(new TrinityConfiguration(true), config);
    }

    /**
     * Ctor that also takes a helper for persistent storage.
     *
     * @param needsTscCallForPassword whether a TSC call is needed for the password
     * @param persistentStorageHelper the persistent storage helper
     */
    public ConnectorManagedConnectionFactoryImpl(boolean needsTscCallForPassword,
            PersistentStorageHelper persistentStorageHelper) {
        // Same as the boolean constructor, except that the configuration also receives the storage
        // helper.
        super(new TrinityConfiguration(needsTscCallForPassword, persistentStorageHelper));
    }

    /**
     * Return ConnectionFactory.
     *
     * @return ConnectionFactory
     * @throws ResourceException if there's a problem returning the ConnectionFactory
     */
    @Override
    public Object createConnectionFactory() throws ResourceException {
        // The isJVM flag on the configuration decides which connection manager the base class
        // returns, and it is read again on every call.
        final ConnectionManager mgr = getConnectionManager(((TrinityConfiguration) configuration).isJVM());
        return new ConnectorConnectionFactory(this, mgr);
    }

    /**
     * In this case ConnectionFactory is a ConnectorConnectionFactory.
     *
     * @param mgr the ConnectionManager
     * @return ConnectionFactory
     * @throws ResourceException if there's a problem returning the ConnectionFactory
     */
    @Override
    public Object createConnectionFactory(ConnectionManager mgr) throws ResourceException {
        // Uses the caller's manager as given, skipping the isJVM-based lookup done by the
        // no-argument variant.
        return new ConnectorConnectionFactory(this, mgr);
    }

    /**
     * Creates a new ManagedConnection for the configured options.
     */
    @Override
    public ManagedConnection createManagedConnection(Subject paramSubject, ConnectionRequestInfo paramConnectionRequestInfo) {
        // The Subject is ignored. Options come from the request info and the isJVM flag, and the
        // new connection gets this factory's configuration reference, so the two share state.
        Map<String, ?> options = getOptions(paramConnectionRequestInfo,  ((TrinityConfiguration) configuration).isJVM());
        return new ConnectorManagedConnectionImpl((TrinityConfiguration) configuration, options);
    }

    /**
     * This accessor and every one below forwards to the same-named method on the configuration.
     * None of them validates or stores a value itself.
     */
    public String getCommonName() {
        return ((TrinityConfiguration) configuration).getCommonName();
    }

    public void setCommonName(String commonName) {
        ((TrinityConfiguration) configuration).setCommonName(commonName);
    }

    /**
     * The flag is a boxed Boolean, so null passes through unchanged.
     */
    public Boolean getEnableSSL() {
        return ((TrinityConfiguration) configuration).getEnableSSL();
    }

    public void setEnableSSL(Boolean enableSSL) {
        ((TrinityConfiguration) configuration).setEnableSSL(enableSSL);
    }

    public String getCredentialServerThumbprint() {
        return ((TrinityConfiguration) configuration).getCredentialServerThumbprint();
    }

    public void setCredentialServerThumbprint(String credentialServerThumbprint) {
        ((TrinityConfiguration) configuration).setCredentialServerThumbprint(credentialServerThumbprint);
    }

    public String getCredentialServerHost() {
        return ((TrinityConfiguration) configuration).getCredentialServerHost();
    }

    public void setCredentialServerHost(String credentialServerHost) {
        ((TrinityConfiguration) configuration).setCredentialServerHost(credentialServerHost);
    }

    /**
     * The port is a boxed Integer, so null may be set or returned, and no range check is made
     * here.
     */
    public Integer getCredentialServerPort() {
        return ((TrinityConfiguration) configuration).getCredentialServerPort();
    }

    public void setCredentialServerPort(Integer credentialServerPort) {
        ((TrinityConfiguration) configuration).setCredentialServerPort(credentialServerPort);
    }

    /**
     * The setter comes before its getter here, but the two still form the credentialServerURLs
     * bean property.
     */
    public void setCredentialServerURLs(String credentialServerURLs) {
        ((TrinityConfiguration) configuration).setCredentialServerURLs(credentialServerURLs);
    }

    public String getCredentialServerURLs() {
        return ((TrinityConfiguration) configuration).getCredentialServerURLs();
    }

    public String getCredentialProvider() {
        return ((TrinityConfiguration) configuration).getCredentialProvider();
    }

    public void setCredentialProvider(String credentialProvider) {
        ((TrinityConfiguration) configuration).setCredentialProvider(credentialProvider);
    }

    public String getKeyAlias() {
        return ((TrinityConfiguration) configuration).getKeyAlias();
    }

    public void setKeyAlias(String keyAlias) {
        ((TrinityConfiguration) configuration).setKeyAlias(keyAlias);
    }

    public String getKeyPassword() {
        return ((TrinityConfiguration) configuration).getKeyPassword();
    }

    /**
     * The key password passes through as a plain String and is neither encoded nor cleared by this
     * class.
     */
    public void setKeyPassword(String keyPassword) {
        ((TrinityConfiguration) configuration).setKeyPassword(keyPassword);
    }

    public String getKeyStoreLocation() {
        return ((TrinityConfiguration) configuration).getKeyStoreLocation();
    }

    public void setKeyStoreLocation(String keyStoreLocation) {
        ((TrinityConfiguration) configuration).setKeyStoreLocation(keyStoreLocation);
    }

    public String getKeyStorePassword() {
        return ((TrinityConfiguration) configuration).getKeyStorePassword();
    }

    public void setKeyStorePassword(String keyStorePassword) {
        ((TrinityConfiguration) configuration).setKeyStorePassword(keyStorePassword);
    }

    public String getKeyStoreType() {
        return ((TrinityConfiguration) configuration).getKeyStoreType();
    }

    public void setKeyStoreType(String keyStoreType) {
        ((TrinityConfiguration) configuration).setKeyStoreType(keyStoreType);
    }

    public String getKeyStoreProvider() {
        return ((TrinityConfiguration) configuration).getKeyStoreProvider();
    }

    public void setKeyStoreProvider(String keyStoreProvider) {
        ((TrinityConfiguration) configuration).setKeyStoreProvider(keyStoreProvider);
    }

    /**
     * The refresh interval is passed on unchanged; its unit and how it is applied are up to the
     * configuration.
     */
    public Integer getKeyStoreRefreshInterval() {
        return ((TrinityConfiguration) configuration).getKeyStoreRefreshInterval();
    }

    public void setKeyStoreRefreshInterval(Integer keyStoreRefreshInterval) {
        ((TrinityConfiguration) configuration).setKeyStoreRefreshInterval(keyStoreRefreshInterval);
    }

}
