/*
 * Carries TLS settings for one connector side: key store and password, an optional preset socket
 * factory, protocol and cipher-suite lists, client-authentication flags and an optional pinned
 * server thumbprint. JMXSecurityConfig reads these in addProfile and createSocketFactory.
 */
package com.tibco.trinity.server.credentialserver.jmx.securityConfig;

import com.tibco.trinity.server.credentialserver.resources.TCSCommonMessageBundle;

import java.security.KeyStore;

import javax.net.ssl.SSLSocketFactory;

public class SSLProfile extends SecurityProfile {

    public SSLSocketFactory factory = null;
    /**
     * Space-separated, as written into the enabled-protocols entry; null leaves that entry unset,
     * and cipher suites below likewise stay unwritten while null.
     */
    public String protocols = "TLSv1.2 TLSv1.3";
    public String cipherSuites = null;
    /**
     * Kept as strings and read back case-insensitively; by default a server wants but does not
     * require a client certificate.
     */
    private String clientNeedAuth = "false";
    private String clientWantAuth = "true";


    public static final String default_protocols = "TLSv1.2 TLSv1.3";

    public static final String default_cipherSuites = "TLS_AES_128_GCM_SHA256";

    public static final String default_clientNeedAuth = "false";

    private KeyStore keyStore;
    private char[] keyStorePassword;
    private String keyPassword;
    private  String thumbprint;


    /**
     * On a client the key store acts as the trust store and the password is not read; on a server
     * both unlock the key presented to peers.
     */
    public SSLProfile(KeyStore keystore, char[] password) {
        super(SecurityProfile.SSLProfile);
        this.keyStore=keystore;
        this.keyStorePassword=password;
    }

    public void setKeyStore(KeyStore keyStore) {
        this.keyStore = keyStore;
    }
    public KeyStore getKeyStore() {
        return keyStore;
    }

    public void setKeyStorePassword(char[] keyStorePassword) {
        this.keyStorePassword = keyStorePassword;
    }
    public char[] getKeyStorePassword() {
        return keyStorePassword;
    }


    public void setKeyPassword(String keyPassword) {
        this.keyPassword = keyPassword;
    }


    public String getKeyPassword() {
        return keyPassword;
    }

    /**
     * Protected so only this package and subclasses see it; a non-null factory bypasses
     * createSocketFactory.
     */
    protected SSLSocketFactory getFactory() {
        return factory;
    }

    public void setFactory(SSLSocketFactory factory) {
        this.factory = factory;
    }

    public String getProtocols() {
        return protocols;
    }

    public void setProtocols(String protocols) {
        this.protocols = protocols;
    }

    public String getCipherSuites() {
        return cipherSuites;
    }

    public void setCipherSuites(String cipherSuites) {
        this.cipherSuites = cipherSuites;
    }

    public boolean isClientNeedAuth() {
        return clientNeedAuth.equalsIgnoreCase("true");
    }

    public void setClientNeedAuth(final boolean clientNeedAuth) {
        this.clientNeedAuth = clientNeedAuth ? "true" : "false";
    }

    public boolean isClientWantAuth() {
        return clientWantAuth.equalsIgnoreCase("true");
    }

    public void setClientWantAuth(final boolean clientWantAuth) {
        this.clientWantAuth = clientWantAuth ? "true" : "false";
    }

    @Override
    public void validate() throws Exception {
        if (protocols == null ) {
            logger.debug(TCSCommonMessageBundle.SSLPROFILE_NO_PROTOCOLS.format());
        }

        if (cipherSuites == null ) {
            logger.debug(TCSCommonMessageBundle.SSLPROFILE_NO_CIPHERS.format());
        }

    }
    
    public String getThumbprint() {
        return thumbprint;
    }

    /**
     * Colon-separated hex such as AB:CD:...; the number of pairs picks the digest, and a non-null
     * value replaces platform trust checks for a client without a key store.
     */
    public void setThumbprint(String thumbprint) {
        this.thumbprint = thumbprint;
    }
    
    
}
