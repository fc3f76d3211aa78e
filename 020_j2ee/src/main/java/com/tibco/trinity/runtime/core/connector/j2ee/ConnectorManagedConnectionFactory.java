/*
 * Abstract managed connection factory configured by an opaque properties object and, optionally, a
 * config map, and supplying the rule for reusing pooled connections. Matching accepts the first
 * candidate the container offers when that candidate is a ConnectorManagedConnection.
 */
package com.tibco.trinity.runtime.core.connector.j2ee;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.security.auth.Subject;

public abstract class ConnectorManagedConnectionFactory
        extends
        com.tibco.trinity.runtime.base.connector.j2ee.ConnectorManagedConnectionFactory
        implements ManagedConnectionFactory {

    public ConnectorManagedConnectionFactory(Object properties) {
        super(properties);
    }

    public ConnectorManagedConnectionFactory(Object properties,
            Map<String, ?> configProperties) {
        super(properties, (Map) configProperties);
    }

    private static final long serialVersionUID = -7724712721598652966L;

    /**
     * Only the first element the set's iterator yields is checked, and subject and info are not
     * consulted. An empty set, or a first element of another type, returns null, which tells the
     * container that nothing matched. A null set throws NullPointerException at iterator().
     */
    public ManagedConnection matchManagedConnections(Set connectionSet,
            Subject subject, ConnectionRequestInfo info)
            throws ResourceException {
        Iterator<?> it = connectionSet.iterator();
        if (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof ConnectorManagedConnection) {
                ConnectorManagedConnection cmc = (ConnectorManagedConnection) obj;
                return cmc;
            }
        }
        return null;
    }

}
