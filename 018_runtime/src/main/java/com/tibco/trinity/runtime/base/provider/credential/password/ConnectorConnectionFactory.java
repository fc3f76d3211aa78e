/*
 * Subclasses the generic connector connection factory for the password credential provider,
 * passing both the managed connection factory and the connection manager unchanged to the
 * superclass.
 */
package com.tibco.trinity.runtime.base.provider.credential.password;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

public class ConnectorConnectionFactory extends com.tibco.trinity.runtime.base.connector.j2ee.ConnectorConnectionFactory {
	private static final long serialVersionUID = 1L;

	public ConnectorConnectionFactory(ManagedConnectionFactory mcf, ConnectionManager cm) {
		super(mcf, cm);
	}
}
