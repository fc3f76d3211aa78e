package com.tibco.trinity.runtime.core.provider.authn.tivoli;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnection;
import com.tibco.trinity.runtime.core.provider.authn.AuthNConnection;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/** Implementation of the <code>ManagedConnection</code> and its <code>LoginModule</code>. */
public class ConnectorManagedConnectionImpl
    extends ConnectorManagedConnection
    implements LoginModule
{
  /** Constructs the connection with the config and JCA options.
   * @param config connection's defining configuration
   * @param props connection's map of JCA properties
   */
  public ConnectorManagedConnectionImpl(TivoliConfiguration config, Map<String, ?> props)
  {
    super((Map) props);
    configuration = config;
  }

  public AuthNConnection getConnection(Subject subject, ConnectionRequestInfo info)
      throws ResourceException
  {
    final AuthNConnection conn = new AuthNConnection(this);
    // Register to the list of connections
    addConnection(conn);
    return conn;
  }

  // =========================================================================
  //   L O G I N   M O D U L E   D E L E G A T E   D A T A
  // =========================================================================

  private final LoginModule loginModule = new TivoliAuthNLoginModule();
  private final TivoliConfiguration configuration;

  // =========================================================================
  //   L O G I N   M O D U L E   D E L E G A T E   M E T H O D S
  // =========================================================================

  /** Calls the login module delegate. */
  public boolean login()
      throws LoginException
  {
    return loginModule.login();
  }

  /** Calls the login module delegate. */
  public boolean logout()
      throws LoginException
  {
    return loginModule.logout();
  }

  /** Calls the login module delegate. */
  public boolean abort()
      throws LoginException
  {
    return loginModule.abort();
  }

  /** Calls the login module delegate. */
  public boolean commit()
      throws LoginException
  {
    return loginModule.commit();
  }

  /** Calls the login module delegate method with transformed options. */
  public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> optionsMap)
  {
    final Map loginOptions = initializeLoginModuleOptions(optionsMap);
    // Store the config object in that map, so the LM delegate can find it:
    loginOptions.put(TivoliConfiguration.CONFIG_NAME, configuration);
    loginModule.initialize(subject, callbackHandler, sharedState, loginOptions);
  }
}
