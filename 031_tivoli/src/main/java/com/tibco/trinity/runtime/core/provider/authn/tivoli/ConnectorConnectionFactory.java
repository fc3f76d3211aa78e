package com.tibco.trinity.runtime.core.provider.authn.tivoli;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

/** The implementation <code>ConnectionFactory</code>. */
public class ConnectorConnectionFactory
    extends com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory
{
  /** Required by the framework. */
  private static final long serialVersionUID = 1508098198050597760L;

  /**
   * Constructs the factory with its MCF and a <code>ConnectionManager</code>.
   * @param mcf the MCF
   * @param cm the connection manager
   */
  public ConnectorConnectionFactory(ManagedConnectionFactory mcf, ConnectionManager cm)
  {
    super(mcf, cm);
  }
}
