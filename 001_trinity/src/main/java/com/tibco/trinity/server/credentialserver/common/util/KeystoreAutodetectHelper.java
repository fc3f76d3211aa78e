/*
 * Works on keystore bytes read fully from the caller's stream, so one stream can be parsed several
 * times. autodetectFormat tries each entry of FORMATS in turn on those bytes and returns the first
 * that loads. listAliases and verifyAlias use a given format or fall back to that detection, then
 * load through openKeyStore. verifyAlias settles on one alias, compares its private key with the
 * certificate's public key through checkEqual and checkSignature, and finally checks the
 * certificate's dates.
 */
package com.tibco.trinity.server.credentialserver.common.util;

import com.tibco.trinity.server.credentialserver.resources.TCSCommonMessageBundle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAKey;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECKey;
import java.security.interfaces.RSAKey;
import java.util.Collection;
import java.util.Enumeration;
import java.util.TreeSet;

/**
 * Detects a keystore's format, lists its private key aliases and checks that
 * an alias's private key matches its certificate.
 */
public class KeystoreAutodetectHelper {
	/**
	 * Formats are tried first to last and the first success wins, so order matters.
	 */
	public static final String[] FORMATS = { "JKS", "JCEKS", "PKCS12", "PEM" };

	public static String autodetectFormat(final InputStream keyStore, final char[] storePass, final String provider)
			throws IOException, KeyStoreException {
		// Buffering into a ByteArrayInputStream gives mark and reset support, so every format
		// attempt starts at the first byte.
		final byte[] keyStoreData = readAll(keyStore);

		final InputStream keyStoreIS = new ByteArrayInputStream(keyStoreData);
		String exc = "";
		for (final String format : FORMATS) {
			keyStoreIS.mark(Integer.MAX_VALUE);

			if ("PEM".equals(format)) {
				try {
					// An empty provider name counts as none and selects the default provider, as
					// in openKeyStore.
					final CertificateFactory cf = provider == null || provider.length() == 0 ? CertificateFactory.getInstance("X.509") : CertificateFactory.getInstance("X.509", provider);
					final Collection<? extends Certificate> certs = cf.generateCertificates(keyStoreIS);
					if (certs.isEmpty()) {
						throw new CertificateException("no certificates found");
					}
					// A PEM match returns the literal name rather than a keystore type.
					return format;
				}
				catch (final CertificateException e) {
					exc += format + ": " + e + " ";
				} catch (NoSuchProviderException e) {
					exc += format + ": " + e + " ";
				}
			}

			// A failed PEM parse falls through to this keystore attempt under the name PEM; its
			// catch resets the stream like any other failure.
			try {
				final KeyStore ks = openKeyStore(format, provider);
				// Each load gets a copy of the password; a null storePass throws
				// NullPointerException here, which the catch records as a failed format.
				ks.load(keyStoreIS, storePass.clone());
				return ks.getType();
			}
			catch (Exception e) {
				exc += format + ": " + e + " ";
				keyStoreIS.reset();
			}
		}
		// Reached only when every format failed; the message joins each format's error in order.
		throw new KeyStoreException(exc);
	}

	public static String[] listAliases(final InputStream keyStore, final char[] storePass, final String format, final String provider)
			throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException, NoSuchProviderException {
		final byte[] data = readAll(keyStore);

		String myType;
		if (format != null && format.length() != 0) {
			myType = format;
		} else {
			myType = autodetectFormat(new ByteArrayInputStream(data), storePass, provider);
		}

		final KeyStore ks = openKeyStore(myType, provider);
		ks.load(new ByteArrayInputStream(data), storePass.clone());

		// A TreeSet returns the aliases sorted and without repeats; a keystore with no private
		// keys gives an empty array.
		final Collection<String> aliases = new TreeSet<String>();
		for (final Enumeration<String> e = ks.aliases(); e.hasMoreElements();) {
			final String alias = e.nextElement();
			if (ks.entryInstanceOf(alias, KeyStore.PrivateKeyEntry.class)) {
				aliases.add(alias);
			}
		}

		return aliases.toArray(new String[aliases.size()]);
	}

	public static void verifyAlias(final InputStream keyStore, final char[] storePass, final String format, final String provider, final String certAlias, final char[] keyPass)
			throws IOException, KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, CertificateException, UnrecoverableKeyException {
		final byte[] data = readAll(keyStore);

		String storeType = format;
		if (storeType == null || storeType.length() == 0) {
			storeType = autodetectFormat(new ByteArrayInputStream(data), storePass, provider);
		}

		final KeyStore ks = openKeyStore(storeType, provider);
		ks.load(new ByteArrayInputStream(data), storePass.clone());

		String alias = certAlias;

		// With no alias given, the single key entry is used: a second one throws
		// IllegalArgumentException and none leaves alias null for the check below. isKeyEntry also
		// counts secret key entries, which then fail the PrivateKey test.
		if (alias == null) {
			for (final Enumeration<String> e = ks.aliases(); e.hasMoreElements();) {
				final String a = e.nextElement();
				if (ks.isKeyEntry(a)) {
					if (alias != null) {
						throw new IllegalArgumentException(TCSCommonMessageBundle.KSAUTO_TOO_MANY_ALIASES.format());
					} else {
						alias = a;
					}
				}
			}
		}

		TCSCommonMessageBundle.AP_NO_TIBCO_HOME.format();

		if (alias == null) {
			throw new KeyStoreException(TCSCommonMessageBundle.KSAUTO_CANT_DETERMINE_PRIVATE_ALIAS.format());
		}

		final Certificate cert = ks.getCertificate(alias);
		// A null keyPass falls back to the store password.
		final Key key = ks.getKey(alias, keyPass == null? storePass.clone() : keyPass.clone());

		if (cert == null) {
			throw new KeyStoreException(TCSCommonMessageBundle.KSAUTO_NO_CERT_FOR_ALIAS.format(alias));
		}
		if (!(key instanceof PrivateKey)) {
			throw new KeyStoreException(TCSCommonMessageBundle.KSAUTO_NO_PK_FOR_ALIAS.format(alias));
		}

		// Compares the RSA modulus, the DSA parameters and public value, or the EC generator and a
		// test signature. Other key types skip the comparison.
		if (key instanceof RSAKey) {
			final BigInteger keyParam = ((RSAKey) key).getModulus();
			if (!(cert.getPublicKey() instanceof RSAKey)) {
				throw new KeyStoreException(TCSCommonMessageBundle.KSAUTO_TYPE_MISMATCH.format(cert.getPublicKey().getClass(), RSAKey.class));
			}
			final BigInteger certParam = ((RSAKey) cert.getPublicKey()).getModulus();
			checkEqual(keyParam, certParam);
		} else if (key instanceof DSAKey) {
			final DSAKey keyParam = (DSAKey) key;
			if (!(cert.getPublicKey() instanceof DSAKey)) {
				throw new KeyStoreException(TCSCommonMessageBundle.KSAUTO_TYPE_MISMATCH.format(cert.getPublicKey().getClass(), DSAKey.class));
			}
			final DSAKey certParam = (DSAKey) cert.getPublicKey();
			checkEqual(keyParam.getParams().getP(), certParam.getParams().getP());
			// The public value must equal g to the power x mod p; for example p = 23, g = 5 and x
			// = 6 give 5^6 mod 23 = 8, so y must be 8.
			checkEqual(certParam.getParams().getG().modPow(((DSAPrivateKey) key).getX(), certParam.getParams().getP()), ((DSAPublicKey) certParam).getY());
		} else if (key instanceof ECKey) {
			final ECKey keyParam = (ECKey) key;
			if (!(cert.getPublicKey() instanceof ECKey)) {
				throw new KeyStoreException(TCSCommonMessageBundle.KSAUTO_TYPE_MISMATCH.format(cert.getPublicKey().getClass(), ECKey.class));
			}
			final ECKey certParam = (ECKey) cert.getPublicKey();
			checkEqual(keyParam.getParams().getGenerator(), certParam.getParams().getGenerator());
			// The EC public points are not compared; a signing round trip ties the pair together
			// instead.
			checkSignature((PrivateKey) key, cert, "SHA256withECDSA");
		}

		((X509Certificate) cert).checkValidity();
	}

	static private <T> void checkEqual(final T param1, final T param2) {
		// A null param1 throws NullPointerException; the message receives param2 before param1.
		if (!param1.equals(param2)) {
			throw new IllegalArgumentException(TCSCommonMessageBundle.KSAUTO_PARAM_MISMATCH.format(param2, param1));
		}
	}

	private static void checkSignature(final PrivateKey key, final Certificate cert, final String algorithm)
			throws NoSuchAlgorithmException, KeyStoreException {
		// Signs 32 fresh random bytes with the private key and verifies them with the
		// certificate's public key; a failed verification throws IllegalArgumentException, while
		// key or signing errors become KeyStoreException.
		final byte[] data = new byte[32];
		new SecureRandom().nextBytes(data);
		try {
			final Signature sig = Signature.getInstance(algorithm);
			sig.initSign(key);
			sig.update(data);
			final byte[] signature = sig.sign();
			sig.initVerify(cert.getPublicKey());
			sig.update(data);
			if (!sig.verify(signature)) {
				throw new IllegalArgumentException(TCSCommonMessageBundle.KSAUTO_PARAM_MISMATCH.format(cert.getPublicKey(), key.getAlgorithm()));
			}
		} catch (final InvalidKeyException e) {
			throw new KeyStoreException(e);
		} catch (final SignatureException e) {
			throw new KeyStoreException(e);
		}
	}

	static private byte[] readAll(final InputStream in) throws IOException {
		in.markSupported();

		final byte[] buff = new byte[4096];
		final ByteArrayOutputStream bb = new ByteArrayOutputStream();
		while (true) {
			// Reads in 4096-byte chunks until end of stream; the stream is not closed here.
			final int r = in.read(buff);
			if (r < 0) {
				break;
			}

			bb.write(buff, 0, r);
		}
		return bb.toByteArray();
	}

	private static KeyStore openKeyStore(final String format, final String provider) throws KeyStoreException, NoSuchProviderException {
		// A null or empty name selects the first installed provider that supports the type.
		if (provider == null || provider.length() == 0) {
			return KeyStore.getInstance(format);
		} else {
			return KeyStore.getInstance(format, provider);
		}
	}
}
