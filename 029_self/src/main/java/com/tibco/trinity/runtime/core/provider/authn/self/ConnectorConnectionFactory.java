/*
 * Pairs a managed connection factory with a connection manager to make the connection factory that
 * clients get, adding nothing to its superclass.
 */
package com.tibco.trinity.runtime.core.provider.authn.self;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

public class ConnectorConnectionFactory extends com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory {
	private static final long serialVersionUID = 1L;

	public ConnectorConnectionFactory(ManagedConnectionFactory mcf, ConnectionManager cm) {
		super(mcf, cm);
	}
}
