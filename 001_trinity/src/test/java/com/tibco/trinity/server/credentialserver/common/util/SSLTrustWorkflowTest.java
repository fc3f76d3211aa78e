/*
 * Tests SSLTrustWorkflow and CertCapturerSSLCtx against a loopback TLS server whose self-signed
 * certificate keytool creates. The first test fetches the server chain and its details, saves the
 * selected certificate into a JCEKS trust store file, and reads the file back to compare. The
 * second test registers the capturing provider, lets a handshake fail under default trust, and
 * checks that the chain was captured anyway. Each test starts its own server in its temporary
 * directory and closes it through try-with-resources.
 */
package com.tibco.trinity.server.credentialserver.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.trinity.server.credentialserver.common.util.SSLTrustWorkflow.KeyStoreTypeEnum;

import java.io.FileInputStream;
import java.net.InetAddress;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SSLTrustWorkflowTest {

	/** A loopback TLS server whose key is made with keytool; it serves handshakes until closed. */
	private static SSLServerSocket server(Path dir) throws Exception {
		String p12 = dir.resolve("server.p12").toString();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", "server", "-keyalg", "RSA", "-dname", "CN=localhost,O=Test", "-keystore", p12,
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
		// Port 0 lets the system pick a free port, which callers read with getLocalPort; the
		// server binds only to loopback, with a backlog of 5.
		SSLServerSocket server = (SSLServerSocket) ctx.getServerSocketFactory().createServerSocket(0, 5, InetAddress.getLoopbackAddress());
		// Each accepted socket gets one handshake and is then closed, and errors from clients that
		// abort are swallowed so the loop keeps serving. After close, accept fails, isClosed is
		// true and the loop ends.
		Thread t = new Thread(() -> {
			while (!server.isClosed()) {
				try (SSLSocket s = (SSLSocket) server.accept()) {
					s.startHandshake();
				} catch (Exception ignored) {
				}
			}
		});
		// As a daemon, the thread cannot keep the JVM running if it has not yet seen the close.
		t.setDaemon(true);
		t.start();
		return server;
	}

	@Test
	void capturesServerChainAndSavesSelectedCertificates(@TempDir Path dir) throws Exception {
		try (SSLServerSocket server = server(dir)) {
			String host = InetAddress.getLoopbackAddress().getHostAddress();
			X509Certificate[] chain = SSLTrustWorkflow.getServerCerts(host, server.getLocalPort());
			// getSubjectDN renders the keytool name CN=localhost,O=Test with a space after the
			// comma.
			assertEquals("CN=localhost, O=Test", chain[0].getSubjectDN().getName());

			ArrayList<HashMap<String, Object>> details = SSLTrustWorkflow.getServerCertDetails(host, server.getLocalPort());
			assertEquals("localhost", details.get(0).get(SSLTrustWorkflow.SUBJECT_CN));
			String trust = dir.resolve("trust.jceks").toString();
			SSLTrustWorkflow.saveCertsToKeyStoreFile(host, server.getLocalPort(), details, trust, "trustpass".toCharArray(),
					KeyStoreTypeEnum.JCEKS, true, null);
			KeyStore saved = KeyStore.getInstance("JCEKS");
			try (FileInputStream in = new FileInputStream(trust)) {
				saved.load(in, "trustpass".toCharArray());
			}
			// The entry alias is the subject name in lower case, so lookups must use that form.
			assertTrue(saved.isCertificateEntry("cn=localhost, o=test"));
			assertEquals(chain[0], saved.getCertificate("cn=localhost, o=test"));

			HashMap<String, Object> other = new HashMap<String, Object>(details.get(0));
			// With the serial number changed to "00", the detail no longer describes the server's
			// certificate, and saving it must throw.
			other.put(SSLTrustWorkflow.SERIAL_NUMBER, "00");
			ArrayList<HashMap<String, Object>> none = new ArrayList<HashMap<String, Object>>();
			none.add(other);
			assertThrows(Exception.class, () -> SSLTrustWorkflow.saveCertsToKeyStoreFile(host, server.getLocalPort(), none,
					trust, "trustpass".toCharArray(), KeyStoreTypeEnum.JCEKS, true, null));
		}
	}

	/** A context of the capturing provider initialised with null trust managers checks the server as any context does. */
	@Test
	void capturingContextWithNullTrustManagersRefusesAnUntrustedServer(@TempDir Path dir) throws Exception {
		try (SSLServerSocket server = server(dir)) {
			CertCapturerSSLCtx.registerProvider();
			try {
				SSLContext ctx = SSLContext.getInstance("TLS");
				// With null trust managers, the self-signed server certificate is not trusted, so
				// the handshake below must fail.
				ctx.init(null, null, null);
				try (SSLSocket socket = (SSLSocket) ctx.getSocketFactory().createSocket(InetAddress.getLoopbackAddress(), server.getLocalPort())) {
					assertThrows(SSLHandshakeException.class, socket::startHandshake);
				}
				// The chain is still recorded even though the handshake that delivered it was
				// refused.
				assertEquals("CN=localhost, O=Test", CertCapturerSSLCtx.getChain()[0].getSubjectDN().getName());
			} finally {
				// Runs even when an assertion fails, so the provider registered above does not
				// outlive this test.
				CertCapturerSSLCtx.unregisterProvider();
			}
		}
	}
}
