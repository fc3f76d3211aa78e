/*
 * Gives the LDAP provider its own connection factory type; the constructor passes the managed
 * connection factory and the connection manager unchanged to the superclass.
 */
package com.tibco.trinity.runtime.core.provider.authn.ldap;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

public class ConnectorConnectionFactory extends com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory {

    private static final long serialVersionUID = -6050669770466883399L;

    public ConnectorConnectionFactory(ManagedConnectionFactory cmf,
            ConnectionManager ms) {
        super(cmf, ms);
    }

}
