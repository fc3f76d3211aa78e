/*
 * Keystore-package connection factory that adds no behaviour of its own: it only passes the
 * managed connection factory and connection manager to the shared J2EE connector factory, and
 * ConnectorManagedConnectionFactoryImpl creates it.
 */
package com.tibco.trinity.runtime.core.provider.credential.keystore;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

public class ConnectorConnectionFactory extends com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory {
	private static final long serialVersionUID = 4245234124112171272L;

public ConnectorConnectionFactory(ManagedConnectionFactory pManagedConnectionFactory,
                            ConnectionManager pConnectionManager)
{
  super(pManagedConnectionFactory,pConnectionManager);
}

}
