/*
 * Pushes TLS material from Java key stores into a configuration class by calling that class's
 * static methods through reflection. The trust store's single certificate entry is PEM-encoded and
 * passed to setDaemonCert. Then, if a key store was given, the entry under the default credential
 * alias is passed on. A user name and password goes to setUserNameWithPassword, and a private key
 * goes to setUserCertWithKeyBin as a PKCS12 blob protected by a random password. toPemString,
 * randomString and invoke are helpers for that one public method, and the builder keeps no state
 * beyond its constructor arguments.
 */
package com.tibco.trinity.runtime.base.provider.identity;

import com.tibco.neo.util.Base64;
import com.tibco.trinity.runtime.base.provider.credential.CredentialKeystorePrincipal;
import com.tibco.trinity.runtime.common.UsernamePasswordCredential;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.Enumeration;

import javax.security.auth.DestroyFailedException;
import javax.security.auth.Destroyable;

import org.slf4j.Logger;

/**
 * TibrvSDConfigurationBuilder implementation
 */
public class IdentityTibrvSDConfigurationBuilderImpl implements IdentityTibrvSDConfigurationBuilder {

	private final KeyStore keyStore;
	private final KeyStore trustStore;
	/**
	 * Only static methods of this class are called, looked up by name and by the runtime classes
	 * of the arguments; no instance is created.
	 */
	private final Class<?> configClass;
	private final Logger logger;

	/**
	 * The trust store is required and is checked only after the fields are assigned. A null
	 * keyStore is allowed and means only the daemon certificate is configured.
	 */
	public IdentityTibrvSDConfigurationBuilderImpl(Class<?> configurationClass, KeyStore trustStore, KeyStore keyStore, Logger logger) {
		this.trustStore = trustStore;
		this.keyStore = keyStore;
		this.configClass = configurationClass;
		if (this.trustStore == null) {
			throw new NullPointerException("need to pass a truststore");
		}
		this.logger = logger;
	}

	@Override
	public void initializeDaemonCertAndCredentials(String daemonName) throws RuntimeException {
		// Declared outside the try so that the finally block can destroy the key whether the call
		// succeeds or fails.
		Key key = null;
		try {
			String daemonCert = null;
			// Only certificate entries count and key entries are skipped. A second certificate
			// aborts, so the trust store must hold exactly one.
			for (Enumeration<String> e = trustStore.aliases(); e.hasMoreElements();) {
				String alias = e.nextElement();
				if (trustStore.isCertificateEntry(alias)) {
					if (daemonCert != null) {
						throw new RuntimeException("Multiple certificates found, don't know which one to use");
					}
					daemonCert = toPemString(trustStore.getCertificate(alias)).toString();
				}
			}
			if (daemonCert == null) {
				throw new RuntimeException("No certificates found");
			}
			if (logger.isTraceEnabled()) {
				logger.trace("calling setDaemonCert with {} {}", daemonName, daemonCert);
			}
			// The daemon certificate is set before any credential is read, so it stays configured
			// even if a later step throws.
			invoke("setDaemonCert", daemonName, daemonCert);
			if (this.keyStore == null) {
				if (logger.isTraceEnabled()) {
					logger.trace("no mutual authentication credential provided.");
				}
				return;
			}
			key = keyStore.getKey(CredentialKeystorePrincipal.getDefaultKeyAlias(), CredentialKeystorePrincipal.getDefaultKeyPwd());
			if (key instanceof UsernamePasswordCredential) {
				UsernamePasswordCredential cred = (UsernamePasswordCredential) key;
				if (logger.isTraceEnabled()) {
					logger.trace("calling setUserNameWithPassword for {}", cred.getUsername());
				}
				invoke("setUserNameWithPassword", cred.getUsername(), String.valueOf(cred.getPassword()));
				return;
			}
			if (key instanceof PrivateKey) {
				// wrap the private key and its chain in a temporary PKCS12 store protected by a random password
				KeyStore ksCKTemp = KeyStore.getInstance("PKCS12");
				ksCKTemp.load(null, null);
				// 32 characters from a 64-symbol alphabet give 192 random bits.
				String pass = randomString(32);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				Certificate[] certchain = this.keyStore.getCertificateChain(CredentialKeystorePrincipal.getDefaultKeyAlias());
				ksCKTemp.setKeyEntry("alias", key, pass.toCharArray(),
						certchain);
				ksCKTemp.store(out, pass.toCharArray());
				if (logger.isTraceEnabled()) {
					logger.trace("calling setUserCertWithKeyBin with {}", Base64.encode(out.toByteArray()));
				}
				invoke("setUserCertWithKeyBin", out.toByteArray(), pass);
				return;
			}
			throw new RuntimeException("couldn't find the username & password");
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			// A DestroyFailedException is swallowed so it never replaces the outcome of the try
			// block.
			if (key instanceof Destroyable) {
				Destroyable destroyable = (Destroyable) key;
				try {
					destroyable.destroy();
				} catch (DestroyFailedException e) {
				}
			}
		}

	}

	private static StringBuffer toPemString(final Certificate cert)
			throws CertificateEncodingException {
		final String BEGIN_CERT_RXV = "-----BEGIN CERTIFICATE-----\r\n";
		final String END_CERT_RXV = "\r\n-----END CERTIFICATE-----";

		final String data = Base64.encode(cert.getEncoded());
		final int data_len = data.length();
		// The number of line breaks needed, for example (130-1)/64 = 2 for 130 Base64 characters,
		// giving lines of 64, 64 and 2. Using data_len-1 keeps exactly 128 characters at one
		// break, so no empty line comes before the end marker.
		final int subdivide = (data_len-1) / 64;
		final StringBuffer cert_pem = new StringBuffer(data_len
				+ 2 * subdivide + BEGIN_CERT_RXV.length()
				+ END_CERT_RXV.length());

		cert_pem.insert(0, data);
		// The step is 66 because each inserted CRLF shifts later text by two. For 130 characters,
		// breaks go in at 64 and 130, and the loop stops at 196 once past the 134-character
		// buffer.
		for (int i = 64; i < cert_pem.length(); i += 64 + 2) {
			cert_pem.insert(i, "\r\n");
		}

		cert_pem.insert(0, BEGIN_CERT_RXV);
		cert_pem.append(END_CERT_RXV);
		return cert_pem;

	}

	/**
	 * Parameter types are taken from each argument's runtime class, so the target must declare
	 * exactly those types, such as String or byte[], and the null receiver means it must be
	 * static.
	 */
	private void invoke(String methodName, Object... objs) {
		Class<?>[] cs = new Class<?>[objs.length];
		int i = 0;
		for (Object obj : objs) {
			cs[i++] = obj.getClass();
		}
		try {
			configClass.getMethod(methodName, cs).invoke(null, objs);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}

	private static String randomString(int len) {
		SecureRandom rng = new SecureRandom();
		char[] c = new char[len];
		for (int i = 0; i < len; i++) {
			// Values 0-9 become digits, 10-35 A-Z, 36-61 a-z, 62 '*' and 63 '+', so each of the 64
			// values is equally likely.
			int j = rng.nextInt(64);
			if (j < 10) {
				c[i] = (char) ('0' + j);
			} else if (j < 36) {
				c[i] = (char) ('A' + j - 10);
			} else if (j < 62) {
				c[i] = (char) ('a' + j - 36);
			} else if (j < 63) {
				c[i] = '*';
			} else {
				c[i] = '+';
			}

		}
		return new String(c);
	}
}
