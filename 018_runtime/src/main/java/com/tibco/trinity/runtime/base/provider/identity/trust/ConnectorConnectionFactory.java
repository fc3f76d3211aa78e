/*
 * Trust-package subclass of the generic connector connection factory; it adds nothing and passes
 * the managed factory and connection manager straight up.
 */
package com.tibco.trinity.runtime.base.provider.identity.trust;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

public class ConnectorConnectionFactory extends com.tibco.trinity.runtime.base.connector.j2ee.ConnectorConnectionFactory {
	private static final long serialVersionUID = 1L;

	public ConnectorConnectionFactory(final ManagedConnectionFactory mcf, final ConnectionManager cm) {
		super(mcf, cm);
	}
}
