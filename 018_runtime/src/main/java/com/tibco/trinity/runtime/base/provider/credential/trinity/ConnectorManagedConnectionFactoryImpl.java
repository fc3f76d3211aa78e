/*
 * Builds credential connectors on the generic J2EE managed connection factory, using a
 * TrinityConfiguration as its configuration. Every constructor creates that configuration and
 * passes it to the superclass, and every method here casts the inherited configuration field back
 * to TrinityConfiguration. createConnectionFactory wraps this factory and a connection manager in
 * a ConnectorConnectionFactory. createManagedConnection builds a ConnectorManagedConnectionImpl
 * that receives the same configuration object. The property accessors only read and write that
 * object, so a value set through them is visible to managed connections created before and after
 * the change.
 */
package com.tibco.trinity.runtime.base.provider.credential.trinity;

import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorManagedConnectionFactory;
import com.tibco.trinity.runtime.base.provider.credential.keystore.PersistentStorageHelper;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

/**
 * This is the Credential specific extension of
 * {@link ConnectorManagedConnectionFactory}
 * 
 */
public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {
    
    private static final long serialVersionUID = -5880158996598332899L;
    
    /**
     * No-argument constructor, the same as passing false for isLocalJVM.
     */
    public ConnectorManagedConnectionFactoryImpl() {
        this(false);
    }
    
    /**
     * Base constructor.
     * @param isLocalJVM
     */
    public ConnectorManagedConnectionFactoryImpl(boolean isLocalJVM) {
        // The flag is read back through isJVM() when the connection manager and the connection
        // options are chosen.
        super(new TrinityConfiguration(isLocalJVM));
    }
    
    /**
     * JCA constructor taking the connector options.
     */
    public ConnectorManagedConnectionFactoryImpl(Map<String, ?> options) {
        // The options-based constructor always sets the local-JVM flag to true, whatever the
        // options contain, and passes the options map to the superclass with the configuration.
        super(new TrinityConfiguration(true), options);
    }
    
    /**
     * Constructor with an explicit persistent storage helper.
     * @param isLocalJVM
     * @param persistentStorage
     */
    public ConnectorManagedConnectionFactoryImpl(boolean isLocalJVM, PersistentStorageHelper persistentStorage) {
        // Same as the boolean constructor, except that the configuration also receives the given
        // persistent storage helper.
        super(new TrinityConfiguration(isLocalJVM,persistentStorage));
    }
    
    @Override
    public Object createConnectionFactory() throws ResourceException {
        // The superclass picks the connection manager from the configuration's local-JVM flag, so
        // the manager used depends on which constructor built this factory.
        ConnectionManager connectionManager = getConnectionManager(((TrinityConfiguration)configuration).isJVM());
        return new ConnectorConnectionFactory(this, connectionManager);
    }
    
    /**
     * Overload that skips that lookup and uses the caller's connection manager as given.
     */
    public Object createConnectionFactory(ConnectionManager connectionManager) throws ResourceException {
        
        return new ConnectorConnectionFactory(this, connectionManager);
    }
    
    @Override
    public ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo connectionRequestInfo) {
        
        // The superclass resolves the options from the request info and the local-JVM flag, and
        // the resulting map goes to the new managed connection's base class.
        Map<String, ?> connectionOptions = getOptions(connectionRequestInfo, ((TrinityConfiguration)configuration).isJVM());
        
        // Each call creates a new managed connection, and all of them hold this factory's
        // configuration object itself rather than a copy.
        return new ConnectorManagedConnectionImpl((TrinityConfiguration)configuration, connectionOptions);
    }
    
    // Property accessors
    public String getCommonName() {
        // The accessors from here down delegate to the configuration with no checks of their own;
        // the required-value rules are applied only in TrinityConfiguration.validate.
        return ((TrinityConfiguration)configuration).getCommonName();
    }
    
    public void setCommonName(String commonName) {
        ((TrinityConfiguration)configuration).setCommonName(commonName);
    }
    
    public Boolean getEnableSSL() {
        return ((TrinityConfiguration)configuration).getEnableSSL();
    }
    
    /**
     * A null argument leaves the current SSL setting unchanged, because
     * TrinityConfiguration.setEnableSSL ignores null.
     */
    public void setEnableSSL(Boolean sslStatus) {
        ((TrinityConfiguration)configuration).setEnableSSL(sslStatus);
    }
    
    public String getCredentialServerThumbprint() {
        return ((TrinityConfiguration)configuration).getCredentialServerThumbprint();
    }
    
    public void setCredentialServerThumbprint(String credentialServerThumbprint) {
        ((TrinityConfiguration)configuration).setCredentialServerThumbprint(credentialServerThumbprint);
    }
    
    public String getCredentialServerHost() {
        return ((TrinityConfiguration)configuration).getCredentialServerHost();
    }
    
    public void setCredentialServerHost(String credentialServerHost) {
        ((TrinityConfiguration)configuration).setCredentialServerHost(credentialServerHost);
    }
    
    public Integer getCredentialServerPort() {
        return ((TrinityConfiguration)configuration).getCredentialServerPort();
    }
    
    public void setCredentialServerPort(Integer credentialServerPort) {
        ((TrinityConfiguration)configuration).setCredentialServerPort(credentialServerPort);
    }
    
    /**
     * URLs can replace host and port, because validate accepts either a host-and-port pair or this
     * value.
     */
    public void setCredentialServerURLs(String credentialServerURLs) {
        ((TrinityConfiguration)configuration).setCredentialServerURLs(credentialServerURLs);
    }
    
    public String getCredentialServerURLs() {
        return ((TrinityConfiguration)configuration).getCredentialServerURLs();
    }
    
    public String getCredentialProvider() {
        return ((TrinityConfiguration)configuration).getCredentialProvider();
    }
    
    public void setCredentialProvider(String provider) {
        ((TrinityConfiguration)configuration).setCredentialProvider(provider);
    }
    
    public String getKeyAlias() {
        return ((TrinityConfiguration)configuration).getKeyAlias();
    }
    
    public void setKeyAlias(String alias) {
        ((TrinityConfiguration)configuration).setKeyAlias(alias);
    }
    
    public String getKeyPassword() {
        return ((TrinityConfiguration)configuration).getKeyPassword();
    }
    
    /**
     * The key password is stored as a plain String in the configuration, and the getter returns it
     * unchanged.
     */
    public void setKeyPassword(String password) {
        ((TrinityConfiguration)configuration).setKeyPassword(password);
    }
    
    public String getKeyStoreLocation() {
        return ((TrinityConfiguration)configuration).getKeyStoreLocation();
    }
    
    public void setKeyStoreLocation(String keyStoreLocation) {
        ((TrinityConfiguration)configuration).setKeyStoreLocation(keyStoreLocation);
    }
    
    public String getKeyStorePassword() {
        return ((TrinityConfiguration)configuration).getKeyStorePassword();
    }
    
    public void setKeyStorePassword(String keyStorePassword) {
        ((TrinityConfiguration)configuration).setKeyStorePassword(keyStorePassword);
    }
    
    public String getKeyStoreType() {
        return ((TrinityConfiguration)configuration).getKeyStoreType();
    }
    
    public void setKeyStoreType(String keyStoreType) {
        ((TrinityConfiguration)configuration).setKeyStoreType(keyStoreType);
    }
    
    public String getKeyStoreProvider(){
    	return ((TrinityConfiguration)configuration).getKeyStoreProvider();
    }
    
    public void setKeyStoreProvider(String keyStoreExtensionProvider){
    	((TrinityConfiguration)configuration).setKeyStoreProvider(keyStoreExtensionProvider);
    }

    public Integer getKeyStoreRefreshInterval() {
        return ((TrinityConfiguration)configuration).getKeyStoreRefreshInterval();
    }
    
    /**
     * No range check is made here; the value goes straight to the configuration.
     */
    public void setKeyStoreRefreshInterval(Integer keyStoreRefreshInterval) {
        ((TrinityConfiguration)configuration).setKeyStoreRefreshInterval(keyStoreRefreshInterval);
    }
    
}
