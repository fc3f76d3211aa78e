/*
 * Gives the mutual identity package its own connection factory type. It adds no behaviour and
 * passes the managed connection factory and the connection manager straight to the j2ee base
 * class.
 */
package com.tibco.trinity.runtime.base.provider.identity.mutual;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

public class ConnectorConnectionFactory extends com.tibco.trinity.runtime.base.connector.j2ee.ConnectorConnectionFactory {

    private static final long serialVersionUID = 1L;

    public ConnectorConnectionFactory(final ManagedConnectionFactory mcf, final ConnectionManager cm) {
        super(mcf, cm);
    }
}
