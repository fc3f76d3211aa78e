/*
 * Checks that once the Activator has run, the TIBCOJCEKS keystore type is served by a provider
 * named TIBCO and round-trips a private key with its certificate chain. A real RSA key pair is
 * made by running the JDK's keytool into a temporary PKCS12 file. The key is copied into the new
 * keystore under its own key password, stored to memory and loaded into a second instance for
 * comparison.
 */
package com.tibco.trinity.runtime.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tibco.trinity.runtime.common.osgi.Activator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.nio.file.Path;
import java.security.Key;
import java.security.KeyStore;
import java.security.UnrecoverableKeyException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TibcoJceKeyStoreTest {

	@Test
	void activatorRegistersKeystoreThatStoresAndLoadsKeys(@TempDir Path dir) throws Exception {
		String p12 = dir.resolve("src.p12").toString();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", "me", "-keyalg", "RSA", "-dname", "CN=me", "-keystore", p12, "-storetype", "PKCS12",
				"-storepass", "srcpass").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// keytool exits with 0 on success; any other code means there is no source keystore, and
		// the later steps would fail less clearly.
		assertEquals(0, keytool.waitFor());
		KeyStore src = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(p12)) {
			src.load(in, "srcpass".toCharArray());
		}

		// Starts the activator with null; the next line depends on it having registered the
		// provider for TIBCOJCEKS.
		new Activator().start(null);
		KeyStore ks = KeyStore.getInstance("TIBCOJCEKS");
		assertEquals("TIBCO", ks.getProvider().getName());
		// Without this load(null, null), setKeyEntry would throw because the keystore is
		// uninitialized.
		ks.load(null, null);
		ks.setKeyEntry("me", src.getKey("me", "srcpass".toCharArray()), "keypass".toCharArray(), src.getCertificateChain("me"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ks.store(out, "storepass".toCharArray());

		KeyStore loaded = KeyStore.getInstance("TIBCOJCEKS");
		loaded.load(new ByteArrayInputStream(out.toByteArray()), "storepass".toCharArray());
		Key key = loaded.getKey("me", "keypass".toCharArray());
		assertArrayEquals(src.getKey("me", "srcpass".toCharArray()).getEncoded(), key.getEncoded());
		assertEquals(src.getCertificate("me"), loaded.getCertificateChain("me")[0]);
		// A wrong key password throws, while an unknown alias gives null rather than an exception.
		assertThrows(UnrecoverableKeyException.class, () -> loaded.getKey("me", "wrong".toCharArray()));
		assertNull(loaded.getKey("absent", "keypass".toCharArray()));
	}
}
