/*
 * Default connection manager that only declares the ConnectionManager interface over its base
 * class.
 */
package com.tibco.trinity.runtime.core.connector.j2ee;

import javax.resource.spi.ConnectionManager;

public class ConnectorDefaultConnectionManager
        extends
        com.tibco.trinity.runtime.base.connector.j2ee.ConnectorDefaultConnectionManager
        implements ConnectionManager {

    /**
     * Fixed serialization id, so serialized instances stay compatible while it is unchanged.
     */
    private static final long serialVersionUID = 2L;
}
