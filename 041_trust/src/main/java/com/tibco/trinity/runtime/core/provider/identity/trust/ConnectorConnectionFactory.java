/*
 * Connection factory type for the trust provider that adds nothing to its j2ee base class; it
 * passes the managed connection factory and connection manager straight through.
 */
package com.tibco.trinity.runtime.core.provider.identity.trust;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

public class ConnectorConnectionFactory  extends com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory   {

	private static final long serialVersionUID = 2497721544674893860L;
	
	public ConnectorConnectionFactory(ManagedConnectionFactory managedConnectionFactory,
			ConnectionManager connectionManager) {
		super(managedConnectionFactory, connectionManager);
	}
}
