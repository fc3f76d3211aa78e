/*
 * Builds the managed connection factory for password credentials around a PasswordConfiguration,
 * which every later step reads by casting the inherited configuration field. Connection factories
 * handed to clients wrap this factory together with a connection manager. Each managed connection
 * receives that same configuration object plus an options map derived from the request info and
 * the JVM flag. The setters write into the shared configuration, so they change the object that
 * existing managed connections were given.
 */
package com.tibco.trinity.runtime.core.provider.credential.password;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnectionFactory;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

/**
 * Managed connection factory for password credentials.
 * 
 */
public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {

    /** Serialization version */
    private static final long serialVersionUID = 5522709085099147659L;

    /**
     * Default constructor.
     */
    public ConnectorManagedConnectionFactoryImpl() {
        // Default construction means a JVM flag of false.
        this(false);
    }

    /**
     * Constructor.
     * 
     * @param isJVM
     *            the JVM flag passed to the configuration
     */
    public ConnectorManagedConnectionFactoryImpl(boolean isJVM) {
        super(new PasswordConfiguration(isJVM));
    }

    /**
     * Constructor.
     * 
     * @param config
     *            the configuration parameters
     */
    public ConnectorManagedConnectionFactoryImpl(final Map<String, ?> config) {
        // The configuration is built with a JVM flag of true before the map reaches the
        // superclass; the raw cast only drops the wildcard type.
        super(new PasswordConfiguration(true), (Map) config);
    }

    public Object createConnectionFactory() throws ResourceException {
        // The connection manager is chosen by the configuration's JVM flag, so the default and
        // map-based constructors can lead to different managers here.
        ConnectionManager cm = getConnectionManager(((PasswordConfiguration) configuration)
                .isJVM());
        return new ConnectorConnectionFactory(this, cm);
    }

    /**
     * A caller-supplied manager is used as given, and the JVM flag is not consulted.
     */
    public Object createConnectionFactory(ConnectionManager cm) throws ResourceException {
        return new ConnectorConnectionFactory(this, cm);
    }

    public ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo cxRequestInfo) {
        // Per-connection options come from the request info and the JVM flag, while the
        // configuration passed alongside them stays shared across connections.
        Map props = getOptions(cxRequestInfo,
                ((PasswordConfiguration) configuration).isJVM());
        return new ConnectorManagedConnectionImpl((PasswordConfiguration) configuration, props);
    }

    public void setUsernameToken(String text) {
        ((PasswordConfiguration) configuration).setUsernameToken(text);
    }

    public void setProtectionParameter(String name) {
        ((PasswordConfiguration) configuration).setProtectionParameter(name);
    }

}
