/*
 * Builds and edits the environment map handed to a JMX connector, turning SSL and SASL profiles
 * into jmx.remote.* entries. addProfile writes through putEntry, which joins profile names into
 * one space-separated jmx.remote.profiles value, and removeProfile strips a name along with the
 * entries that profile added. For an SSL profile without a preset factory, createSocketFactory
 * builds one: a client trusts a given key store, a pinned thumbprint or the platform store, while
 * a server presents its key store. The type field, set by subclass constructors, picks which
 * entries and which factory path apply.
 */
package com.tibco.trinity.server.credentialserver.jmx.securityConfig;

import com.tibco.trinity.server.credentialserver.exception.CAException;
import com.tibco.trinity.server.credentialserver.resources.TCSCommonMessageBundle;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base security configuration for a JMX connector
 *
 */
 public abstract class JMXSecurityConfig  {

    private static final Logger logger = LoggerFactory.getLogger(JMXSecurityConfig.class);


    // variables for setting SASL and TLS security profiles on the JMX connector
    public String profileKey = "jmx.remote.profiles";
    public String contextKey = "jmx.remote.context";
    public String factoryKey = "jmx.remote.tls.socket.factory";
    public String protocolsKey = "jmx.remote.tls.enabled.protocols";
    public String cipherSuitesKey = "jmx.remote.tls.enabled.cipher.suites";
    public String authenticatorKey = "jmx.remote.authenticator";
    public String clientNeedAuthKey = "jmx.remote.tls.need.client.authentication";
    public String clientWantAuthKey = "jmx.remote.tls.want.client.authentication";
    public String authoricationIdKey = "jmx.remote.sasl.authorization.id";
    public String callbackHandlerKey = "jmx.remote.sasl.callback.handler";

    // server side JAAS context
    public static final String tcsAuthNLoginModuleNameKey = "com.tibco.trinity.server.credentialserver.ca.amx.authn.LOGIN_MODULE_NAME";
    public static final String tcsAuthNLoginConfigKey = "com.tibco.trinity.server.credentialserver.ca.amx.authn.CONFIG";
    public static final String containerClassLoaderKey = "com.tibco.trinity.server.credentialserver.ca.amx.authn.CONTAINER_CLASSLOADER";


    /**
     * getEnv returns this same map, and every add and remove edits it in place, so a caller
     * holding it sees later changes.
     */
    private final Map<String, Object> env;
    private boolean sslEnabled = false;

    /**
     * CLIENT or SERVER, compared case-insensitively; it must be set before addProfile,
     * removeProfile or createSocketFactory run, since each calls equalsIgnoreCase on it.
     */
    String type;


    public JMXSecurityConfig() {
        env = new HashMap<String, Object>();
        // The class loader the connector searches for profile providers; it is the loader of the
        // concrete subclass.
        env.put("jmx.remote.profile.provider.class.loader", getClass().getClassLoader());
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private void markSSLEnabled() { sslEnabled = true;}
    private void markSSLDisabled() { sslEnabled = false;}
    public boolean isSSLEnabled() { return sslEnabled;}
    /**
     * Get the security-related environment for the JMX connector
     *
     * @return
     */
    public Map<String, Object> getEnv() {
        return env;
    }


    /**
     * Add a profile to this config.
     *
     * @param profile
     * @throws CAException
     */
    public void addProfile(SecurityProfile profile) throws CAException {
        // A null or blank name is rejected before anything is written, so a failed call leaves the
        // map unchanged.
        if (profile.getProfileName() == null || profile.getProfileName().trim().equalsIgnoreCase("")) {
            throw new CAException(TCSCommonMessageBundle.JMX_NPE.format("profile"));
        }
        // Only SSLProfile and SASLProfile instances write entries; any other subclass passes the
        // name check and changes nothing.
        if (profile instanceof SSLProfile) {
            SSLProfile sslProfile=(SSLProfile) profile;
            // Appended to jmx.remote.profiles: adding the TLS profile and then SASL/PLAIN gives
            // "TLS SASL/PLAIN".
            putEntry(profileKey, sslProfile.getProfileName());

            SSLSocketFactory factory=null;

            // A factory already on the profile is stored as is; otherwise one is built from the
            // profile's key store and this config's type.
            if (sslProfile.getFactory() == null) {
                try {
                    factory = createSocketFactory(sslProfile);
                } catch (CAException e) {
                    // On failure only a warning is logged, factory stays null and no factory entry
                    // is written, leaving the connector to its default.
                    logger.warn(TCSCommonMessageBundle.JMXSC_FALLBACK.format(e), e);
                }
                // Use default factory if the creation of the factory has failed. 
            } else {
                putEntry(factoryKey, sslProfile.getFactory());
            }
            if (factory != null)
                putEntry(factoryKey,factory);

            // Null protocols or cipher suites leave any earlier entry in place rather than
            // clearing it.
            if (sslProfile.getProtocols() != null)
                putEntry (protocolsKey, sslProfile.getProtocols());
            if (sslProfile.getCipherSuites() != null)
                putEntry(cipherSuitesKey, sslProfile.getCipherSuites());
            if (getType().equalsIgnoreCase(SecurityProfile.SERVERTYPE)) {
                // Only a server asks for client certificates; the flags are stored as the strings
                // "true" or "false".
                putEntry(clientNeedAuthKey, sslProfile.isClientNeedAuth() ? "true" : "false");
                putEntry(clientWantAuthKey, sslProfile.isClientWantAuth() ? "true" : "false");
            } else if (getType().equalsIgnoreCase(SecurityProfile.CLIENTTYPE)) {
            }
            markSSLEnabled();
        } else if (profile instanceof SASLProfile){
             SASLProfile saslProfile=(SASLProfile)profile;
            putEntry(profileKey, profile.getProfileName());
            // A missing handler only logs a warning; the profile name is still registered.
            if (saslProfile.getCallbackHandler() == null) {
                logger.warn(TCSCommonMessageBundle.JMXSC_NO_CBH.format());
            } else {
                putEntry(callbackHandlerKey, saslProfile.getCallbackHandler());
            }
            if (getType().equalsIgnoreCase(SecurityProfile.SERVERTYPE)) {
                // Server-only JAAS settings; HashMap accepts null values, so unset profile fields
                // are stored as null rather than skipped.
                putEntry(tcsAuthNLoginModuleNameKey, saslProfile.getTcsAuthNLoginModuleName());
                putEntry(tcsAuthNLoginConfigKey, saslProfile.getTcsAuthNLoginConfig());
                putEntry(containerClassLoaderKey, saslProfile.getContainerClassLoader());
            } else if (getType().equalsIgnoreCase(SecurityProfile.CLIENTTYPE)) {
            }

        }


    }

    /**
     * For jmx.remote.profiles the new name is appended after a space to any existing value; every
     * other key is overwritten. The cast expects both profile values to be strings.
     */
    private void putEntry(String key, Object value) {
        if (key.equalsIgnoreCase(profileKey) && env.containsKey(profileKey)) {
            String oldVal = (String) env.get(key);
            if (oldVal != null)
                value = oldVal + " " + (String) value;
        }
        env.put(key, value);
    }

    private void removeEntry(String key) {
        if (key.equalsIgnoreCase(profileKey)) {
            removeProfileName(key);
        } else {
            if (env.containsKey(key))
                env.remove(key);
        }
    }

    /**
     * Rebuilds the list without tokens matching name case-insensitively, each kept token written
     * with a leading space: removing "TLS" from "TLS SASL/PLAIN" yields " SASL/PLAIN". An absent
     * entry stays absent.
     */
    private void removeProfileName(String name) {
        String tmp = (String) env.get(profileKey);
        if (tmp == null)
            return;
        String val = "";
        StringTokenizer st = new StringTokenizer(tmp);
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (!token.equalsIgnoreCase(name))
                val += " " + token;
        }
        env.put(profileKey, val);
    }

    public void removeProfile(String profileName) {
        // The profile's name leaves jmx.remote.profiles first, then the entries tied to it below;
        // a name matching neither branch only edits the profile list.
        if (env.containsKey(profileKey)) {
            removeProfileName(profileName);
        }
       if (profileName.equalsIgnoreCase(SecurityProfile.SSLProfile)) {
            removeEntry(factoryKey);
            removeEntry(protocolsKey);
            removeEntry(cipherSuitesKey);
            if (getType().equalsIgnoreCase(SecurityProfile.SERVERTYPE)) {
                removeEntry(clientNeedAuthKey);
                removeEntry(clientWantAuthKey);
            } else if (getType().equalsIgnoreCase(SecurityProfile.CLIENTTYPE)) {
            }
            markSSLDisabled();
        } else  if (profileName.equalsIgnoreCase(SecurityProfile.SASLProfile)) {
            removeEntry(profileKey);
            removeEntry(callbackHandlerKey);
            if (getType().equalsIgnoreCase(SecurityProfile.SERVERTYPE)) {

            } else if (getType().equalsIgnoreCase(SecurityProfile.CLIENTTYPE)) {
            }

        }


    }




    /**
     * Builds a TLSv1.2 context: the client side gets trust managers only and the server side key
     * managers only, with the default SecureRandom in both.
     */
    private SSLSocketFactory createSocketFactory(final SSLProfile profile) throws CAException {
        SSLSocketFactory sslFactory;
        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance(SecurityProfile.DEFAULT_PROTOCOL);
            if (getType().equalsIgnoreCase(SecurityProfile.CLIENTTYPE)) {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(SecurityProfile.DEFAULT_ALGORITHM);
                if (profile.getKeyStore() != null) {
                    // The profile's key store serves as the trust store, so a server is accepted
                    // if its chain verifies against those entries.
                    trustManagerFactory.init(profile.getKeyStore());
                    sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
                } else {
                    // platform trust store, used when no thumbprint is pinned
                    trustManagerFactory.init((KeyStore) null);
                    // The first manager of the platform factory is used as the X.509 one; it is
                    // consulted only when no thumbprint is set.
                    final X509TrustManager defaultTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
                    X509TrustManager[] tmx = new X509TrustManager[1];
                    // With a thumbprint set, only the first certificate of the server chain is
                    // hashed and compared; otherwise the decision goes to the platform trust
                    // manager.
                    tmx[0] = new X509TrustManager() {

                        @Override
                        public void checkClientTrusted(X509Certificate[] certificates, String authType) throws java.security.cert.CertificateException {
                            throw new UnsupportedOperationException();
                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] certificates, String authType) throws java.security.cert.CertificateException {
                            // Read on each handshake, so a thumbprint set on the profile after the
                            // factory is built still takes effect.
                            String expectedThumbprint=profile.getThumbprint();
                            if (expectedThumbprint != null) {
                                try {
                                    // The digest comes from the expected thumbprint's byte count:
                                    // 32 colon-separated hex pairs parse to 32 bytes, so the
                                    // SHA-256 of the encoded certificate is compared with
                                    // MessageDigest.isEqual.
                                    if (!JMXSecurityUtil.matchesThumbprint(certificates[0], expectedThumbprint)) {
                                        logger.info(TCSCommonMessageBundle.JMXSC_Thumbprint_mismatch.format(expectedThumbprint,certificates[0]));
                                        throw new CertificateException(TCSCommonMessageBundle.JMXSC_Thumbprint_mismatch_err.format());
                                    }
                                } catch (CAException e) {
                                    throw new CertificateException(TCSCommonMessageBundle.JMXSC_Thumbprint_retrieval.format(),e);
                                } catch (NoSuchAlgorithmException e) {
                                    // Reached when the byte count maps to no supported digest, for
                                    // example 10 pairs, since the lookup then yields no algorithm.
                                    throw new CertificateException(TCSCommonMessageBundle.JMXSC_WrongThumbprintFormat.format());
                                }
                            } else {
                                defaultTrustManager.checkServerTrusted(certificates, authType);
                            }
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return null;
                        }

                    };
                    sslContext.init(null, tmx, null);
                }
                sslFactory = sslContext.getSocketFactory();
            } else if (getType().equalsIgnoreCase(SecurityProfile.SERVERTYPE)) {
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(SecurityProfile.DEFAULT_ALGORITHM);
                // The server presents the key from its key store, unlocked with the key store
                // password; with null trust managers the platform default applies.
                kmf.init(profile.getKeyStore(), profile.getKeyStorePassword());
                sslContext.init(kmf.getKeyManagers(), null, null);
                sslFactory = sslContext.getSocketFactory();
            } else throw new IllegalStateException(TCSCommonMessageBundle.JMXSC_Wrong_type.format(getType()));
        } catch (Exception e) {
            // Every failure, including the IllegalStateException for an unknown type, becomes a
            // CAException carrying the cause's toString, which addProfile logs before falling
            // back.
            throw new CAException(e.toString(), e);
        }

        return sslFactory;
    }




}
