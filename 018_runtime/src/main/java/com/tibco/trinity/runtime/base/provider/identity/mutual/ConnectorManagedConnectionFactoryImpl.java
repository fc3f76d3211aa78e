/*
 * Reuses the subject-based managed connection factory and changes only which connection factory it
 * builds. Both createConnectionFactory variants return this package's ConnectorConnectionFactory
 * bound to this managed factory. The constructors only forward their arguments to the parent.
 */
package com.tibco.trinity.runtime.base.provider.identity.mutual;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;

public class ConnectorManagedConnectionFactoryImpl
        extends com.tibco.trinity.runtime.base.provider.identity.subject.ConnectorManagedConnectionFactoryImpl {

    private static final long serialVersionUID = -1581981070036626048L;

    public ConnectorManagedConnectionFactoryImpl() {
        super();
    }

    public ConnectorManagedConnectionFactoryImpl(final boolean jvm) {
        super(jvm);
    }

    public ConnectorManagedConnectionFactoryImpl(final Map<String, ?> props) {
        super(props);
    }

    @Override
    public Object createConnectionFactory() throws ResourceException {
        // When the caller supplies no manager, the parent's getConnectionManager chooses one based
        // on isJvm().
        final ConnectionManager cm = this.getConnectionManager(this.isJvm());
        return new ConnectorConnectionFactory(this, cm);
    }

    @Override
    public Object createConnectionFactory(final ConnectionManager cxManager) throws ResourceException {
        return new ConnectorConnectionFactory(this, cxManager);
    }
}
