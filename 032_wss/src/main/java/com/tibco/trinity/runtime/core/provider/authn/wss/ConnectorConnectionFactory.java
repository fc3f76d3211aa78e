/*
 * Thin WSS-specific connection factory that passes the managed connection factory and connection
 * manager straight to the shared J2EE connector factory, adding no behavior of its own.
 */
package com.tibco.trinity.runtime.core.provider.authn.wss;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * Connection factory of the WSS connector.
 */
public class ConnectorConnectionFactory extends com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory
{
    private static final long serialVersionUID = -8831453323817748404L;

    public ConnectorConnectionFactory(ManagedConnectionFactory mcf, ConnectionManager cxManager)
    {
        super(mcf, cxManager);
    }
}
