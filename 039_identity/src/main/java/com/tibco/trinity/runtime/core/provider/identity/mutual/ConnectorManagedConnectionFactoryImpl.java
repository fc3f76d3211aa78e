/*
 * Managed connection factory for the mutual provider. It reuses all of the subject-level factory's
 * configuration and managed connection handling but returns the mutual package's connection
 * factory. Each constructor calls the matching parent constructor, so the shared configuration is
 * built the same way.
 */
package com.tibco.trinity.runtime.core.provider.identity.mutual;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;

public class ConnectorManagedConnectionFactoryImpl extends com.tibco.trinity.runtime.core.provider.identity.subject.ConnectorManagedConnectionFactoryImpl {

    private static final long serialVersionUID = 9206309145384661604L;
    public ConnectorManagedConnectionFactoryImpl() { super(); }
    public ConnectorManagedConnectionFactoryImpl(boolean isJvm) { super(isJvm); }
    public ConnectorManagedConnectionFactoryImpl(Map<String,?> config) { super(config); }

    @Override
    public Object createConnectionFactory() throws ResourceException {
        // The connection manager is looked up with the parent's JVM flag. The no-argument
        // constructor leaves that flag false, and the map constructor sets it true.
        ConnectionManager cm = getConnectionManager(isJvm());
        return new ConnectorConnectionFactory(this, cm);
    }

    @Override
    public Object createConnectionFactory(ConnectionManager cm) throws ResourceException {
        // The caller's manager is used as given, so no lookup takes place.
        return new ConnectorConnectionFactory(this, cm);
    }
}
