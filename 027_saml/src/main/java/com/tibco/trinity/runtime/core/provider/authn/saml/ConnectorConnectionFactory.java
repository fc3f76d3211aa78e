/*
 * Gives the SAML provider its own connection factory type by subclassing the shared connector
 * factory and passing the managed factory and connection manager straight to it.
 */
package com.tibco.trinity.runtime.core.provider.authn.saml;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

public class ConnectorConnectionFactory extends com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory {

    private static final long serialVersionUID = 156828092756549950L;

    public ConnectorConnectionFactory(ManagedConnectionFactory managedConnectionFactory,
            ConnectionManager connectionManager) {
        super(managedConnectionFactory, connectionManager);
    }

}
