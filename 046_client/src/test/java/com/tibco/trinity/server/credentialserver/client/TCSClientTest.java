/*
 * Starts one certificate authority on a free port for the whole class, then drives a TCSClient
 * against it as the enrolling user. The issued certificates are checked against the client's own
 * key and the server's root, and a local connection is expected to fail to return a root
 * certificate.
 */
package com.tibco.trinity.server.credentialserver.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.trinity.server.credentialserver.ca.CertificateAuthority;
import com.tibco.trinity.server.credentialserver.exception.CAException;

import java.security.cert.CertPathValidator;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TCSClientTest {

	static CertificateAuthority server;
	static int port;

	@BeforeAll
	static void startServer() throws Exception {
		Properties settings = new Properties();
		// Port 0 lets the system pick a free port; start() reports the port actually bound, which
		// the clients use.
		settings.setProperty("port", "0");
		settings.setProperty("users", "enroller:s3cret");
		server = new CertificateAuthority(settings);
		port = server.start().getPort();
	}

	@AfterAll
	static void stopServer() throws Exception {
		server.stop();
	}

	private static TCSClient client(String password) throws CAException {
		return client(password, "JMX");
	}

	private static TCSClient client(String password, String connectionType) throws CAException {
		// updateKeyStore is overridden to do nothing, so the tests exercise only the server calls.
		return new TCSClient("localhost", port, "enroller", password, false, null, null, null, connectionType) {
			@Override
			public void updateKeyStore() {
			}
		};
	}

	/** The issued chain runs from a leaf for the client's own key up to the server's root. */
	private static void assertIssued(Certificate[] chain, TCSClient client) throws Exception {
		X509Certificate leaf = (X509Certificate) chain[0];
		// Equal RSA moduli show that the leaf certifies the client's own key pair.
		assertEquals(((RSAPublicKey) leaf.getPublicKey()).getModulus(),
				((RSAPrivateCrtKey) client.getPrivateKey()).getModulus());
		PKIXParameters params = new PKIXParameters(Collections.singleton(new TrustAnchor(server.getRoot(), null)));
		// Revocation checking is off, so validation tests only signatures and path rules. The path
		// holds only the leaf, so it passes only if the root signed the leaf directly.
		params.setRevocationEnabled(false);
		CertPathValidator.getInstance("PKIX").validate(
				CertificateFactory.getInstance("X.509").generateCertPath(Arrays.asList(leaf)), params);
	}

	@Test
	void rootChainAndRenewalComeFromTheServer() throws Exception {
		TCSClient client = client("s3cret");
		assertArrayEquals(new Certificate[] { server.getRoot() }, client.getRootCertificate());

		Certificate[] chain = client.getCertificateChain("host.example");
		assertIssued(chain, client);
		// getName() returns the RFC 2253 form, in which a '>' is escaped with a backslash, so the
		// check expects the subject to contain CN=host.example\> in that escaped form.
		assertTrue(((X509Certificate) chain[0]).getSubjectX500Principal().getName().contains("CN=host.example\\>"));

		Certificate[] renewed = client.renewCertificate();
		assertIssued(renewed, client);
		// Renewal must return a different certificate, yet assertIssued shows it is still issued
		// for the same client key.
		assertNotEquals(chain[0], renewed[0]);
	}

	/** A local connection answers no certificates. */
	@Test
	void localConnectionHasNoRoot() throws Exception {
		TCSClient local = client("s3cret", "Local");
		assertThrows(CAException.class, local::getRootCertificate);
	}
}
