/*
 * SiteMinder connection factory that adds nothing of its own: it hands the managed connection
 * factory and connection manager straight to the shared J2EE connector factory.
 */
package com.tibco.trinity.runtime.core.provider.authn.siteminder;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

public class ConnectorConnectionFactory
  extends com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory
{
  private static final long serialVersionUID = -5610251418296972155L;
  
  public ConnectorConnectionFactory(ManagedConnectionFactory mcf, ConnectionManager connectionmanager)
  {
    super(mcf, connectionmanager);
  }
}
