/*
 * Tests that the client TLS setup built by JMXClientSecurityConfig accepts the server by
 * certificate thumbprint. A keytool-made RSA key serves a loopback TLS server. The SHA-256
 * thumbprint of the server's certificate lets the handshake complete, while the thumbprint of
 * empty input makes it fail with SSLException. The handshake helper builds the config as a client
 * would and uses only the socket factory and protocol list that it places in its environment map.
 */
package com.tibco.trinity.server.credentialserver.jmx.securityConfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.FileInputStream;
import java.net.InetAddress;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JMXClientSecurityConfigTest {

	/**
	 * The default TLS profile, as the client builds it, handshakes with a JDK 17 server when the
	 * pinned thumbprint is the server's, and refuses the server otherwise.
	 */
	@Test
	void defaultTlsProfileHandshakesOnlyWithThePinnedServer(@TempDir Path dir) throws Exception {
		String p12 = dir.resolve("server.p12").toString();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", "server", "-keyalg", "RSA", "-dname", "CN=localhost", "-keystore", p12,
				"-storetype", "PKCS12", "-storepass", "serverpass").redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		assertEquals(0, keytool.waitFor());
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(p12)) {
			ks.load(in, "serverpass".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "serverpass".toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		// The pin is the SHA-256 digest of the certificate's encoded form, formatted by
		// getThumbprintString as the profile takes it.
		String pin = JMXSecurityUtil.getThumbprintString(MessageDigest.getInstance("SHA-256").digest(
				((X509Certificate) ks.getCertificate("server")).getEncoded()));

		// Port 0 picks a free loopback port; the accept loop handshakes each connection, ignores
		// failures including the refused one below, and stops after close.
		try (SSLServerSocket server = (SSLServerSocket) ctx.getServerSocketFactory().createServerSocket(0, 5,
				InetAddress.getLoopbackAddress())) {
			Thread t = new Thread(() -> {
				while (!server.isClosed()) {
					try (SSLSocket s = (SSLSocket) server.accept()) {
						s.startHandshake();
					} catch (Exception ignored) {
					}
				}
			});
			// As a daemon, the thread cannot keep the JVM running after the test.
			t.setDaemon(true);
			t.start();

			handshake(server.getLocalPort(), pin);
			// The digest of no bytes has the right format but differs from the server's
			// thumbprint, so the server must be refused.
			String other = JMXSecurityUtil.getThumbprintString(MessageDigest.getInstance("SHA-256").digest(new byte[0]));
			assertThrows(SSLException.class, () -> handshake(server.getLocalPort(), other));
		}
	}

	private static void handshake(int port, String thumbprint) throws Exception {
		SSLProfile profile = new SSLProfile(null, null);
		profile.setThumbprint(thumbprint);
		JMXClientSecurityConfig config = new JMXClientSecurityConfig();
		config.enableSSL(profile);
		// enableSSL has put the socket factory and a space-separated protocol list into the
		// environment map under factoryKey and protocolsKey.
		SSLSocketFactory factory = (SSLSocketFactory) config.getEnv().get(config.factoryKey);
		try (SSLSocket socket = (SSLSocket) factory.createSocket(InetAddress.getLoopbackAddress(), port)) {
			// The socket uses exactly the protocols the config names before it starts the
			// handshake.
			socket.setEnabledProtocols(((String) config.getEnv().get(config.protocolsKey)).split(" "));
			socket.startHandshake();
		}
	}
}
