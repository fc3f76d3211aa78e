/*
 * Metadata for managed connections, exposed as one shared instance.
 */
package com.tibco.trinity.runtime.core.connector.j2ee;

import javax.resource.spi.ManagedConnectionMetaData;

public class ConnectorManagedConnectionMetaData
        extends
        com.tibco.trinity.runtime.base.connector.j2ee.ConnectorManagedConnectionMetaData
        implements ManagedConnectionMetaData {

    /**
     * Created once when the class loads, so callers can share this object instead of building new
     * ones.
     */
    public static final ConnectorManagedConnectionMetaData INSTANCE = new ConnectorManagedConnectionMetaData();
}
