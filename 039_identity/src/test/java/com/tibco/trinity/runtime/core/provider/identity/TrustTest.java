/*
 * Checks the trust connection's SSL context. It must accept Pki.SERVER, refuse Pki.ROGUE and offer
 * no server sockets. It must check the configured host name both with and without CRL validation.
 * Given a CRL, it must refuse a server that the CRL revokes.
 */
package com.tibco.trinity.runtime.core.provider.identity;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.trinity.runtime.core.connector.ConnectorUtils;

import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;

import org.junit.jupiter.api.Test;

class TrustTest {

	private static SSLContext trust(Map<String, Object> options) {
		IdentityTrustConnection c = ConnectorUtils.lookup("class:com.tibco.trinity.runtime.core.provider.identity.trust",
				options);
		return c.getSSLContext();
	}

	@Test
	void trustContextAcceptsTheCaSignedServerOnlyAndIsClientOnly() throws Exception {
		SSLContext client = trust(Pki.options(Pki.TRUST, null));
		Pki.handshake(Pki.serverContext(Pki.SERVER), client);
		assertThrows(SSLException.class, () -> Pki.handshake(Pki.serverContext(Pki.ROGUE), client));
		// getServerSocketFactory throws IllegalStateException, so this context can only act as a
		// client.
		assertThrows(IllegalStateException.class, client::getServerSocketFactory);
	}

	@Test
	void hostNameIsCheckedOnBothPaths() throws Exception {
		Map<String, Object> options = Pki.options(Pki.TRUST, null);
		options.put(Pki.TRUST + "sslHostname", "localhost");
		Pki.handshake(Pki.serverContext(Pki.SERVER), trust(options));
		options.put(Pki.TRUST + "sslHostname", "other.example");
		// Before the system property is set, the context takes the CRL-checking path, and the
		// mismatched host name must still fail.
		SSLContext crlPath = trust(options);
		assertThrows(SSLException.class, () -> Pki.handshake(Pki.serverContext(Pki.SERVER), crlPath));
		// The context must be built after the property is set, and the property is cleared in
		// finally so later tests see the default again.
		System.setProperty("com.tibco.security.ssl.enablecrlvalidation", "false");
		try {
			SSLContext plain = trust(options);
			assertThrows(SSLException.class, () -> Pki.handshake(Pki.serverContext(Pki.SERVER), plain));
			options.put(Pki.TRUST + "sslHostname", "localhost");
			Pki.handshake(Pki.serverContext(Pki.SERVER), trust(options));
		} finally {
			System.clearProperty("com.tibco.security.ssl.enablecrlvalidation");
		}
	}

	@Test
	void revokedServerIsRefusedWithTheCrl() throws Exception {
		Map<String, Object> options = Pki.options(Pki.TRUST, null);
		// The CRL is handed over as a file URI; the handshake must fail with a cause whose text
		// contains "revoked".
		options.put(Pki.TRUST + "sslCertificateRevocationURL", Pki.CRL.toURI().toString());
		SSLContext client = trust(options);
		SSLException e = assertThrows(SSLException.class, () -> Pki.handshake(Pki.serverContext(Pki.SERVER), client));
		assertTrue(String.valueOf(e.getCause()).contains("revoked"), String.valueOf(e.getCause()));
	}
}
