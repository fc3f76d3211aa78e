/*
 * Abstract managed connection, built with or without a property map, that registers connection
 * handles through its base class.
 */
package com.tibco.trinity.runtime.core.connector.j2ee;

import java.util.Map;

import javax.resource.spi.ManagedConnection;

public abstract class ConnectorManagedConnection
        extends
        com.tibco.trinity.runtime.base.connector.j2ee.ConnectorManagedConnection
        implements ManagedConnection {

    public ConnectorManagedConnection(Map<String, ?> properties) {
        // The raw cast passes the wildcard map to the base constructor.
        super((Map) properties);
    }

    public ConnectorManagedConnection() {
        super();
    }

    /**
     * Takes only ConnectorConnection handles before handing them to the base registration.
     */
    public void addConnection(ConnectorConnection cc_) {
        super.addConnection(cc_);
    }
}
