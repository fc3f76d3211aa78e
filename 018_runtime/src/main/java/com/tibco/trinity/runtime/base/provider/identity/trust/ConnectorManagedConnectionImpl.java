/*
 * Managed connection that serves trust material by forwarding each IdentityTrust query to one
 * TrustProvider, built at construction from the configuration and request options. Clients receive
 * IdentityTrustConnection handles that wrap this managed connection, and each handle is registered
 * with it.
 */
package com.tibco.trinity.runtime.base.provider.identity.trust;

import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorManagedConnection;
import com.tibco.trinity.runtime.base.provider.identity.IdentityEMSConnectionFactoryBuilder;
import com.tibco.trinity.runtime.base.provider.identity.IdentityGMSConnectionFactoryBuilder;
import com.tibco.trinity.runtime.base.provider.identity.IdentityQinConnectionFactoryBuilder;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTibrvSDConfigurationBuilder;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrustConnection;

import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.security.auth.Subject;

public class ConnectorManagedConnectionImpl extends ConnectorManagedConnection implements IdentityTrust {

    /**
     * Built once in the constructor and never replaced; every query method below reads from it.
     */
    private final TrustProvider trustProvider;

    public ConnectorManagedConnectionImpl(TrustConfiguration configuration, final Map<String, ?> options) {
        // The options go to the superclass before the provider is built; the same map is then
        // handed to TrustProvider.
        super(options);
        try {
            this.trustProvider = new TrustProvider(configuration, options);
        } catch (Exception e) {
            // Any failure while building the provider, checked or not, is rethrown unchecked with
            // the cause's toString as the message.
            throw new TrustRuntimeException(e.toString(), e);
        }
    }

    @Override
    public IdentityType getIdentityType() {
        return trustProvider.getIdentityType();
    }

    /**
     * The Subject and request info are ignored, and each call yields a new handle bound to this
     * managed connection that is added to its connection list.
     */
    @Override
    public IdentityTrustConnection getConnection(Subject subject, ConnectionRequestInfo cxRequestInfo) throws ResourceException {
        final IdentityTrustConnection connection = new IdentityTrustConnection(this);
        addConnection(connection);
        return connection;
    }

    @Override
    public SSLContext getSSLContext() throws TrustRuntimeException {
        return trustProvider.getSSLContext();
    }

    @Override
    public KeyStore getTrustStore() {
        return trustProvider.getTrustStore();
    }

    @Override
    public IdentityEMSConnectionFactoryBuilder getEMSConnectionFactoryBuilder() throws RuntimeException {
        return trustProvider.getEMSConnectionFactoryBuilder();
    }

    @Override
    public IdentityQinConnectionFactoryBuilder getQinConnectionFactoryBuilder() throws RuntimeException {
        return trustProvider.getQinConnectionFactoryBuilder();
    }

    @Override
    public IdentityGMSConnectionFactoryBuilder getGMSConnectionFactoryBuilder() throws RuntimeException {
        return trustProvider.getGMSConnectionFactoryBuilder();
    }

    /**
     * The payload type is passed through, so the provider can shape the RV configuration builder
     * to it.
     */
    @Override
    public IdentityTibrvSDConfigurationBuilder getRVConfigurationBuilder(final Class<?> payloadType) throws RuntimeException {
        return trustProvider.getRVConfigurationBuilder(payloadType);
    }

    @Override
    public HostnameVerifier getHostnameVerifier() {
        return trustProvider.getHostnameVerifier();
    }

}
