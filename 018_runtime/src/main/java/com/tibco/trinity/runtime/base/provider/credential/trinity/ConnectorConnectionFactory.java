/*
 * Credential-package connection factory that adds no behavior of its own; it passes the managed
 * connection factory and connection manager straight to the generic J2EE connector connection
 * factory it extends.
 */
package com.tibco.trinity.runtime.base.provider.credential.trinity;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * This is the Credential specific extension of
 * {@link com.tibco.trinity.runtime.base.connector.j2ee.ConnectorConnectionFactory}
 * 
 */
public class ConnectorConnectionFactory extends
        com.tibco.trinity.runtime.base.connector.j2ee.ConnectorConnectionFactory {
    
    private static final long serialVersionUID = 1L;
    
    public ConnectorConnectionFactory(ManagedConnectionFactory paramManagedConnectionFactory,
            ConnectionManager paramConnectionManager) {
        super(paramManagedConnectionFactory, paramConnectionManager);
    }
    
}
