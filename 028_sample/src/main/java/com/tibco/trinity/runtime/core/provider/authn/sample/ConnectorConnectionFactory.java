/*
 * Gives this provider a connection factory type of its own, adding nothing and handing the managed
 * factory and connection manager to the shared connector base.
 */
package com.tibco.trinity.runtime.core.provider.authn.sample;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

public class ConnectorConnectionFactory extends
		com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory {

	private static final long serialVersionUID = -4372396267197695833L;

	public ConnectorConnectionFactory(ManagedConnectionFactory config,
			ConnectionManager manager) {
		super(config, manager);
	}

}
