package com.tibco.trinity.runtime.base.provider.util;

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
 * Take a set of certificates and serializes them to a new
 * keystore protected by a random password.
 *
 */
public class TrustStoreSerializer {
	/**
	 * The characters that make up the password.
	 */
	private static final String ALPHABET = ".0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "_abcdefghijklmnopqrstuvwxyz";

	/**
	 * Create a new file containing all certificates from the keystore.
	 * Only the trusted certificate entries are extracted.
	 *
	 * @param store
	 *            The active keystore.
	 * @param truststore
	 *            The file that will be written to.
	 * @param storeType
	 *            The type to use for creating the keystore (uses JKS if null)
	 * @return The password that was used to secure the keystore.
	 * @throws KeyStoreException
	 *             on issues loading or storing the keystore.
	 * @throws NoSuchAlgorithmException
	 *             on algorithm issues.
	 * @throws CertificateException
	 *             on issues extracting the certificates.
	 * @throws IOException
	 *             on issues reading or writing the file.
	 */
	public char[] serialize(final KeyStore store, final File truststore, final String storeType)
		throws KeyStoreException,
		NoSuchAlgorithmException, CertificateException, IOException {
		final KeyStore newStore = KeyStore.getInstance(storeType == null ? "JKS" : storeType);
		// Loading with null creates an empty keystore. Entries cannot be set on a keystore that
		// has not been loaded.
		newStore.load(null, null);
		for (final Enumeration<String> aliases = store.aliases(); aliases.hasMoreElements();) {
			final String alias = aliases.nextElement();
			// Only trusted certificate entries are copied, so private key entries are never
			// written to the file.
			if (store.isCertificateEntry(alias)) {
				newStore.setCertificateEntry(alias, store.getCertificate(alias));
			}
		}
		// Ten characters from the 64-symbol alphabet give 60 random bits.
		final char[] password = makeRandomPwd(10);
		final FileOutputStream fos = new FileOutputStream(truststore);
		try {
			newStore.store(fos, password.clone());
		} finally {
			fos.close();
		}

		// The caller receives the only copy of the password; without it the written file cannot be
		// opened.
		return password;
	}

	/**
	 * Generate a new password of specified length from the allowed ALPHABET.
	 *
	 * @param len
	 *            The length of the password.
	 * @return The generated password.
	 */
	public static char[] makeRandomPwd(final int len) {
		// A len of zero gives an empty password. A negative len throws NegativeArraySizeException.
		final SecureRandom rand = new SecureRandom();
		final char[] alpha = new char[len];

		for (int i = 0; i < alpha.length; i++) {
			alpha[i] = ALPHABET.charAt(rand.nextInt(ALPHABET.length()));
		}
		return alpha;
	}
}
