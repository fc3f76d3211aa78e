/*
 * JCA managed connection factory for trust connections whose bean-style SSL and trust-store
 * properties all read and write one shared TrustConfiguration. That configuration is created by
 * the constructors and also fixes the isJVM flag. The flag picks the connection manager and shapes
 * the options that createManagedConnection passes, with the configuration, to each new
 * ConnectorManagedConnectionImpl.
 */
package com.tibco.trinity.runtime.base.provider.identity.trust;

import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorManagedConnectionFactory;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {

    private static final long serialVersionUID = 6201420442339367809L;

    /**
     * Every accessor here casts the inherited configuration to TrustConfiguration, which holds
     * because each constructor supplies one.
     */
    public Boolean getPreferStreamCiphers() {
        return ((TrustConfiguration) configuration).getPreferStreamCiphers();
    }

    public void setPreferStreamCiphers(Boolean preferStreamCiphers) {
        ((TrustConfiguration) configuration).setPreferStreamCiphers(preferStreamCiphers);
    }

    public String getSslVendor() {
        return ((TrustConfiguration) configuration).getSslVendor();
    }

    public void setSslVendor(String sslVendor) {
        ((TrustConfiguration) configuration).setSslVendor(sslVendor);
    }

    /**
     * The no-argument form is the non-JVM variant, equivalent to new
     * ConnectorManagedConnectionFactoryImpl(false).
     */
    public ConnectorManagedConnectionFactoryImpl() {
        this(false);
    }

    public ConnectorManagedConnectionFactoryImpl(final boolean isJVM) {
        super(new TrustConfiguration(isJVM));
    }

    /**
     * Built from a property map, the configuration is always the JVM variant (isJVM true),
     * whatever the map contains.
     */
    public ConnectorManagedConnectionFactoryImpl(final Map<String, ?> properties) {
        super(new TrustConfiguration(true), properties);
    }

    /**
     * The connection manager is chosen by the configuration's isJVM flag, so the same factory
     * class serves both the JVM and non-JVM setups.
     */
    @Override
    public Object createConnectionFactory() throws ResourceException {
        final ConnectionManager cm = getConnectionManager(((TrustConfiguration) configuration).isJVM());
        return new ConnectorConnectionFactory(this, cm);
    }

    /**
     * Overload for callers that already hold a connection manager: it skips the isJVM lookup and
     * wraps the given manager directly.
     */
    public Object createConnectionFactory(ConnectionManager connMgr) throws ResourceException {
        return new ConnectorConnectionFactory(this, connMgr);
    }

    /**
     * The Subject is not consulted. The options come from the request info and the isJVM flag, and
     * the new managed connection is handed this factory's configuration object itself rather than
     * a fresh one.
     */
    @Override
    public ManagedConnection createManagedConnection(final Subject subject,
                                                     final ConnectionRequestInfo cxRequestInfo) {
        final Map<String, ?> opts = getOptions(cxRequestInfo, ((TrustConfiguration) configuration).isJVM());
        return new ConnectorManagedConnectionImpl((TrustConfiguration) configuration, opts);
    }

    public Boolean getSslVerifyHost() {
        return ((TrustConfiguration) configuration).getSslVerifyHost();
    }

    public void setSslVerifyHost(final Boolean sslVerifyHost) {
        ((TrustConfiguration) configuration).setSslVerifyHost(sslVerifyHost);
    }

    /**
     * Sets the service provider used to load the TrustStore.
     *
     * @param trustStoreServiceProvider service provider used to load the trusted CA certificates.
     */
    public void setTrustStoreServiceProvider(final String trustStoreServiceProvider) {
        ((TrustConfiguration) configuration).setTrustStoreServiceProvider(trustStoreServiceProvider);
    }

    public String getTrustStoreServiceProvider() {
        return ((TrustConfiguration) configuration).getTrustStoreServiceProvider();
    }

    public void setEnableTrustStoreAccess(Boolean enableTrustStoreAccess) {
        ((TrustConfiguration) configuration).setEnableTrustStoreAccess(enableTrustStoreAccess);
    }

    public Boolean getEnableTrustStoreAccess() {
        return ((TrustConfiguration) configuration).getEnableTrustStoreAccess();
    }

    public String getSslProtocol() {
        return ((TrustConfiguration) configuration).getSslProtocol();
    }

    /**
     * Declared to throw ResourceException so that a rejection by the configuration's setter
     * reaches the caller; setSslProvider below does the same.
     */
    public void setSslProtocol(String sslProtocol) throws ResourceException {
        ((TrustConfiguration) configuration).setSslProtocol(sslProtocol);
    }

    public String getSslProvider() {
        return ((TrustConfiguration) configuration).getSslProvider();
    }

    public void setSslProvider(String sslProvider) throws ResourceException {
        ((TrustConfiguration) configuration).setSslProvider(sslProvider);
    }

    /**
     * Returns the string form of the stored cipher strength, mirroring the setter, which accepts a
     * string.
     */
    public String getSslCipherStrength() {
        return ((TrustConfiguration) configuration).getSslCipherStrength().toString();
    }

    public void setSslCipherStrength(String sslCipherStrength) {
        ((TrustConfiguration) configuration).setSslCipherStrength(sslCipherStrength);
    }

    public String getSslExplicitCiphers() {
        return ((TrustConfiguration) configuration).getSslExplicitCiphers();
    }

    public void setSslExplicitCiphers(String sslExplicitCiphers) {
        ((TrustConfiguration) configuration).setSslExplicitCiphers(sslExplicitCiphers);
    }

    public String getSslHostname() {
        return ((TrustConfiguration) configuration).getSslHostname();
    }

    public void setSslHostname(String h) {
        ((TrustConfiguration) configuration).setSslHostname(h);
    }

    public Boolean getSslExplicitlyTrustAllCAs() {
        return ((TrustConfiguration) configuration).getSslExplicitlyTrustAllCAs();
    }

    /**
     * A null argument leaves the current value in place, because TrustConfiguration ignores null
     * for this flag.
     */
    public void setSslExplicitlyTrustAllCAs(Boolean sslExplicitlyTrustAllCAs) {
        ((TrustConfiguration) configuration).setSslExplicitlyTrustAllCAs(sslExplicitlyTrustAllCAs);
    }

    public void setSslCertificateRevocationURL(String sslCertificateRevocationURL) {
        ((TrustConfiguration) configuration).setSslCertificateRevocationURL(sslCertificateRevocationURL);
    }

    public String getSslCertificateRevocationURL() {
        return ((TrustConfiguration) configuration).getSslCertificateRevocationURL();
    }

    /**
     * The reload interval is passed through as given, null included, unlike the Boolean flags,
     * which drop null.
     */
    public void setSslCertificateRevocationReloadInterval(Integer sslCertificateRevocationReloadInterval) {
        ((TrustConfiguration) configuration).setSslCertificateRevocationReloadInterval(sslCertificateRevocationReloadInterval);
    }

    public Integer getSslCertificateRevocationReloadInterval() {
        return ((TrustConfiguration) configuration).getSslCertificateRevocationReloadInterval();
    }
}
