package com.tibco.trinity.runtime.common;

import com.tibco.trinity.runtime.core.provider.credential.CredentialPasswordSecretKey;
import com.tibco.trinity.server.credentialserver.resources.TCSCommonMessageBundle;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;

import javax.crypto.SecretKey;

/**
 * Functions to get {@link UsernamePasswordCredential} from a key store.
 */
public class UsernamePasswordHelper {

    /**
     * Get the username and password credentials from a key store.
     * 
     * @param keyStore
     *            key store
     * @param fetchAlias
     *            key store alias
     * @param protectionPassword
     *            password protecting the entry
     * @return username and password credential, or null if there is no entry
     * @throws NoSuchAlgorithmException
     *             key store does not support the algorithm needed to unlock the
     *             protection password
     * @throws UnrecoverableEntryException
     *             protection password was incorrect, or the entry is not a
     *             username and password secret key
     * @throws KeyStoreException
     *             key store was not initialised
     */
    public static UsernamePasswordCredential getUsernamePassword(
            final KeyStore keyStore, final String fetchAlias,
            final char[] protectionPassword) throws NoSuchAlgorithmException,
            UnrecoverableEntryException, KeyStoreException {

        // Key store implementations may load entry classes through the context class loader, so
        // this class's loader is set for the call and the original is restored in finally, even
        // when an exception is thrown.
        final ClassLoader origCL = Thread.currentThread()
                .getContextClassLoader();
        try {
            Thread.currentThread().setContextClassLoader(
                    UsernamePasswordHelper.class.getClassLoader());
            final KeyStore.Entry keyEntry = keyStore.getEntry(fetchAlias,
                    new KeyStore.PasswordProtection(protectionPassword));
            // A missing alias gives null rather than an exception.
            if (keyEntry == null) {
                return null;
            } else if (!(keyEntry instanceof KeyStore.SecretKeyEntry)) {
                // UnrecoverableKeyException is a subclass of UnrecoverableEntryException, so this
                // still fits the declared throws clause.
                throw new UnrecoverableKeyException(
                        TCSCommonMessageBundle.UNP_WRONG_ENTRY.format(keyEntry));
            }
            final SecretKey secretKey = ((KeyStore.SecretKeyEntry) keyEntry)
                    .getSecretKey();
            // A secret key of any other class is rejected rather than cast, so callers only ever
            // get a UsernamePasswordCredential or an exception.
            if (!(secretKey instanceof UsernamePasswordCredential)) {
                throw new UnrecoverableKeyException(
                        TCSCommonMessageBundle.UNP_CLASS_CAST.format(
                                secretKey, secretKey.getClass()));
            }
            return (UsernamePasswordCredential) secretKey;
        } finally {
            Thread.currentThread().setContextClassLoader(origCL);
        }
    }

    /**
     * Create a username and password credential.
     * <p>
     * A {@link java.security.Key} with algorithm {@code TRNTPWD}.
     * 
     * @param username
     *            user name
     * @param password
     *            password
     * @return username and password credential
     */
    public static UsernamePasswordCredential makeUsernamePassword(
            final String username, final char[] password) {
        // The constructor overwrites the caller's password array with spaces.
        return new CredentialPasswordSecretKey(username, password);
    }
}
