/*
 * Builds an SSLContext and wraps it so that every engine, socket factory and server socket factory
 * it hands out is limited to a selected cipher suite set, client-auth mode and protocol list. The
 * constructor takes one of two paths. When CRL validation is switched off by a system property, it
 * builds JSSE trust and key managers itself and initialises the context through engineInit, which
 * may put in a hostname-checking or accept-all trust manager. Otherwise it delegates to jsslutils
 * factories and adds a CRL when a location is given. The settings held in final fields are applied
 * later by configureEngine and the socket factory wrappers, and the server-side entry points
 * refuse to work for an instance built as a trust provider.
 */
package com.tibco.trinity.runtime.base.provider.identity;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.provider.credential.CredentialKeystorePrincipal;
import org.jsslutils.sslcontext.PKIXSSLContextFactory;
import org.jsslutils.sslcontext.SSLContextFactory;
import org.jsslutils.sslcontext.X509SSLContextFactory;
import com.tibco.trinity.runtime.base.provider.identity.ssl.sslcontext.keymanagers.FixedServerAliasKeyManager;
import com.tibco.trinity.runtime.base.provider.identity.ssl.sslcontext.trustmanagers.TrustHostnameWrappingTrustManager;

import java.io.IOException;
import java.net.MalformedURLException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 
* 
* Production implementation of SSLContextSpi for third-party providers.
* This class is called on the client-side to get an SSLSocketFactory
* and on the server-side to get an SSLServerSocketFactory.
* 
*/
class IdentitySSLContextSpi extends SSLContextSpi {
    private static final Logger LOG = LoggerFactory.getLogger("com.tibco.amx.ra.identity");
    /**
     * Set once in the constructor on either path; every engine, socket factory and session context
     * is drawn from it.
     */
    private SSLContext sslContext;
    private final String explicitCiphers;
    private final SSLCipherStrength cipherStrength;
    /**
     * When true, server-side calls fail through checkNotTrustProvider.
     */
    private final boolean trustProvider;
    private final SSLClientAuth clientAuth;
    private final String sslHostname;
    private final boolean verifyHost;
    private final boolean preferStreamCiphers;
    /**
     * Null when protocol enforcement is switched off, in which case engines and sockets keep their
     * default protocols.
     */
    private final String[] protocols;

    /**
     * All fields must be assigned before any context building, because engineInit reads verifyHost
     * and sslHostname. keyPassword is used only on the CRL path; the JSSE path takes the key
     * password from CredentialKeystorePrincipal instead.
     */
    public IdentitySSLContextSpi(
            String protocol,
            Provider provider,
            String explicitCiphers,
            boolean trustProvider,
            SSLCipherStrength cipherStrength,
            SSLClientAuth clientAuth,
            String sslHostname, 
            boolean verifyHost,
            KeyStore trustStore,
            String crlLocation,
            Integer crlTimeout,
            KeyStore keyStore,
            char[] keyPassword,
            boolean preferStreamCiphers,
            String serverAlias)  throws NoSuchAlgorithmException, UnrecoverableKeyException, KeyStoreException, KeyManagementException, MalformedURLException, SSLContextFactory.SSLContextFactoryException, IOException {
        this.explicitCiphers = explicitCiphers;
        this.trustProvider = trustProvider;
        this.cipherStrength = cipherStrength;
        this.clientAuth = clientAuth;
        this.sslHostname = sslHostname;
        this.verifyHost = verifyHost;
        this.preferStreamCiphers = preferStreamCiphers;
        // Example: protocol TLSv1.1 enables TLSv1.2 and TLSv1.1 on each engine and socket, while
        // the context itself is still requested as TLSv1.1.
        protocols = DONT_ENFORCE_TLS_PROTOCOL ? null : getProtocols(protocol);
        
        // CRL validation defaults to on, so this branch runs only when the system property is set
        // to a non-blank value that does not parse as true.
        if(!isCrlValidationEnabled()){
            TrustManager[] trustManagers = null;
            // Trust managers come from the store only when verifying; in both other cases
            // trustManagers stays null and engineInit puts in the accept-all manager.
            if (trustStore!=null && verifyHost) {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(trustStore);
                boolean anyNonCACerts = false;
                boolean isTrustStoreEmpty = true;
                // Walks every alias to learn whether the store holds any X509 certificate and
                // whether any of them is not a CA; entries with no certificate are skipped.
                for (Enumeration<String> aliases=trustStore.aliases(); aliases.hasMoreElements(); ) {
                    String alias = aliases.nextElement();
                    Certificate certificate = trustStore.getCertificate(alias);
                    if (certificate instanceof X509Certificate) {
                        isTrustStoreEmpty = false;
                        X509Certificate xcert = (X509Certificate) certificate;
                        if(LOG.isDebugEnabled()) {
                            LOG.debug(BaseMessageBundle.SUBJ_PROV_X509_CERT.format(alias, xcert.getSubjectDN(), xcert.getIssuerDN(), xcert.getSerialNumber()));
                        }
                        // getBasicConstraints returns -1 for a certificate that is not a CA, so a
                        // single end-entity certificate sets the flag for the whole store.
                        anyNonCACerts |= (xcert.getBasicConstraints()==-1);
                    } else if (certificate!=null) {
                        LOG.debug(BaseMessageBundle.SUBJ_PROV_CERT.format(alias, certificate));
                    } // else is a key of some type, but not cert - ignore
                }
                trustManagers = tmf.getTrustManagers();
                // When the flag is set, all the factory's trust managers are wrapped into a single
                // X509TrustManager, so engineInit later sees that wrapper as tm[0].
                if (anyNonCACerts) {
                    // filter out non-CA certs that should never have been in a trust store!
                    trustManagers = new X509TrustManager[] {
                            new ValidityCheckingTrustManager(trustManagers)
                    };
                }
                LOG.debug(BaseMessageBundle.SUBJ_PROV_TRUST_END.format());
                // An empty store is accepted only when client authentication is none; the check
                // runs after the trust managers are built.
                if (isTrustStoreEmpty && clientAuth != SSLClientAuth.none) {
                    throw new IdentityRuntimeException(BaseMessageBundle.TRUSTPROVIDER_EMPTY_KEYSTORE.format());
                }
            } else if ( verifyHost) {
                LOG.debug(BaseMessageBundle.SUBJ_PROV_ALL_TRUSTING.format());
            } else {
                LOG.debug(BaseMessageBundle.SUBJ_PROV_DEFAULT.format());
            }
            X509KeyManager[] keyManagers = null;
            // Uses the first key manager from the factory, pinned to serverAlias or, when that is
            // null, to the default alias from CredentialKeystorePrincipal; the cast throws
            // ClassCastException if that manager is not an X509KeyManager.
            if (keyStore!=null) {
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keyStore, CredentialKeystorePrincipal.getDefaultKeyPwd());
                KeyManager[] kms = kmf.getKeyManagers();
                String keyAlias = (serverAlias!=null ? serverAlias : CredentialKeystorePrincipal.getDefaultKeyAlias());
                keyManagers = new X509KeyManager[] { new FixedServerAliasKeyManager((X509KeyManager) kms[0], keyAlias)};
            }
            // The context must exist before engineInit, which calls sslContext.init on it.
            sslContext = SSLContext.getInstance(protocol, provider);
            SecureRandom secureRandom = null;
            // && binds tighter than ||, so this reads as (key store is PKCS11) or (trust store is
            // PKCS11). Randomness then comes from the key store's provider if it is PKCS11,
            // otherwise from the trust store's provider; in any other case secureRandom stays null
            // and init uses the default source.
            if (keyStore!=null && "PKCS11".equals(keyStore.getType()) || trustStore!=null && "PKCS11".equals(trustStore.getType())) {
                secureRandom = SecureRandom.getInstance("PKCS11", (keyStore!=null && "PKCS11".equals(keyStore.getType())) ? keyStore.getProvider() : trustStore.getProvider());
            }
            // Calls this class's own engineInit, so the hostname-check and accept-all substitution
            // applies to these managers.
            engineInit(keyManagers, trustManagers, secureRandom);
        }else{
            // if crl is provided, use PKIXSSLContextFactory
            SSLContextFactory fb = null;
            // With a CRL location, the PKIX factory is built and the CRL is added with the given
            // timeout; without one, a plain X509 factory is used, so enabled CRL validation does
            // not by itself require a CRL.
            if(crlLocation != null){
                fb = new PKIXSSLContextFactory(keyStore, keyPassword, trustStore, true);
                ((PKIXSSLContextFactory)fb).addCrl(crlLocation, crlTimeout);
                // On this path the hostname wrapper is added whenever sslHostname is non-null,
                // independent of verifyHost and with no special case for "*".
                if(sslHostname != null){
                    ((PKIXSSLContextFactory)fb)
                        .setTrustManagerWrapper(new TrustHostnameWrappingTrustManager.Wrapper(sslHostname));
                }
                if(serverAlias != null){
                    ((X509SSLContextFactory)fb)
                        .setKeyManagerWrapper(new FixedServerAliasKeyManager.Wrapper(serverAlias));
                }
            }else{
                fb = new X509SSLContextFactory(keyStore, keyPassword, trustStore); 
                if(sslHostname != null){
                    ((X509SSLContextFactory)fb)
                        .setTrustManagerWrapper(new TrustHostnameWrappingTrustManager.Wrapper(sslHostname));
                }
                if(serverAlias != null){
                    ((X509SSLContextFactory)fb)
                        .setKeyManagerWrapper(new FixedServerAliasKeyManager.Wrapper(serverAlias));
                }
            }
            // engineInit is not called on this path, so neither HostnameCheckingTrustManager nor
            // the accept-all manager is put in here.
            this.sslContext = fb.buildSSLContext();
        }
    }
    
    
    /**
     * Returns true unless the property holds a non-blank value that Boolean.valueOf does not read
     * as true; "false" and "no" both disable validation, and since the value is trimmed only for
     * the blank test, " true " also disables it.
     */
    private boolean isCrlValidationEnabled(){
        boolean enableCrlValidation = true;
        try {
            final String crlEnableValidationProperty = System.getProperty("com.tibco.security.ssl.enablecrlvalidation");
            if (crlEnableValidationProperty != null && !crlEnableValidationProperty.trim().equalsIgnoreCase("") ) {
                enableCrlValidation = Boolean.valueOf(crlEnableValidationProperty);
                if(!enableCrlValidation){
                    LOG.info(BaseMessageBundle.CRL_VALIDATION_DISABLED.format());
                }
            }
        } catch (Exception e) {
            LOG.error(e.getLocalizedMessage());
        }
        return enableCrlValidation;
    }
    

    /** A switch to allow turning off the (TLS) protocol restriction. */
    static final boolean DONT_ENFORCE_TLS_PROTOCOL = Boolean.getBoolean("com.tibco.trinity.ssl.DontEnforceTLSProtocol");

    /**
     * Maps a configured protocol to the list enabled on each engine and socket; each list starts
     * at TLSv1.2 and runs down to the named version, so SSLv3 enables four protocols and TLSv1.2
     * enables one.
     */
    private static final Map<String, String[]> PROTOCOL_FALLBACKS = new HashMap<String, String[]>(5);
    static { // naive mapping of supported protocol to the protocols enabled on the engine
        PROTOCOL_FALLBACKS.put("SSLv3", new String[] { "TLSv1.2", "TLSv1.1", "TLSv1", "SSLv3" });
        PROTOCOL_FALLBACKS.put("TLS", new String[] { "TLSv1.2", "TLSv1.1", "TLSv1" });
        PROTOCOL_FALLBACKS.put("TLSv1", new String[] { "TLSv1.2", "TLSv1.1", "TLSv1" });
        PROTOCOL_FALLBACKS.put("TLSv1.1", new String[] { "TLSv1.2", "TLSv1.1" });
        PROTOCOL_FALLBACKS.put("TLSv1.2", new String[] { "TLSv1.2" });
    }
    /**
     * Unmapped names, for example TLSv1.3, are passed on as a one-element array after a warning.
     */
    private static String[] getProtocols(String supportedProtocol) {
        String[] toUse = PROTOCOL_FALLBACKS.get(supportedProtocol);
        if (toUse==null) {
            // unmapped protocols are passed through unchanged
            LOG.warn(BaseMessageBundle.IDENTITYSSL_MAP_PROTOCOL.format(supportedProtocol));
            toUse = new String[] { supportedProtocol };
        }
        return toUse;
    }
    
    
    /**
     * Both engine factories go through configureEngine, so engines get the same ciphers, auth mode
     * and protocols as the socket wrappers.
     */
    @Override
    protected SSLEngine engineCreateSSLEngine() {
        return configureEngine(sslContext.createSSLEngine());
    }

    @Override
    protected SSLEngine engineCreateSSLEngine(String host, int port) {
        return configureEngine(sslContext.createSSLEngine(host, port));
    }

    /**
     * Cipher choice is delegated to CipherSuites.select over the engine's supported suites; the
     * socket factory wrappers get the same inputs, with verifyHost negated in each case.
     */
    private SSLEngine configureEngine(SSLEngine engine) {
        engine.setEnabledCipherSuites(
            CipherSuites.select(explicitCiphers, cipherStrength, engine.getSupportedCipherSuites(), !verifyHost, preferStreamCiphers)
        );
        // optional sets want and required sets need; any other value, none or null, clears want.
        // Each of the two setters overrides the other on an SSLEngine, so only the last call takes
        // effect.
        if (clientAuth==SSLClientAuth.optional) {
            engine.setWantClientAuth(true);
        } else if (clientAuth==SSLClientAuth.required) {
            engine.setNeedClientAuth(true);
        } else {
            engine.setWantClientAuth(false);
        }
        
        // Protocols are applied last, and only when enforcement is on.
        if(protocols != null) engine.setEnabledProtocols(protocols);
        return engine;
    }

    @Override
    protected SSLSessionContext engineGetClientSessionContext() {
        return sslContext.getClientSessionContext();
    }

    /**
     * Server session contexts are refused for a trust provider; the client session context has no
     * such check.
     */
    @Override
    protected SSLSessionContext engineGetServerSessionContext() {
        checkNotTrustProvider();
        return sslContext.getServerSessionContext();
    }

    /**
     * Guards both server-side entry points and throws IllegalStateException for an instance built
     * as a trust provider.
     */
    private void checkNotTrustProvider() {
        if (trustProvider) {
            throw new IllegalStateException("Programming error: a TrustProvider can't be used as SSLServer mode; use SubjectProvider instead");
        }
    }

    @Override
    protected SSLServerSocketFactory engineGetServerSocketFactory() {
        // this SPI only called in server mode, ie for a SubjectProvider
        checkNotTrustProvider();
        // Wraps the context's server socket factory with the same cipher, client-auth and protocol
        // settings that configureEngine applies.
        return new CipherSuiteServerSocketFactory(sslContext.getServerSocketFactory(), explicitCiphers, cipherStrength, clientAuth, !verifyHost, preferStreamCiphers,protocols);
    }

    @Override
    protected SSLSocketFactory engineGetSocketFactory() {
        // Client sockets get the same settings, with no trust-provider check.
        return new IdentitySSLSocketFactory(sslContext.getSocketFactory(), explicitCiphers, cipherStrength, clientAuth, !verifyHost, preferStreamCiphers,protocols);
    }

    /**
     * When a specific hostname is set, only tm[0] is wrapped and any later trust managers are
     * dropped. The cast requires that first entry to be an X509TrustManager. A hostname of "*" or
     * null keeps tm unchanged.
     */
    @Override
    protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom sr) throws KeyManagementException {
        TrustManager[] internalTm;
        if (verifyHost && tm!=null) {
            // if no sslHostname in config or sslHostname is the wildcard "*",
            // the given trust managers are used as they are;
            // otherwise use HostnameCheckingTrustManager, which provides its own hostname verification
            internalTm = (sslHostname==null || "*".equals(sslHostname))
                    ? tm
                    : new TrustManager[] {
                              new HostnameCheckingTrustManager((X509TrustManager) tm[0], sslHostname)
                    };
        } else {
            // Reached when host verification is off or no trust managers were supplied; in both
            // cases every certificate chain is accepted.
            internalTm = AcceptAllTrustManager.TRUST_MANAGERS;
        }
        sslContext.init(km, internalTm, sr);
    }

    /**
     * Runs the delegate's chain validation first and only then matches the leaf certificate
     * against the hostname, so both must pass; client and server chains get the same check.
     */
    private static class HostnameCheckingTrustManager implements X509TrustManager {
        private final X509TrustManager delegate;
        private final String hostname;

        HostnameCheckingTrustManager(X509TrustManager delegate, String hostname) {
            this.delegate = delegate;
            this.hostname = hostname;
        }

        @Override
        public void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
            // chain[0] is the peer's own certificate, the one matched against the hostname.
            checkHostname(hostname, chain[0]);
        }

        @Override
        public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
            // test the host name if server trusted is called
            //TODO check Hostname or IP in a better way
            delegate.checkServerTrusted(chain, authType);
            checkHostname(hostname, chain[0]);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
        
        
        /**
         * Matches CN values case-insensitively first, then subject alternative names by exact
         * equality; the first match returns and a full miss throws. Example: expected "host1"
         * matches CN=Host1 but not a dNSName of "Host1".
         */
        private void checkHostname(String expectedHostname, X509Certificate cert) throws CertificateException {
            if (cert == null) {
                throw new CertificateException("NullPointerException");
            }
            X500Principal principal = cert.getSubjectX500Principal();
            try {
                // principal.getName() gives the RFC 2253 form; a name that LdapName cannot parse
                // becomes a CertificateException.
                LdapName ln = new LdapName(principal.getName());
                for(Rdn rdn : ln.getRdns()){
                    // Every CN RDN is tried, not only the first; the type name is compared
                    // case-sensitively.
                    if(rdn.getType().equals("CN")){
                        if(expectedHostname.equalsIgnoreCase((String)rdn.getValue())){
                            return;
                        }
                    }
                }
                // no matching CN: fall back to the subject alternative names
                final Collection<List<?>> subjectAlternatives = cert.getSubjectAlternativeNames();
                if(subjectAlternatives != null) {
                    for(List<?> tuple: subjectAlternatives) {
                        // Cases 3 and 5 fall through into case 0, so all three compare the
                        // hostname with Arrays.toString of the raw bytes, such as "[48, 3]". A
                        // miss there breaks out of the switch to the debug line below.
                        final Integer tagType = (Integer)tuple.get(0); // Decoded types:
                        switch (tagType) {
                        case 3: // 	x400Address 	ORAddress
                            // TODO decode X400 Address
                        case 5: // 	ediPartyName 	EDIPartyName
                            // TODO decode EDI Party
                        case 0: // 	otherName 	OtherName
                            // Types returned as encoded bytes:
                            final byte[] unknownOid = (byte[])tuple.get(1);
                            if(expectedHostname.equals(Arrays.toString(unknownOid))) {
                                return;
                            }
                            break;
                        // Decoded types come back as strings and are compared with equals; a miss
                        // continues to the next entry without logging.
                        case 1:  // rfc822Name    IA5String  - email address
                        case 2:  // dNSName       IA5String
                        case 4:  // directoryName Name (X500 DN)
                        case 6:  // uniformResourceIdentifier IA5String
                        case 7:  // iPAddress OCTET STRING
                        case 8:  // RegisteredID 	OBJECT IDENTIFIER
                            // Decoded types
                            if(expectedHostname.equals(tuple.get(1))) {
                                return;
                            }
                            continue;
                        // Tag numbers outside 0 to 8 reach the same debug line as the byte-array
                        // types.
                        default:
                            break;
                        }
                        LOG.debug(BaseMessageBundle.IDENTITYSSLCONTEXTSPI_UNSUPPORTED_ALTNAME.format(tagType, tuple.get(1).getClass()));
                    }
                }
            } catch (InvalidNameException ive) {
                throw new CertificateException(ive);
            }
            // Reached when neither a CN nor any alternative name matched, including when the
            // certificate has no alternative names.
            LOG.debug(BaseMessageBundle.IDENTITYSSLCONTEXTSPI_NO_MATCH.format(expectedHostname, cert));
            throw new CertificateException(BaseMessageBundle.IDENTITYSSLCONTEXTSPI_NO_MATCH_1.format(expectedHostname));
        }
    }

    /**
     * Accepts every chain for both peers without any check and advertises no issuers; engineInit
     * puts it in whenever host verification is off or no trust managers were supplied.
     */
    private static class AcceptAllTrustManager implements X509TrustManager {
        private static final X509Certificate[] NO_ISSUERS = new X509Certificate[0];
        /**
         * One shared array is reused by every context that falls back to accepting all chains.
         */
        static X509TrustManager[] TRUST_MANAGERS = new X509TrustManager[] { new AcceptAllTrustManager() };

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
            // does nothing
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
            // does nothing
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // no issuers are advertised
            return NO_ISSUERS;
        }
    }
}
