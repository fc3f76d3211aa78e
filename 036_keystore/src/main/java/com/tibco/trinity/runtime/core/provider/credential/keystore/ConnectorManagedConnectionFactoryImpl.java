/*
 * Managed connection factory for keystore credentials in a resource-adapter setting. Every
 * constructor passes a new KeystoreConfiguration to the superclass, and every bean accessor casts
 * the inherited configuration field to that type and delegates to it. The settings therefore live
 * in one configuration object that is shared with every managed connection this factory creates.
 * createConnectionFactory wraps this factory and a connection manager in a
 * ConnectorConnectionFactory. createManagedConnection turns request info into options and builds a
 * ConnectorManagedConnectionImpl around the shared configuration.
 */
package com.tibco.trinity.runtime.core.provider.credential.keystore;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnectionFactory;

import java.net.URL;
import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

/**
 * 
 * A ConnectorManagedConnectionFactoryImpl creates a CredentialConnectionFactory with Keystore connections and associated services.
 * 
 *
 */
public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory
{
	private static final long serialVersionUID = 587613900088985239L;
  
  /**
   * The keystore URL is held by the configuration, not by this factory, so it is reachable only
   * while configuration holds a KeystoreConfiguration.
   */
  public URL getKeyStoreURL() { return ((KeystoreConfiguration)configuration).getKeyStoreURL();} 
  public void setKeyStoreURL(URL pKeyStoreURL ) {  ((KeystoreConfiguration)configuration).setKeyStoreURL(pKeyStoreURL); }
  
  /**
   * The no-argument form runs in non-JVM mode with the default storage helper, which resolves
   * relative locations under a scope directory.
   */
  public ConnectorManagedConnectionFactoryImpl() {
    this (false);
  }
  
  public ConnectorManagedConnectionFactoryImpl( boolean jvm )
  {
    this (jvm,DefaultPersistentStorageHelper.INSTANCE);
  }

  /**
   * Unlike the no-argument constructor, this form always sets the JVM flag to true; the map goes
   * to the superclass together with the configuration.
   */
  public ConnectorManagedConnectionFactoryImpl( Map<String,?> map )
  {
    super (new KeystoreConfiguration (true, DefaultPersistentStorageHelper.INSTANCE),map);
  }

  /**
   * The helper given here is kept by the configuration and used to resolve the files where
   * keystore data is stored.
   */
  public ConnectorManagedConnectionFactoryImpl( boolean jvm, PersistentStorageHelper psh ) {
    super (new KeystoreConfiguration (jvm,psh));
  }
  
  
  /**
   * createConnectionFactory creates a connection factory associated with the default connection manager.
   * 
   * @return a connection factory
   */
  public Object createConnectionFactory() throws ResourceException
  {
    // When no manager is given, the configuration's JVM flag decides which connection manager the
    // superclass returns.
    ConnectionManager cm = getConnectionManager(((KeystoreConfiguration)configuration).isJVM());
    return new ConnectorConnectionFactory (this,cm);
  }


  /**
   * createConnectionFactory creates a connection factory associated with the given connection manager.
   * 
   * @param cm the connection manager
   * @return a connection factory
   */
  public Object createConnectionFactory(ConnectionManager cm) throws ResourceException
  {
    // The caller's manager is used as given, and the JVM flag is not consulted.
    return new ConnectorConnectionFactory (this,cm);
  }
 
  
  /**
   * Create a new Managed Connection
   * 
   * @param subject a subject
   * @param cri the connection request info
   * @return a managed connection
   */
  public ManagedConnection createManagedConnection( Subject subject, ConnectionRequestInfo cri )
  {
    // Options are worked out again on each call from the request info and the JVM flag, while the
    // configuration passed on is the same object every time. Later setter calls on this factory
    // are therefore seen by managed connections that already exist.
    Map options = getOptions(cri,((KeystoreConfiguration)configuration).isJVM());
    return new ConnectorManagedConnectionImpl ( (KeystoreConfiguration)configuration, options);
  }
  
  public String getSslIdentityProvider() {return ((KeystoreConfiguration)configuration).getSslIdentityProvider(); }
  public void setSslIdentityProvider(String name) { ((KeystoreConfiguration)configuration).setSslIdentityProvider(name); }
  
  public void setKeyStoreLocation(String storelocation) { ((KeystoreConfiguration)configuration).setKeyStoreLocation(storelocation); }
  public String getKeyStoreLocation() { return ((KeystoreConfiguration)configuration).getKeyStoreLocation(); }
  
  /**
   * The password is held as a plain String inside the shared configuration.
   */
  public String getKeyStorePassword() { return ((KeystoreConfiguration)configuration).getKeyStorePassword(); }
  public void setKeyStorePassword(String keystorePassword) { ((KeystoreConfiguration)configuration).setKeyStorePassword(keystorePassword); }
  
  public void setKeyStoreType(String storetype ) { ((KeystoreConfiguration)configuration).setKeyStoreType(storetype); }
  public String getKeyStoreType() { return ((KeystoreConfiguration)configuration).getKeyStoreType(); }
  
  public void setKeyStoreProvider(String storeprovider) { ((KeystoreConfiguration)configuration).setKeyStoreProvider(storeprovider); }
  public String getKeyStoreProvider() { return ((KeystoreConfiguration)configuration).getKeyStoreProvider(); }
  
  /**
   * The interval is an Integer, so null can be passed through to the configuration.
   */
  public void setKeyStoreRefreshInterval( Integer refreshInterval) { ((KeystoreConfiguration)configuration).setKeyStoreRefreshInterval(refreshInterval); }
  public Integer getKeyStoreRefreshInterval() { return ((KeystoreConfiguration)configuration).getKeyStoreRefreshInterval(); }
  
  public void setKeyStoreCacheLocation( String cacheloc ) {((KeystoreConfiguration)configuration).setKeyStoreCacheLocation(cacheloc); }
  public String getKeyStoreCacheLocation() {return ((KeystoreConfiguration)configuration).getKeyStoreCacheLocation(); }
}
