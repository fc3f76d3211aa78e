/*
 * Checks that the connection from the identity trust provider carries its SSL settings into the
 * broker connection factory builders and into a generated LDAP socket factory. trust() builds the
 * options from Pki, adds a host name and a cipher strength, and looks the connection up. The first
 * test reads the settings back from the EMS factory through its private delegate field, and from
 * the SSL property tables of the Qin and GMS configurers. The second test loads the generated
 * factory class, connects to a loopback server that uses Pki's CA-signed server key, and checks
 * the server's name.
 */
package com.tibco.trinity.runtime.core.provider.identity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.neo.gms.GroupConfigurerImpl;
import com.tibco.tibems.qin.TibQinEMSGroupConfigurer;
import com.tibco.tibjms.TibjmsConnectionFactory;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.provider.identity.ssl.MakeSocketFactory;

import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Map;

import javax.jms.ConnectionFactory;
import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.junit.jupiter.api.Test;

class BuildersTest {

	private static IdentityTrustConnection trust() {
		Map<String, Object> options = Pki.options(Pki.TRUST, null);
		options.put(Pki.TRUST + "sslHostname", "localhost");
		// The assertions expect this strength to allow AES-256 suites and no AES-128 suites.
		options.put(Pki.TRUST + "sslCipherStrength", "AtLeast256Bit");
		return ConnectorUtils.lookup("class:com.tibco.trinity.runtime.core.provider.identity.trust", options);
	}

	@Test
	void brokerBuildersCarryTheTrustSettings() throws Exception {
		IdentityTrustConnection trust = trust();
		ConnectionFactory built = trust.getEMSConnectionFactoryBuilder()
				.getConnectionFactory(new TibjmsConnectionFactory("ssl://localhost:7243", "c1", null));
		// Reflection on the private field "delegate" ties this test to the field name in the
		// wrapper the builder returns.
		Field delegate = built.getClass().getDeclaredField("delegate");
		delegate.setAccessible(true);
		Map<String, Object> ssl = ((TibjmsConnectionFactory) delegate.get(built)).getProperties();
		assertEquals("localhost", ssl.get("SSLExpectedHostName"));
		assertEquals(Boolean.TRUE, ssl.get("SSLEnableVerifyHostName"));
		String suites = (String) ssl.get("SSLCipherSuites");
		assertTrue(suites.contains("_AES_256_") && !suites.contains("_AES_128_"), suites);

		// An empty table is passed in, so any SSL properties found afterwards come from the
		// builders.
		Hashtable<Object, Object> none = new Hashtable<Object, Object>();
		Hashtable<Object, Object> qin = ((TibQinEMSGroupConfigurer) trust.getQinConnectionFactoryBuilder()
				.getConnection(new TibQinEMSGroupConfigurer("group", "member", "type", none, null)).getConfigurer())
				.getSSLProperties();
		Hashtable<Object, Object> gms = ((GroupConfigurerImpl) trust.getGMSConnectionFactoryBuilder()
				.getConnection(new GroupConfigurerImpl("group", "member", "type", none, null, "dest")).getConfigurer())
				.getSSLProperties();
		for (Hashtable<Object, Object> p : java.util.Arrays.asList(qin, gms)) {
			assertEquals("localhost", p.get("com.tibco.tibjms.naming.ssl_expected_hostname"));
			// The trust store holds only the CA certificate, so exactly one trusted certificate is
			// expected.
			assertEquals(1, ((java.util.Vector<?>) p.get("com.tibco.tibjms.naming.ssl_trusted_certs")).size());
			// The cipher suite list is expected in the form that starts with "+".
			assertTrue(((String) p.get("com.tibco.tibjms.naming.ssl_cipher_suites")).startsWith("+"));
		}
	}

	@Test
	void generatedLdapSocketFactoryGivesTrustSockets() throws Exception {
		SSLContext server = Pki.serverContext(Pki.SERVER);
		// makeSocketFactory returns the name of a generated class, which is resolved below through
		// the loader that getCombinedLoader builds on the context loader.
		String name = MakeSocketFactory.makeSocketFactory(trust().getSSLContext().getSocketFactory());
		Class<?> generated = Class.forName(name, true,
				MakeSocketFactory.getCombinedLoader(Thread.currentThread().getContextClassLoader()));
		// The factory is obtained through its static getDefault, the way JNDI LDAP obtains a
		// socket factory from a class name.
		SocketFactory factory = (SocketFactory) generated.getMethod("getDefault").invoke(null);
		try (SSLServerSocket ss = (SSLServerSocket) server.getServerSocketFactory().createServerSocket(0, 1,
				java.net.InetAddress.getLoopbackAddress())) {
			Thread t = new Thread(() -> {
				try (SSLSocket s = (SSLSocket) ss.accept()) {
					s.startHandshake();
				} catch (java.io.IOException ignored) {
					// the client reports the outcome
				}
			});
			t.start();
			try (SSLSocket s = (SSLSocket) factory.createSocket("localhost", ss.getLocalPort())) {
				s.startHandshake();
				// The peer name matches the server certificate, so the generated factory trusted
				// the CA-signed key.
				assertEquals("CN=localhost,O=Test", s.getSession().getPeerPrincipal().getName());
			}
			// The join is bounded at 5 seconds, so a stuck server thread cannot hang the test.
			t.join(5000);
		}
	}
}
