package com.tibco.trinity.runtime.core.provider.credential.password;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * Connection factory for password credentials.
 * 
 */
public class ConnectorConnectionFactory extends
        com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory {

    /** Serialization version */
    private static final long serialVersionUID = -7466246070255779109L;

    /**
     * Constructor.
     * 
     * @param mcf
     *            the associated managed connection factory
     * @param cm
     *            the connection manager in use
     */
    public ConnectorConnectionFactory(ManagedConnectionFactory mcf,
            ConnectionManager cm) {
        // Passes both arguments unchanged to the superclass; this subclass adds no behaviour, only
        // a password-specific factory type.
        super(mcf, cm);
    }

}
