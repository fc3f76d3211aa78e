/*
 * Tests the keystore credential provider through JAAS, against a JCEKS file that is built once per
 * class. keytool makes an RSA key pair under the alias "signer". The test then loads the store,
 * adds an AES secret key under "secret" with its own password, and writes the store back. login
 * passes the store location, password and type as options, and passes the alias and key password
 * through the callback handler. The tests check which principals a private key or a secret key
 * yields, and that the Subject's private KeyStore credential holds the key under the provider's
 * default alias and password. They also check that a bad key password, an unknown alias or a bad
 * store password makes login fail.
 */
package com.tibco.trinity.runtime.core.provider.credential.keystore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.security.principals.X500Principal;
import com.tibco.trinity.runtime.core.provider.credential.CredentialKeystorePrincipal;
import com.tibco.trinity.runtime.core.provider.credential.CredentialPasswordPrincipal;
import com.tibco.trinity.runtime.core.sspi.UsernamePasswordCallbackHandler;
import com.tibco.trinity.runtime.core.sspi.credential.LoginConfigurationFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.security.auth.Subject;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KeyStoreCredentialProviderTest {

	private static final String NAME = "class:com.tibco.trinity.runtime.core.provider.credential.keystore";
	private static final String PREFIX = "com.tibco.trinity.runtime.core.provider.credential.keystore.";

	@TempDir
	static Path dir;
	static File store;

	@BeforeAll
	static void makeKeystore() throws Exception {
		store = dir.resolve("test.jceks").toFile();
		// Runs the keytool of the running JVM. Its error stream is merged into the output, and the
		// output is discarded, so an unread pipe cannot stall the process.
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", "signer", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=signer,O=Test",
				"-keystore", store.getPath(), "-storetype", "JCEKS", "-storepass", "storepass", "-keypass", "keypass")
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// The store is read only after keytool exits with status 0.
		assertEquals(0, keytool.waitFor());
		KeyStore ks = KeyStore.getInstance("JCEKS");
		try (java.io.FileInputStream in = new java.io.FileInputStream(store)) {
			ks.load(in, "storepass".toCharArray());
		}
		SecretKey aes = KeyGenerator.getInstance("AES").generateKey();
		// A secret key carries no certificate chain, so the chain is null; JCEKS can hold
		// secret-key entries.
		ks.setKeyEntry("secret", aes, "secretpass".toCharArray(), null);
		// The store is rewritten with the same store password that login passes as
		// keyStorePassword.
		try (FileOutputStream out = new FileOutputStream(store)) {
			ks.store(out, "storepass".toCharArray());
		}
	}

	private static Subject login(String alias, String keyPassword) throws Exception {
		Map<String, Object> options = new HashMap<String, Object>();
		options.put(PREFIX + "keyStoreLocation", store.getPath());
		options.put(PREFIX + "keyStorePassword", "storepass");
		options.put(PREFIX + "keyStoreType", "JCEKS");
		Subject subject = new Subject();
		// The callback name selects the entry (alias) and the callback password unlocks that
		// entry's key.
		new LoginContext(NAME, subject, new UsernamePasswordCallbackHandler(alias, keyPassword.toCharArray()),
				LoginConfigurationFactory.getConfiguration(options)).login();
		return subject;
	}

	@Test
	void privateKeyGivesKeystoreAndX500Principals() throws Exception {
		Subject subject = login("signer", "keypass");
		assertEquals(1, subject.getPrincipals(CredentialKeystorePrincipal.class).size());
		X500Principal x500 = subject.getPrincipals(X500Principal.class).iterator().next();
		assertEquals("CN=signer,O=Test", x500.getName());
		KeyStore held = subject.getPrivateCredentials(KeyStore.class).iterator().next();
		// The provider holds its own KeyStore in which the key sits under the default alias and
		// password, not under "signer" and "keypass".
		assertInstanceOf(PrivateKey.class, held.getKey(CredentialKeystorePrincipal.getDefaultKeyAlias(),
				CredentialKeystorePrincipal.getDefaultKeyPwd()));
		// The chain has length 1 because keytool -genkeypair makes a self-signed certificate.
		assertEquals(1, held.getCertificateChain(CredentialKeystorePrincipal.getDefaultKeyAlias()).length);
	}

	@Test
	void secretKeyGivesPasswordPrincipal() throws Exception {
		Subject subject = login("secret", "secretpass");
		assertEquals("secret", subject.getPrincipals(CredentialPasswordPrincipal.class).iterator().next().getName());
		KeyStore held = subject.getPrivateCredentials(KeyStore.class).iterator().next();
		assertEquals("AES", held.getKey(CredentialKeystorePrincipal.getDefaultKeyAlias(),
				CredentialKeystorePrincipal.getDefaultKeyPwd()).getAlgorithm());
		// For a secret key, the alias name is also added to the public credentials as a String.
		assertTrue(subject.getPublicCredentials().contains("secret"));
	}

	@Test
	void wrongKeyPasswordAndUnknownAliasFail() {
		// A wrong key password and an alias missing from the store must both end in
		// FailedLoginException.
		assertThrows(FailedLoginException.class, () -> login("signer", "wrong"));
		assertThrows(FailedLoginException.class, () -> login("nobody", "keypass"));
	}

	@Test
	void wrongStorePasswordFailsAtInitialize() {
		Map<String, Object> options = new HashMap<String, Object>();
		options.put(PREFIX + "keyStoreLocation", store.getPath());
		options.put(PREFIX + "keyStorePassword", "bad");
		options.put(PREFIX + "keyStoreType", "JCEKS");
		// Any exception type passes this assertion; only the store password differs from the good
		// options.
		assertThrows(Exception.class, () -> new LoginContext(NAME, new Subject(),
				new UsernamePasswordCallbackHandler("signer", "keypass".toCharArray()),
				LoginConfigurationFactory.getConfiguration(options)).login());
	}
}
