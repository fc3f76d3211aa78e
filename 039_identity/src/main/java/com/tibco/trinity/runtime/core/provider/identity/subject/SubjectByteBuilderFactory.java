/*
 * Hands out a signing-bytes builder and a byte verifier built over Java KeyStores. The
 * keystore-only constructor leaves both to be made later, so getVerifier builds a ByteVerifier on
 * its first call from the current key store, alias and signature algorithm, then caches it. The
 * four-argument constructor builds the sign builder at once, and builds the verifier too when an
 * encryption store is given.
 */
package com.tibco.trinity.runtime.core.provider.identity.subject;

import com.tibco.trinity.runtime.core.provider.identity.ByteBuilderFactory;
import com.tibco.trinity.runtime.core.provider.identity.IByteVerifier;
import com.tibco.trinity.runtime.core.provider.identity.ISignByteBuilder;
import com.tibco.trinity.runtime.core.provider.identity.trust.ByteVerifier;

import java.security.KeyStore;
import java.util.Map;

/**
 * This class acts a factory for sign bytes builder and verifier.
 */
class SubjectByteBuilderFactory implements ByteBuilderFactory {

    String keyAlias = null;
    KeyStore keyStore = null;
    ByteVerifier verifier = null;
    SignByteBuilder signBuilder = null;
    private String signatureAlgorithm = null;

    /**
     * @param keyAlias
     *            the keyAlias to set
     */
    public void setKeyAlias(String keyAlias) {
        this.keyAlias = keyAlias;
    }

    /**
     * @return the keyAlias
     */
    public String getKeyAlias() {
        return keyAlias;
    }

    /**
     * @return the signatureAlgorithm
     */
    public String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    /**
     * @param algorithm
     *            the signatureAlgorithm to set
     */
    public void setSignatureAlgorithm(String algorithm) {
        this.signatureAlgorithm = algorithm;
    }

    public SubjectByteBuilderFactory(KeyStore keyStore) {
        this.keyStore = keyStore;
    }

    /**
     * The verifier built here gets the signature algorithm field as it stands during construction.
     * A later setSignatureAlgorithm call therefore reaches only a verifier that getVerifier
     * creates lazily.
     */
    public SubjectByteBuilderFactory(KeyStore encryptKeyStore, KeyStore signKeyStore, String keyAlias, char[] password) {

        this.keyAlias = keyAlias;
        if (encryptKeyStore != null)
            this.verifier = new ByteVerifier(encryptKeyStore, this.keyAlias, this.signatureAlgorithm);
        this.signBuilder = new SignByteBuilder(encryptKeyStore, signKeyStore, keyAlias, password);
    }

    public SubjectByteBuilderFactory(String providerClass, String principalName, char[] credentials, Map<String, ?> options,
            String serviceName, String serviceTicket) {
    }

    /**
     * Returns the cached verifier and creates it only when none is cached yet. Setters called
     * before that first call shape it; setters called after it do not.
     */
    public IByteVerifier getVerifier() {
        if (verifier == null)
            verifier = new ByteVerifier(keyStore, keyAlias, signatureAlgorithm);
        return (verifier);
    }

    public ISignByteBuilder getSignBuilder() {
        return (signBuilder);
    }

}
