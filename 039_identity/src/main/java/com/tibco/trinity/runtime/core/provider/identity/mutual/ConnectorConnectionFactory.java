/*
 * Connection factory for the mutual identity provider. Its constructor only hands the managed
 * connection factory and connection manager to its parent, so it adds no behaviour of its own.
 */
package com.tibco.trinity.runtime.core.provider.identity.mutual;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

public class ConnectorConnectionFactory extends com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory {

    private static final long serialVersionUID = -7258115240106201959L;

    public ConnectorConnectionFactory(ManagedConnectionFactory mcf, ConnectionManager cm) {
        super(mcf,cm);
    }
}
