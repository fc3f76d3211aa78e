/*
 * Builds the client-facing connection factory from a managed connection factory and a connection
 * manager, reusing the base connector implementation unchanged.
 */
package com.tibco.trinity.realm.core.provider.authn.jdbc;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

public class ConnectorConnectionFactory extends com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory {

    private static final long serialVersionUID = 1L;

    public ConnectorConnectionFactory(ManagedConnectionFactory connectionFactory, ConnectionManager manager) {
        super(connectionFactory, manager);
    }
}
