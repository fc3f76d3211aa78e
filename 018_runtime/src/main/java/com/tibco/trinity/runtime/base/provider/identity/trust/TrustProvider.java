/*
 * Supplies trust material, a keystore of trusted certificates, and the SSL settings built from it
 * through the IdentityTrust interface. There are two ways to construct it. One takes a ready
 * keystore and is initialized at once. The other takes options, derives and validates the
 * configuration, and defers loading the keystore until first use. Most accessors first call
 * initialize(), which runs a JAAS login and takes the keystore from the resulting subject; that
 * keystore and the configuration then feed an SSLContext, a certificate-only copy of the store,
 * and the EMS, Qin, GMS and RV builders. Failures are usually wrapped through the overridable
 * getException factories.
 */
package com.tibco.trinity.runtime.base.provider.identity.trust;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.connector.BeanIntrospector;
import com.tibco.trinity.runtime.base.provider.credential.CredentialKeystorePrincipal;
import com.tibco.trinity.runtime.base.provider.identity.CipherSuites;
import com.tibco.trinity.runtime.base.provider.identity.IdentityConfiguration;
import com.tibco.trinity.runtime.base.provider.identity.IdentityEMSConnectionFactoryBuilder;
import com.tibco.trinity.runtime.base.provider.identity.IdentityEMSConnectionFactoryBuilderImpl;
import com.tibco.trinity.runtime.base.provider.identity.IdentityGMSConnectionFactoryBuilder;
import com.tibco.trinity.runtime.base.provider.identity.IdentityGMSConnectionFactoryBuilderImpl;
import com.tibco.trinity.runtime.base.provider.identity.IdentityQinConnectionFactoryBuilder;
import com.tibco.trinity.runtime.base.provider.identity.IdentityQinConnectionFactoryBuilderImpl;
import com.tibco.trinity.runtime.base.provider.identity.IdentitySSLContext;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTibrvSDConfigurationBuilder;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTibrvSDConfigurationBuilderImpl;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;
import com.tibco.trinity.runtime.base.provider.identity.ssl.MyHostnameVerifier;
import com.tibco.trinity.runtime.base.provider.util.ConfigurationUtils;
import com.tibco.trinity.runtime.base.sspi.ProviderNames;
import com.tibco.trinity.runtime.base.sspi.credential.LoginConfigurationFactory;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.resource.spi.InvalidPropertyException;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TrustProvider
        implements IdentityTrust {
    /**
     * Read by the SSL and builder methods; in the options constructor it is the result of
     * generateConfig and has already passed validate().
     */
    private final TrustConfiguration trustConfiguration;
    /**
     * Raw provider options, filtered by initialize() before the login configuration is built; null
     * when the keystore was passed in directly.
     */
    protected final Map<String, ?> trustOptions;
    /**
     * Lets initialize() run the login only once; set by the keystore constructor, or by
     * initialize() after a successful login.
     */
    protected boolean trustIsInitialized;
    /**
     * Replaced by initialize() only when the login subject carries a CredentialKeystorePrincipal;
     * otherwise it keeps its prior value, which is null after the options constructor.
     */
    protected KeyStore trustedKeyStore;
    private final Logger logger = LoggerFactory.getLogger(TrustProvider.class);
    public final int certificateAboutToExpireDays = 10;

    /**
     * Uses the given keystore as is and marks the provider initialized, so initialize() returns at
     * once and no login ever happens.
     */
    public TrustProvider(final TrustConfiguration trustProperties, final KeyStore trustedKeyStore) throws TrustRuntimeException {
        this.trustIsInitialized = false;
        this.trustOptions = null;
        this.trustConfiguration = trustProperties;
        this.trustedKeyStore = trustedKeyStore;
        this.trustIsInitialized = true;
    }

    /**
     * Prefix used by generateConfig to pick this provider's options; subclasses may override it.
     */
    protected String getProviderName() {
        return ProviderNames.trust.toString();
    }

    /**
     * Names passed to ConfigurationUtils.filterOptions in initialize(); subclasses may override
     * them.
     */
    protected String[] getProviderNames() {
        return ProviderNames.getCredentialProviderNames();
    }

    /**
     * Most failure paths in this class create their exception here, so a subclass can change the
     * exception produced.
     */
    protected TrustRuntimeException getException(final String msg, final Throwable t) {
        return new TrustRuntimeException(msg, t);
    }

    protected TrustRuntimeException getException(final String msg) {
        return new TrustRuntimeException(msg);
    }

    /**
     * Builds the JAAS Configuration that initialize() hands to LoginContext; subclasses may
     * override it.
     */
    protected Configuration getConfiguration(final Map<String, ?> options) {
        return LoginConfigurationFactory.getConfiguration(options);
    }

    /**
     * Does not load the keystore; a validation failure becomes a TrustRuntimeException carrying
     * the InvalidPropertyException text.
     */
    public TrustProvider(final TrustConfiguration trustProperties, final Map<String, ?> options) throws TrustRuntimeException {
        this.trustIsInitialized = false;
        this.trustOptions = options;
        this.trustConfiguration = (TrustConfiguration)this.generateConfig(TrustConfiguration.class, trustProperties, this.getProviderName(), this.trustOptions);
        try {
            this.trustConfiguration.validate();
        } catch (InvalidPropertyException e) {
            throw this.getException(e.toString());
        }
    }

    /**
     * Overlays option values under the prefix onto the configuration via BeanIntrospector only
     * when it is flagged JVM; a null or non-JVM configuration is returned unchanged, and any
     * exception is rethrown unchecked.
     */
    protected IdentityConfiguration generateConfig(final Class<?> toGenerate, final TrustConfiguration trustConfig, final String prefix, final Map<String, ?> options) {
        try {
            if (trustConfig != null && trustConfig.isJVM())
                return BeanIntrospector.updateConfig(trustConfig, options, prefix);
            return trustConfig;
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Synchronized so concurrent first callers cannot both run the login and race on
     * trustedKeyStore.
     */
    protected synchronized void initialize()
            throws LoginException {
        if (this.trustIsInitialized) {
            return;
        }
        final Map<String, Object> filteredProperties = (Map<String, Object>) ConfigurationUtils.filterOptions(this.trustOptions, this.getProviderNames(), ConfigurationUtils.truststore);

        // Kept so the finally block can restore the caller's context class loader whatever
        // happens.
        final ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
        // Puts this class's loader into the login options; this step is skipped when filtering
        // yields null.
        if (filteredProperties != null)
            filteredProperties.put("com.tibco.trinity.runtime.core.sspi.CLASSLOADER", this.getClass().getClassLoader());
        final Configuration handler = this.getConfiguration(filteredProperties);
        LoginContext lc = null;

        try {
            // LoginContext uses the thread context class loader to load login modules, so this
            // provider's loader is installed for the duration of the login.
            Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
            // The configured trust store service provider name selects the JAAS entry; with no
            // subject or callback handler, LoginContext creates a fresh Subject.
            lc = new LoginContext(this.trustConfiguration.getTrustStoreServiceProvider(), null, null,
                    handler);
            lc.login();
            final Set<CredentialKeystorePrincipal> credentialSet = lc.getSubject().getPrincipals(CredentialKeystorePrincipal.class);
            final Iterator<CredentialKeystorePrincipal> iter = credentialSet.iterator();
            // Only the first matching principal is used; with none, the keystore field is left
            // unchanged.
            if (iter.hasNext()) {
                final CredentialKeystorePrincipal p = iter.next();
                this.trustedKeyStore = (KeyStore)p.getProperty("CredentialPropertyPrincipal");
            }

            // report entries that carry a certificate chain rather than a plain trusted certificate
            if (this.logger.isDebugEnabled()) {
                Enumeration aliases = this.trustedKeyStore.aliases();
                while (aliases.hasMoreElements()) {
                    final String alias = (String)aliases.nextElement();
                    if (this.trustedKeyStore.getCertificateChain(alias) != null) {
                        this.logger.debug(BaseMessageBundle.TRUSTPROVIDER_NOT_A_CERT.format(alias));
                    }
                }
            }
            // Set only after the keystore has been read, so a failed attempt leaves it false and
            // the next call retries the login.
            this.trustIsInitialized = true;
        }
        catch (KeyStoreException e) {
            this.logger.debug(e.toString(), e);
            // Only KeyStoreException is converted here; a LoginException from login() propagates
            // to the caller unchanged.
            throw (LoginException)new LoginException(e.toString()).initCause(e);
        } finally {
            try {
                // Logout runs only after a successful initialization, so a failed login is not
                // followed by logout on a context that may not exist.
                if (this.trustIsInitialized)
                    lc.logout();
            }
            catch (LoginException le) {
                // Logout failures are logged and swallowed so they cannot hide an otherwise
                // successful initialization.
                this.logger.info(BaseMessageBundle.IGNORING.format(), le);
            }
            Thread.currentThread().setContextClassLoader(oldLoader);
        }
    }

    /**
     * Calls initialize() so a failed login surfaces here as TrustRuntimeException even though the
     * returned type is fixed.
     */
    @Override
    public IdentityTrust.IdentityType getIdentityType() {
        try {
            this.initialize();
        } catch (LoginException e) {
            throw this.getException(e.toString(), e);
        }
        return IdentityTrust.IdentityType.IdentityTrust;
    }

    /**
     * Combines the configured protocol, provider, cipher, host verification and revocation
     * settings with the loaded keystore; a new context is built on each call, and any failure,
     * including the login, is wrapped.
     */
    @Override
    public SSLContext getSSLContext()
            throws TrustRuntimeException {
        try {
            this.initialize();
            return IdentitySSLContext.getInstance(this.trustConfiguration.getSslProtocol(), this.trustConfiguration.getSslProvider(), this.trustConfiguration.getSslExplicitCiphers(), true,
                    this.trustConfiguration.getSslCipherStrength(), null, this.trustConfiguration.getSslHostname(), this.trustConfiguration.getSslVerifyHost().booleanValue(),
                    this.trustedKeyStore, this.trustConfiguration.getSslCertificateRevocationURL(), this.trustConfiguration.getSslCertificateRevocationReloadInterval(),
                    null, null, this.trustConfiguration.getPreferStreamCiphers().booleanValue(), null);
        }
        catch (Exception e) {
            throw this.getException(e.toString(), e);
        }
    }

    /**
     * Reads one CRL from a system class path resource and returns it as a one-element list; it
     * does not depend on initialize() or the keystore.
     */
    public Collection<X509CRL> getLocalCRLs(final String filename)
            throws IOException, NoSuchAlgorithmException, KeyStoreException, CertificateException, CRLException {
        final X509CRL crl;
        try (final InputStream newInput = ClassLoader.getSystemResourceAsStream(filename)) {
            final CertificateFactory cf = CertificateFactory.getInstance("X.509");
            crl = (X509CRL)cf.generateCRL(newInput);
        }
        final ArrayList<X509CRL> crlList = new ArrayList<X509CRL>();
        crlList.add(crl);
        return crlList;
    }

    /**
     * Refused unless the configuration enables trust store access. Returns a new keystore of the
     * same type and provider holding only trusted-certificate entries, so private keys and chains
     * are not exposed and changes to it leave the internal store untouched.
     */
    @Override
    public KeyStore getTrustStore() {
        try {
            this.initialize();
        } catch (LoginException e) {
            throw this.getException(e.toString(), e);
        }
        if (!this.trustConfiguration.getEnableTrustStoreAccess()) {
            throw this.getException(BaseMessageBundle.TRUSTPROVIDER_ACCESS_DENIED.format());
        }
        try {
            final KeyStore restrictedTrustedKeyStore = KeyStore.getInstance(this.trustedKeyStore.getType(), this.trustedKeyStore.getProvider());

            // A KeyStore must be loaded before entries can be set; loading from null yields an
            // empty store.
            restrictedTrustedKeyStore.load(null, null);

            // copy only the trusted certificate entries into the returned store
            final Enumeration aliases = this.trustedKeyStore.aliases();
            while (aliases.hasMoreElements()) {
                final String alias = (String)aliases.nextElement();
                if (this.trustedKeyStore.isCertificateEntry(alias)) {
                    restrictedTrustedKeyStore.setCertificateEntry(alias, this.trustedKeyStore.getCertificate(alias));
                }
            }
            return restrictedTrustedKeyStore;
        }
        catch (Exception e) {
            throw this.getException(e.toString(), e);
        }
    }

    /**
     * Fills a builder from the keystore and configuration: host verification as configured, a name
     * check only when a hostname is set, and a vendor only when one is set.
     */
    @Override
    public IdentityEMSConnectionFactoryBuilder getEMSConnectionFactoryBuilder()
            throws TrustRuntimeException {
        try {
            this.initialize();
        } catch (LoginException e) {
            throw this.getException(e.toString(), e);
        }
        final IdentityEMSConnectionFactoryBuilderImpl emsBuilder = new IdentityEMSConnectionFactoryBuilderImpl();
        try {
            emsBuilder.setSslTrustedCertificates(this.trustedKeyStore);
        } catch (KeyStoreException e) {
            throw this.getException(BaseMessageBundle.TRUSTPROVIDER_FAILED.format(e), e);
        }
        emsBuilder.setSslEnableVerifyHost(this.trustConfiguration.getSslVerifyHost());
        // A hostname of, say, a broker name turns on name checking with that expected name; a null
        // hostname turns name checking off while host verification still follows getSslVerifyHost.
        if (this.trustConfiguration.getSslHostname() != null) {
            emsBuilder.setSslEnableVerifyHostName(true);
            emsBuilder.setSslExpectedHostName(this.trustConfiguration.getSslHostname());
        } else {
            emsBuilder.setSslEnableVerifyHostName(false);
        }
        if (this.trustConfiguration.getSslVendor() != null) {
            emsBuilder.setSslVendor(this.trustConfiguration.getSslVendor());
        }
        // Builds a full SSLContext only to learn which cipher suites the socket factory supports,
        // then lets CipherSuites.select narrow them using the configuration.
        emsBuilder.setSslCipherSuites(CipherSuites.select(this.trustConfiguration, this.getSSLContext().getSocketFactory().getSupportedCipherSuites(), true));
        return emsBuilder;
    }

    /**
     * Follows the same steps as the EMS builder, applied to the Qin builder.
     */
    @Override
    public IdentityQinConnectionFactoryBuilder getQinConnectionFactoryBuilder()
            throws TrustRuntimeException {
        try {
            this.initialize();
        } catch (LoginException e) {
            throw this.getException(e.toString(), e);
        }
        final IdentityQinConnectionFactoryBuilderImpl qinBuilder = new IdentityQinConnectionFactoryBuilderImpl();
        try {
            qinBuilder.setSslTrustedCertificates(this.trustedKeyStore);
        } catch (KeyStoreException e) {
            throw this.getException(BaseMessageBundle.TRUSTPROVIDER_FAILED.format(e), e);
        }
        qinBuilder.setSslEnableVerifyHost(this.trustConfiguration.getSslVerifyHost());
        if (this.trustConfiguration.getSslHostname() != null) {
            qinBuilder.setSslEnableVerifyHostName(true);
            qinBuilder.setSslExpectedHostName(this.trustConfiguration.getSslHostname());
        } else {
            qinBuilder.setSslEnableVerifyHostName(false);
        }
        if (this.trustConfiguration.getSslVendor() != null) {
            qinBuilder.setSslVendor(this.trustConfiguration.getSslVendor());
        }
        qinBuilder.setSslCipherSuites(CipherSuites.select(this.trustConfiguration, this.getSSLContext().getSocketFactory().getSupportedCipherSuites(), true));
        return qinBuilder;
    }

    /**
     * Follows the same steps as the EMS builder, applied to the GMS builder.
     */
    @Override
    public IdentityGMSConnectionFactoryBuilder getGMSConnectionFactoryBuilder()
            throws TrustRuntimeException {
        try {
            this.initialize();
        } catch (LoginException e) {
            throw this.getException(e.toString(), e);
        }
        final IdentityGMSConnectionFactoryBuilderImpl gmsBuilder = new IdentityGMSConnectionFactoryBuilderImpl();
        try {
            gmsBuilder.setSslTrustedCertificates(this.trustedKeyStore);
        } catch (KeyStoreException e) {
            throw this.getException(BaseMessageBundle.TRUSTPROVIDER_FAILED.format(e), e);
        }
        gmsBuilder.setSslEnableVerifyHost(this.trustConfiguration.getSslVerifyHost());
        if (this.trustConfiguration.getSslHostname() != null) {
            gmsBuilder.setSslEnableVerifyHostName(true);
            gmsBuilder.setSslExpectedHostName(this.trustConfiguration.getSslHostname());
        } else {
            gmsBuilder.setSslEnableVerifyHostName(false);
        }
        if (this.trustConfiguration.getSslVendor() != null) {
            gmsBuilder.setSslVendor(this.trustConfiguration.getSslVendor());
        }
        gmsBuilder.setSslCipherSuites(CipherSuites.select(this.trustConfiguration, this.getSSLContext().getSocketFactory().getSupportedCipherSuites(), true));
        return gmsBuilder;
    }

    /**
     * Unlike the other accessors, a login failure is wrapped in a plain RuntimeException here
     * rather than a TrustRuntimeException.
     */
    @Override
    public IdentityTibrvSDConfigurationBuilder getRVConfigurationBuilder(final Class<?> clazz)
            throws RuntimeException {
        try {
            this.initialize();
        } catch (LoginException e) {
            throw new RuntimeException(e);
        }
        return new IdentityTibrvSDConfigurationBuilderImpl(clazz, this.trustedKeyStore, null, this.logger);
    }

    /**
     * Uses only the configuration and skips initialize(), so it works without loading the
     * keystore.
     */
    @Override
    public HostnameVerifier getHostnameVerifier() {
        return MyHostnameVerifier.makeHostnameVerifier(this.trustConfiguration);
    }
}
