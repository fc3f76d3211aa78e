/*
 * Gives the x509 authentication connector its own connection factory type; it adds no behavior and
 * hands both arguments unchanged to the shared j2ee connector connection factory.
 */
package com.tibco.trinity.runtime.core.provider.authn.x509;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

public class ConnectorConnectionFactory extends com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory {

    private static final long serialVersionUID = -6052431529307264067L;

    public ConnectorConnectionFactory(ManagedConnectionFactory managedConnectionFactory,
                                      ConnectionManager connectionManager) {
        super(managedConnectionFactory, connectionManager);
    }

}
