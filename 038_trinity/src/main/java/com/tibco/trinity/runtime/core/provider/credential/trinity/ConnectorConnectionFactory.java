/*
 * Gives the Trinity credential provider its own connection factory type, adding nothing to the
 * J2EE connector base class it extends and passing both constructor arguments straight to it.
 */
package com.tibco.trinity.runtime.core.provider.credential.trinity;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

public class ConnectorConnectionFactory extends com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory {

    /**
     * Default SVUID.
     */
    private static final long serialVersionUID = -1577426534715070758L;

    public ConnectorConnectionFactory(ManagedConnectionFactory mcf, ConnectionManager cxManager) {
        super(mcf, cxManager);
    }

}
