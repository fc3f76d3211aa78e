/*
 * Abstract connection handle that passes its managed connection to the base class and also keeps
 * it in a field typed for subclasses.
 */
package com.tibco.trinity.runtime.core.connector.j2ee;

public abstract class ConnectorConnection extends
        com.tibco.trinity.runtime.base.connector.j2ee.ConnectorConnection {

    protected ConnectorManagedConnection mc;

    public ConnectorConnection(ConnectorManagedConnection mc) {
        super(mc);
        this.mc = mc;
    }
}
