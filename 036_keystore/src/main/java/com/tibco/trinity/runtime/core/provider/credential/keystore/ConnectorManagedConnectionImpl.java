/*
 * Managed connection that also acts as a JAAS LoginModule. Each LoginModule phase is forwarded to
 * a private KeyStoreCredentialLoginModule. initialize must run before login and commit, because
 * that is where the factory's keystore configuration is added to the module options under
 * CONFIG_NAME for the delegate. getConnection hands out CredentialConnection handles and registers
 * them with the superclass.
 */
package com.tibco.trinity.runtime.core.provider.credential.keystore;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnection;
import com.tibco.trinity.runtime.core.provider.credential.CredentialConnection;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class ConnectorManagedConnectionImpl extends ConnectorManagedConnection implements LoginModule {
  /**
   * Each managed connection owns its own delegate, so login state is not shared between
   * connections.
   */
  private final LoginModule loginModule = new KeyStoreCredentialLoginModule<KeystoreConfiguration>();
  private final KeystoreConfiguration keystoreConfiguration;  

  public ConnectorManagedConnectionImpl (  KeystoreConfiguration config, Map<String, ?> options ) {
    super(options);
    this.keystoreConfiguration = config;
  }    
  
  public CredentialConnection getConnection( Subject subject, ConnectionRequestInfo cri ) throws ResourceException
  { 
    // The subject and request info are not used here. Each handle is tied to this managed
    // connection and registered so that the superclass tracks it.
    CredentialConnection sc = new CredentialConnection(this);
    addConnection(sc);
    return sc;
  } 

  public boolean login() throws LoginException 
  { return loginModule.login(); }

  public boolean logout() throws LoginException 
  { return loginModule.logout(); }

  public boolean abort() throws LoginException 
  { return loginModule.abort(); }

  public boolean commit() throws LoginException 
  { return loginModule.commit(); }

  public void initialize(Subject subject, CallbackHandler handler, Map<String, ?> sharedState, Map<String, ?> moduleOptions) 
  {  
    Map<String, Object> options = initializeLoginModuleOptions(moduleOptions);
    // The put runs after the base options are built, so the configuration overwrites any entry
    // that uses the same key.
    options.put(KeystoreConfiguration.CONFIG_NAME, keystoreConfiguration);    
    loginModule.initialize(subject, handler, sharedState, options);
 }

}
