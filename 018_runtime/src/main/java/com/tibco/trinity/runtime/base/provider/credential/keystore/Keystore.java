package com.tibco.trinity.runtime.base.provider.credential.keystore;

import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Read access to the keys and certificates of one key store, plus a per-alias password registry
 * that getKey(alias) uses.
 */
public interface Keystore
{
	public String getQName();

    /**
     * Determines whether the certificate of the given key is in this keystore.
     * @param key the public key to search for.
     * @return true if the certificate of the given key is found
     * @throws KeystoreRuntimeException if there was a problem in accessing the keystore
     */
    public boolean containsCert(PublicKey key) throws KeystoreRuntimeException;
    public boolean containsCert(X509Certificate cert) throws KeystoreRuntimeException;
    
    public boolean isCertificateEntry(String alias) throws KeystoreRuntimeException;
    public boolean isKeyEntry(String alias) throws KeystoreRuntimeException;

    /**
     * Obtains the key associated with the given alias, using the given password to recover the key.
     * @param alias the alias of the entry.
     * @param passwd the password for recovering the key.
     * @return the requested key, or null if the given key does not exist.
     * @throws KeystoreRuntimeException if there was a problem in accessing the keystore.
     * @throws UnrecoverableKeyException if the key cannot be recovered (e.g., the given password is wrong).
     */
    public Key getKey(String alias, char[] passwd) throws KeystoreRuntimeException, UnrecoverableKeyException;

    /**
     * Obtains the key associated with the given alias, using the registered password for the given alias to recover the key.
     * @param alias the alias of the entry.
     * @return the requested key, or null if the given key does not exist or does not have an associated password.
     * @throws KeystoreRuntimeException if there was a problem in accessing the keystore.
     * @throws UnrecoverableKeyException if the key cannot be recovered (e.g., the given password is wrong).
     */
    public Key getKey(String alias) throws KeystoreRuntimeException, UnrecoverableKeyException;

    /**
     * Sets the password for recovering the associated key of the given alias.
     * @param keyAlias the alias of the key.
     * @param pwd the password for recovering the key.
     */
    public void registerKeyPassword(String keyAlias, char[] pwd);
    
    public void registerKeyConfiguration(String alias, KeyConfig config);

    public Map<String,char[]> getRegisteredKeyPasswords();

    /**
     * Declares UnrecoverableKeyException, so recovering the private key can fail in the same way
     * as getKey.
     */
    public PrivateKey getPrivateKey(PublicKey pk) throws KeystoreRuntimeException, UnrecoverableKeyException;
    public X509Certificate getCertificate(String alias) throws KeystoreRuntimeException;
    public X509Certificate getCertificate(PublicKey pk) throws KeystoreRuntimeException;
    public X509Certificate getCertificateByDN(String dn) throws KeystoreRuntimeException;
    public X509Certificate getCertificateByCN(String cn) throws KeystoreRuntimeException;
    public X509Certificate getCertificateByUID(String uid) throws KeystoreRuntimeException;
    public String getCertificateAlias(X509Certificate cert) throws KeystoreRuntimeException;
    public X509Certificate[] getCertificateChain(String alias) throws KeystoreRuntimeException;

    /**
     * Callers in this package cast the result to java.security.KeyStore, so implementations used
     * with KeyStoreCredentialLoginModule must return one.
     */
    public Object getInternalKeystoreObject();

    /**
     * Returns the keystore configuration in DOM form.
     * @return the keystore configuration in DOM form.
     */
    public Element getConfigurationNode();
	
    public Element getDefaultPrivateKeyCertAsBST();
    
    /**
     * The serial is an int, so this lookup can match only certificates whose serial number fits in
     * 32 bits.
     */
    public X509Certificate getCertificateByIssuerSerial(String dn, int serial) throws KeystoreRuntimeException;
    public X509Certificate getCertificateBySKI(byte[] ski)
			throws KeystoreRuntimeException;

    public String getDefaultSigningKeyAlias() throws KeystoreRuntimeException, UnrecoverableKeyException;
    public X509Certificate getDefaultSigningCertificate() throws KeystoreRuntimeException;
}
