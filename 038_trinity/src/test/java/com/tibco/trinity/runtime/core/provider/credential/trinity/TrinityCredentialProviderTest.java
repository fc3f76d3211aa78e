/*
 * Tests the trinity credential provider, which enrols a node key with a CertificateAuthority and
 * keeps the result in a JCEKS keystore. Each test starts a CA in the same process on a free port,
 * with one user and a chosen certificate validity. It then logs in with options that point at that
 * CA and at a nested password provider that supplies the CA user's password, and reads the store
 * file back with stored. A second login either reuses the stored certificate or, when the
 * certificate is short-lived, renews it and keeps the old one as node_old. A wrong CA password
 * fails and leaves no store file.
 */
package com.tibco.trinity.runtime.core.provider.credential.trinity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.trinity.runtime.core.provider.credential.CredentialKeystorePrincipal;
import com.tibco.trinity.runtime.core.sspi.UsernamePasswordCallbackHandler;
import com.tibco.trinity.runtime.core.sspi.credential.LoginConfigurationFactory;
import com.tibco.trinity.server.credentialserver.ca.CertificateAuthority;
import com.tibco.trinity.server.credentialserver.exception.CAException;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TrinityCredentialProviderTest {

	private static final String NAME = "class:com.tibco.trinity.runtime.core.provider.credential.trinity";
	private static final String PREFIX = "com.tibco.trinity.runtime.core.provider.credential.trinity.";
	private static final String PASSWORD = "com.tibco.trinity.runtime.core.provider.credential.password";

	@TempDir
	Path dir;
	/**
	 * JUnit makes a new instance for each test, so port and serverUrls start fresh each time and
	 * serverUrls stays null unless a test sets it.
	 */
	int port;
	String serverUrls;

	private CertificateAuthority start(String validityDays) throws Exception {
		Properties settings = new Properties();
		// Port 0 lets the system pick a free port; the real port is read back after start.
		settings.setProperty("port", "0");
		// Defines the CA user enroller with the password s3cret, which the login token must
		// repeat.
		settings.setProperty("users", "enroller:s3cret");
		// The validity in days decides the second login's path: "365" keeps the certificate, and
		// "5" falls inside the renewal window.
		settings.setProperty("validityDays", validityDays);
		CertificateAuthority server = new CertificateAuthority(settings);
		port = server.start().getPort();
		return server;
	}

	/**
	 * Logs in to the server as "enroller", whose password the nested password provider holds (entry
	 * "enroller", protection "guard"); the callback names the key entry and its password.
	 */
	private Subject login(File store, String serverPassword) throws LoginException {
		Map<String, Object> options = new HashMap<String, Object>();
		options.put(PREFIX + "credentialServerHost", "localhost");
		options.put(PREFIX + "credentialServerPort", port);
		if (serverUrls != null)
			options.put(PREFIX + "credentialServerURLs", serverUrls);
		options.put(PREFIX + "enableSSL", "false");
		// Authentication to the CA goes through the nested password provider. keyAlias and
		// keyPassword become its callback name and password, which match its entry "enroller" and
		// its protection "guard".
		options.put(PREFIX + "credentialProvider", "class:" + PASSWORD);
		options.put(PREFIX + "keyAlias", "enroller");
		options.put(PREFIX + "keyPassword", "guard");
		options.put(PREFIX + "commonName", "node1");
		options.put(PREFIX + "keyStoreLocation", store.getPath());
		options.put(PREFIX + "keyStorePassword", "storepass");
		options.put(PREFIX + "keyStoreType", "JCEKS");
		// The nested provider's options share this map under their own prefix, so a wrong
		// serverPassword reaches the CA as the enroller's password.
		options.put(PASSWORD + ".usernameToken", "enroller," + serverPassword);
		options.put(PASSWORD + ".protectionParameter", "guard");
		Subject subject = new Subject();
		// "node" and "keypass" name the entry and key password in the node's store, as the
		// assertions read them back.
		new LoginContext(NAME, subject, new UsernamePasswordCallbackHandler("node", "keypass".toCharArray()),
				LoginConfigurationFactory.getConfiguration(options)).login();
		return subject;
	}

	private static KeyStore stored(File store) throws Exception {
		KeyStore ks = KeyStore.getInstance("JCEKS");
		try (FileInputStream in = new FileInputStream(store)) {
			ks.load(in, "storepass".toCharArray());
		}
		return ks;
	}

	@Test
	void enrolmentStoresTheSignedChainAndIsReused() throws Exception {
		CertificateAuthority server = start("365");
		try {
			File store = dir.resolve("node.jceks").toFile();
			Subject subject = login(store, "s3cret");
			assertEquals(1, subject.getPrincipals(CredentialKeystorePrincipal.class).size());
			KeyStore ks = stored(store);
			assertInstanceOf(PrivateKey.class, ks.getKey("node", "keypass".toCharArray()));
			Certificate[] chain = ks.getCertificateChain("node");
			// verify throws unless the CA root's key signed the leaf, so no assertion is needed.
			chain[0].verify(server.getRoot().getPublicKey());
			// The CA root is stored as a trusted certificate under the alias "root cert #0".
			assertEquals(server.getRoot(), ks.getCertificate("root cert #0"));

			login(store, "s3cret");
			// With 365 days of validity, the second login keeps the first certificate.
			assertEquals(chain[0], stored(store).getCertificate("node"));
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop();
		}
	}

	@Test
	void certificateExpiringWithinTenDaysIsRenewed() throws Exception {
		// With a 5-day validity, the first certificate already expires within the renewal window,
		// so the next login renews it.
		CertificateAuthority server = start("5");
		try {
			File store = dir.resolve("node.jceks").toFile();
			login(store, "s3cret");
			X509Certificate first = (X509Certificate) stored(store).getCertificate("node");

			login(store, "s3cret");
			KeyStore ks = stored(store);
			assertNotEquals(first, ks.getCertificate("node"));
			// The replaced certificate is kept under node_old.
			assertEquals(first, ks.getCertificate("node_old"));
		} finally {
			server.stop();
		}
	}

	@Test
	void emptyServerUrlsRenewThroughHostAndPort() throws Exception {
		CertificateAuthority server = start("5");
		try {
			File store = dir.resolve("node.jceks").toFile();
			// An empty string, unlike null, puts the option in the map; renewal must then still
			// reach the CA through host and port.
			serverUrls = "";
			login(store, "s3cret");
			X509Certificate first = (X509Certificate) stored(store).getCertificate("node");

			login(store, "s3cret");
			assertNotEquals(first, stored(store).getCertificate("node"));
		} finally {
			server.stop();
		}
	}

	@Test
	void wrongServerPasswordFailsWithTheClientError() throws Exception {
		CertificateAuthority server = start("365");
		try {
			File store = dir.resolve("node.jceks").toFile();
			LoginException e = assertThrows(LoginException.class, () -> login(store, "wrong"));
			// LoginContext keeps a module's unchecked exception only as printed text
			assertTrue(e.getMessage().contains("Caused by: " + CAException.class.getName()), e.getMessage());
			// A failed enrolment must not create the keystore file.
			assertFalse(store.exists());
		} finally {
			server.stop();
		}
	}
}
