/*
 * Base implementation of Keystore that keeps per-alias key passwords and key configurations in two
 * hash maps. Most lookups answer null or false, so real keystore access is left to subclasses.
 * getKey(alias) reads the password from the alias's KeyConfig and passes it to getKey(alias,
 * password). getPrivateKey walks the registered passwords, pairing getCertificate with getKey, so
 * both methods find something only once a subclass overrides those lookups. The static helpers
 * keysEqual and certHoldsKey compare keys by value for subclasses.
 */
package com.tibco.trinity.runtime.base.provider.credential.keystore;

import com.tibco.trinity.runtime.base.BaseMessageBundle;

import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public abstract class KeystoreBase implements Keystore {

    protected static final String NL = System.getProperty("line.separator");

    /**
     * Returned by getQName and placed in trace and error messages; fixed at construction.
     */
    protected final String ksQname;

    /**
     * Copies of passwords given to registerKeyPassword. getPrivateKey searches only these aliases,
     * so an alias added only through registerKeyConfiguration is never tried there.
     */
    protected Map<String, char[]> pwdsByAliases = null;
    /**
     * Holds the KeyConfig per alias from either register method, and getKey(alias), getPassword
     * and getAliases read it. A later registration for the same alias replaces the earlier one.
     */
    protected Map<String, KeyConfig> keyConfigByAliases = null;

    protected boolean hasBeenValidated = false;
    protected boolean isValid = false;

    protected final Logger logger;

    /** Construct Keystore with the default qualified name.
     */
    protected KeystoreBase() {
        this("DEFAULT_KEYSTORE");
    }

    /** Construct Keystore with the given qualified name.
     *
     * @param dbName  The qualified name of the keystore.
     */
    protected KeystoreBase(String dbName) {
        this.ksQname = dbName;

        this.pwdsByAliases = new HashMap<String,char[]>();
        this.keyConfigByAliases = new HashMap<String,KeyConfig>();

        // Every subclass logs under this one fixed logger name rather than its own class name.
        logger = LoggerFactory.getLogger("com.tibco.amx.ra.keystore");
    }

    @Override
    public String getQName() {
        return this.ksQname;
    }

    @Override
    public Object getInternalKeystoreObject() {
        return null;
    }

    @Override
    public boolean isCertificateEntry(String alias)
            throws KeystoreRuntimeException {
        return false;
    }

    @Override
    public boolean isKeyEntry(String alias)
            throws KeystoreRuntimeException {
        return false;
    }

    @Override
    public Key getKey(String alias)
            throws KeystoreRuntimeException, UnrecoverableKeyException {
        Key key = null;

        // An alias with no KeyConfig yields null without calling the two-argument getKey.
        if (this.keyConfigByAliases.containsKey(alias)) {
            // use the password registered for this alias
            char[] pwd = this.getPassword(alias);
            key = this.getKey(alias, pwd);
        }

        return key;
    }

    @Override
    public Key getKey(String alias,
                      char[] password)
            throws KeystoreRuntimeException, UnrecoverableKeyException {
        return null;
    }

    /**
     * Null when the alias has no KeyConfig; otherwise whatever password that KeyConfig holds.
     */
    protected char[] getPassword(String alias) {
        char[] ret = null;
        KeyConfig kc = this.keyConfigByAliases.get(alias);
        if (kc != null) {
            ret = kc.getPassword();
        }

        return ret;
    }

    protected KeyConfig getKeyConfiguration(String alias) {
        KeyConfig ret = this.keyConfigByAliases.get(alias);

        if (logger.isTraceEnabled()) {
            String msg;
            if (ret == null) {
                msg = "no-key-config-for-alias "+alias;
            } else {
                msg = "key-config-for-alias"+alias+ret.toString();
            }
            logger.trace(msg);
        }
        return ret;
    }

    /**
     * Aliases that have a KeyConfig, in HashMap order, which is not registration order.
     */
    protected Iterator<String> getAliases() {
        return this.keyConfigByAliases.keySet().iterator();
    }

    @Override
    public void registerKeyPassword(String alias, char[] password) {
        // The clone keeps this map's copy apart from later changes to the caller's array; the
        // KeyConfig below is handed the caller's array, not the clone.
        this.pwdsByAliases.put(alias, password.clone());
        KeyConfig kc = new KeyConfig(password, null);
        this.keyConfigByAliases.put(alias,kc);
    }

    @Override
    public void registerKeyConfiguration(String alias, KeyConfig keyconfig) {
        // Only the configuration map changes, so getRegisteredKeyPasswords keeps any earlier
        // password for this alias.
        this.keyConfigByAliases.put(alias, keyconfig);
    }

    @Override
    public Map<String, char[]> getRegisteredKeyPasswords() {
        // The live map is returned, so a caller's changes affect later getPrivateKey searches.
        return this.pwdsByAliases;
    }

    @Override
    public X509Certificate getCertificate(String alias)
            throws KeystoreRuntimeException {
        return null;
    }

    @Override
    public X509Certificate getCertificate(PublicKey publicKey)
            throws KeystoreRuntimeException {
        return null;
    }

    @Override
    public X509Certificate getCertificateByDN(String x500Name)
            throws KeystoreRuntimeException {
        return null;
    }

    /**
     * CN and UID lookups both go to getCertificateByDNSubstring, which this base answers with
     * null.
     */
    @Override
    public X509Certificate getCertificateByCN(String name)
            throws KeystoreRuntimeException {
        return getCertificateByDNSubstring(name);
    }

    @Override
    public X509Certificate getCertificateByUID(String userID)
            throws KeystoreRuntimeException {
        return getCertificateByDNSubstring(userID);
    }

    protected X509Certificate getCertificateByDNSubstring(String name)
            throws KeystoreRuntimeException {
        return null;
    }

    @Override
    public String getCertificateAlias(X509Certificate certificate)
            throws KeystoreRuntimeException {
        return null;
    }

    @Override
    public boolean containsCert(PublicKey publicKey)
            throws KeystoreRuntimeException {
        return false;
    }
    @Override
    public boolean containsCert(X509Certificate cert)
            throws KeystoreRuntimeException {
        return false;
    }

    @Override
    public X509Certificate[] getCertificateChain(String alias)
            throws KeystoreRuntimeException {
        return null;
    }

    @Override
    public PrivateKey getPrivateKey(PublicKey publicKey)
            throws KeystoreRuntimeException, UnrecoverableKeyException {
        String msg = null;
        boolean tracing = this.logger.isTraceEnabled();

        // Only aliases registered with a password are candidates. The first one in HashMap order
        // whose certificate carries an equal public key decides the result.
        Set<Map.Entry<String, char[]>> entries = this.getRegisteredKeyPasswords().entrySet();
        if (entries.isEmpty()) {
            if (tracing) {
                msg = "no-priv-key-no-reg-keys "+this.ksQname;
                this.logger.trace(msg);
            }
            return null;
        }

        Map.Entry<String, char[]> entry;
        Iterator<Map.Entry<String, char[]>> iter = entries.iterator();
        while (iter.hasNext ()) {
            entry = iter.next();
            String alias = entry.getKey();
            char[] password = entry.getValue();
            X509Certificate cert = this.getCertificate(alias);
            // equals is called on the argument, so a match depends on that PublicKey class's
            // equals rather than on keysEqual.
            if ((cert != null) && publicKey.equals(cert.getPublicKey())) {
                Key key = this.getKey(alias, password);

                // A matching certificate ends the search. A PrivateKey is returned, while any
                // other key, or a null one, raises KeystoreRuntimeException without trying further
                // aliases.
                if (key instanceof PrivateKey) {
                    return (PrivateKey)key;
                }
                //got key but not a private key
                msg = BaseMessageBundle.JAVAKEYSTORE_KEY_NOT_PRIVATE.format(alias, this.ksQname);
                throw new KeystoreRuntimeException(msg);
            }
        }

        if (tracing) {
            msg = "no-priv-key "+this.ksQname;
            this.logger.trace(msg);
        }
        return null;
    }

    @Override
    public X509Certificate getCertificateByIssuerSerial(String issuerName, int serno) {
        return null;
    }

    @Override
    public X509Certificate getCertificateBySKI(byte[] skiByteArr) throws KeystoreRuntimeException {
        return null;
    }

    @Override
    public String getDefaultSigningKeyAlias() throws KeystoreRuntimeException, UnrecoverableKeyException {
        return null;
    }

    @Override
    public X509Certificate getDefaultSigningCertificate() throws KeystoreRuntimeException {
        return null;
    }

    /**
     * Two keys are equal when they are the same object, are equal by equals, or have identical
     * encoded bytes, format and algorithm. A null key, encoding, format or algorithm gives false
     * unless an earlier test already matched. For example, two distinct objects whose equals is
     * false, with encodings of the same length and bytes and matching formats and algorithms,
     * compare equal.
     */
    protected static boolean keysEqual(Key key1, Key key2) {
        if (key1 == key2) {
            return true;
        }
        if ((key1 == null) || (key2 == null)) {
            return false;
        }
        if (key1.equals(key2)) {
            return true;
        }
        byte[] encoded = key1.getEncoded();
        if (encoded == null) {
            return false;
        }
        byte[] otherEncoded = key2.getEncoded();
        if (otherEncoded == null) {
            return false;
        }
        if (encoded.length != otherEncoded.length) {
            return false;
        }
        for (int i = 0; i < encoded.length; i++) {
            if (encoded[i] != otherEncoded[i]) {
                return false;
            }
        }
        String x = key1.getFormat();
        if (x == null) {
            return false;
        }
        String y = key2.getFormat();
        if (y == null) {
            return false;
        }
        if (!x.equals(y)) {
            return false;
        }
        x = key1.getAlgorithm();
        if (x == null) {
            return false;
        }
        y = key2.getAlgorithm();
        if (y == null) {
            return false;
        }
        if (!x.equals(y)) {
            return false;
        }
        return true;
    }

    /**
     * False if either argument is null; otherwise the certificate's public key is compared with
     * the given key by keysEqual.
     */
    protected static boolean certHoldsKey(X509Certificate cert,
                                           PublicKey key) {
        if ((cert == null) || (key == null)) {
            return false;
        }
        if (cert.equals(key)) {
            return true;
        }
        PublicKey publicKey = cert.getPublicKey();
        return keysEqual(publicKey, key);
    }

    @Override
    public Element getConfigurationNode() {
        return null;
    }

    @Override
    public Element getDefaultPrivateKeyCertAsBST() {
        return null;
    }
}
