/*
 * Checks the SSL contexts of subject connections. A server context that requires client
 * authentication completes a handshake with a "mutual" connection and reports the server's name.
 * The same server context must refuse the context of a trust connection. A subject without an
 * identity store still works as a client that accepts the server's certificate.
 */
package com.tibco.trinity.runtime.core.provider.identity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tibco.trinity.runtime.core.connector.ConnectorUtils;

import java.util.Map;

import javax.net.ssl.SSLContext;

import org.junit.jupiter.api.Test;

class SubjectTest {

	private static IdentitySubjectConnection subject(String provider, Map<String, Object> options) {
		return ConnectorUtils.lookup("class:com.tibco.trinity.runtime.core.provider.identity." + provider, options);
	}

	@Test
	void subjectServesItsKeyAndRequiresAClientKey() throws Exception {
		Map<String, Object> options = Pki.options(Pki.SUBJECT, Pki.SERVER);
		// Client authentication is required here, so the handshake with the trust connection's
		// context below is expected to throw.
		options.put(Pki.SUBJECT + "sslClientAuth", "required");
		SSLContext server = subject("subject", options).getSSLContext();
		SSLContext mutual = subject("mutual", Pki.options(Pki.SUBJECT, Pki.SERVER)).getSSLContext();
		assertEquals("CN=localhost,O=Test", Pki.handshake(server, mutual));
		IdentityTrustConnection trust = ConnectorUtils.lookup(
				"class:com.tibco.trinity.runtime.core.provider.identity.trust", Pki.options(Pki.TRUST, null));
		assertThrows(Exception.class, () -> Pki.handshake(server, trust.getSSLContext()));
	}

	@Test
	void subjectWithoutAnIdentityStoreTrustsTheServer() throws Exception {
		Map<String, Object> options = Pki.options(Pki.SUBJECT, null);
		// With no identity store, the subject is given a Kerberos provider instead and must still
		// act as an SSL client.
		options.put(Pki.SUBJECT + "kerberosServiceProvider", "class:com.tibco.trinity.runtime.core.provider.authn.kerberos");
		SSLContext client = subject("subject", options).getSSLContext();
		assertEquals("CN=localhost,O=Test", Pki.handshake(Pki.serverContext(Pki.SERVER), client));
	}
}
