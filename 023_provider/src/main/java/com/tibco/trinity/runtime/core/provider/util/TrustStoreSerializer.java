package com.tibco.trinity.runtime.core.provider.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.Enumeration;

/**
 * Utility class used to create or rewrite a truststore file with the
 * certificates in a keystore.
 */
public class TrustStoreSerializer {
    /**
     * 64 characters in all, so each password character carries 6 bits. A length of 10 gives 60
     * bits.
     */
    private static final String ALPHABET =".0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    /**
     * Store the certificate entries of keystore to a new truststore written to
     * the file trustStoreName. The trustStorePassword argument gives the type of
     * the new truststore; if null, "JKS" is used. The password of the store is
     * always generated randomly and returned.
     *
     * @param keystore
     * @param trustStoreName
     * @param trustStorePassword
     * @return the password used to store this truststore
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws CertificateException
     * @throws IOException
     *
     */
    public char[] serialize(KeyStore keystore, File trustStoreName, String trustStorePassword)
            throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
        // This argument is used as the KeyStore type, not as a password.
        KeyStore truststore = KeyStore.getInstance(trustStorePassword == null ? "JKS" : trustStorePassword);
        // Loading with a null stream creates an empty store, which must happen before any entry is
        // set.
        truststore.load(null, null);
        for (Enumeration<String> i = keystore.aliases(); i.hasMoreElements();) {
            String alias = i.nextElement();
            // Only trusted-certificate entries are copied. Key entries and their chains are left
            // out.
            if (keystore.isCertificateEntry(alias)) {
                truststore.setCertificateEntry(alias, keystore.getCertificate(alias));
            }
        }
        // The password is always random, and the caller can only learn it from the return value.
        char[] truststorePassword = makeRandomPwd(10);
        FileOutputStream fo = new FileOutputStream(trustStoreName);
        // The store gets a copy, so the returned array does not depend on what store() does with
        // its argument.
        try {
            truststore.store(fo, truststorePassword.clone());
        } finally {
            fo.close();
        }
        return truststorePassword;
    }

    /**
     * Make a random password of length.
     *
     * @param length
     * @return
     *
     */
    public static char[] makeRandomPwd(int length) {
        SecureRandom numGen = new SecureRandom();
        char[] pwd = new char[length];
        for (int i = 0; i < pwd.length; i++) {
            // nextInt(64) picks each character uniformly from ALPHABET.
            pwd[i] = ALPHABET.charAt(numGen.nextInt(ALPHABET.length()));
        }
        return pwd;
    }

}
