/*
 * Acts as a JCA managed connection that is also a JAAS login module, handing each login phase to a
 * private SiteMinderAuthNLoginModule. The container gets AuthNConnection handles through
 * getConnection, and each one is registered with this managed connection. JAAS calls initialize
 * before login, commit, abort or logout, and initialize adds the SiteMinder configuration to the
 * options the delegate receives.
 */
package com.tibco.trinity.runtime.core.provider.authn.siteminder;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnection;
import com.tibco.trinity.runtime.core.provider.authn.AuthNConnection;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class ConnectorManagedConnectionImpl
  extends ConnectorManagedConnection
  implements LoginModule
{
  /**
   * A single delegate is created per managed connection and receives every lifecycle call made on
   * this object.
   */
  private final LoginModule loginModule = new SiteMinderAuthNLoginModule();
  private final SiteMinderConfiguration configuration;
  
  public ConnectorManagedConnectionImpl(SiteMinderConfiguration configuration, Map<String, ?> options)
  {
    super((Map) options);
    
    this.configuration = configuration;
  }
  
  public AuthNConnection getConnection(Subject subject, ConnectionRequestInfo info)
    throws ResourceException
  {
    AuthNConnection connection = new AuthNConnection(this);
    
    addConnection(connection);
    
    return connection;
  }
  
  public boolean login()
    throws LoginException
  {
    return this.loginModule.login();
  }
  
  public boolean logout()
    throws LoginException
  {
    return this.loginModule.logout();
  }
  
  public boolean abort()
    throws LoginException
  {
    return this.loginModule.abort();
  }
  
  public boolean commit()
    throws LoginException
  {
    return this.loginModule.commit();
  }
  
  public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedMap, Map<String, ?> options)
  {
    Map map = initializeLoginModuleOptions(options);
    
    // Stores the configuration under a fixed key in the options map passed to the delegate, after
    // the superclass has prepared that map.
    map.put("com.tibco.trinity.runtime.core.provider.authn.siteminder.CONFIG", this.configuration);
    this.loginModule.initialize(subject, callbackHandler, sharedMap, map);
  }
}
