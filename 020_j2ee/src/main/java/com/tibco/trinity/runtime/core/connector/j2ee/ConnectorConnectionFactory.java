/*
 * Serializable, cloneable connection factory built from a managed connection factory and a
 * connection manager, with every method handing its work to the base class.
 */
package com.tibco.trinity.runtime.core.connector.j2ee;

import java.io.Serializable;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

public class ConnectorConnectionFactory
        extends
        com.tibco.trinity.runtime.base.connector.j2ee.ConnectorConnectionFactory
        implements Serializable, Cloneable {

    private static final long serialVersionUID = 2L;

    public ConnectorConnectionFactory(ManagedConnectionFactory mcf,
            ConnectionManager cm) {
        super(mcf, cm);
    }

    /**
     * Accepts only ConnectorConnectionReqInfo, so callers using this type cannot pass other
     * ConnectionRequestInfo kinds; the base class does the work.
     */
    public Object getConnection(ConnectorConnectionReqInfo cri)
            throws ResourceException {
        return super.getConnection(cri);
    }

    /**
     * Returns the base class's copy under this class's public signature.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
