/*
 * Keystore-provider connection factory that adds nothing of its own: its constructor hands the
 * managed connection factory and connection manager straight to the J2EE connector base class.
 */
package com.tibco.trinity.runtime.base.provider.credential.keystore;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

public class ConnectorConnectionFactory extends com.tibco.trinity.runtime.base.connector.j2ee.ConnectorConnectionFactory {

	private static final long serialVersionUID = 1L;

	public ConnectorConnectionFactory(
			ManagedConnectionFactory managedConnectionFactory,
			ConnectionManager connectionManager) {
		super(managedConnectionFactory, connectionManager);
	}

}
