/*
 * Connection factory for the subject identity provider. Its constructor only passes the managed
 * connection factory and connection manager to its parent and adds nothing else.
 */
package com.tibco.trinity.runtime.core.provider.identity.subject;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

public class ConnectorConnectionFactory extends com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory {

    private static final long serialVersionUID = -7813025880361293715L;

    public ConnectorConnectionFactory(ManagedConnectionFactory mcf, ConnectionManager cm) {
        super(mcf,cm);
    }
}
