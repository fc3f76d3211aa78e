/*
 * Starts an Apache Kerby KDC once for the class and exercises the wss module's Kerberos path end
 * to end. alice's BuilderFactory gets a service ticket and signs or encrypts a SOAP message with
 * it. The service side then checks the ticket using options derived from WssLoginTest.trusted().
 * The class reuses WssLoginTest's helpers and its static trustStore field, and startKdc points
 * that field at an empty store in this class's temp directory, so it must run before any test.
 * stopKdc shuts the KDC down afterwards.
 */
package com.tibco.trinity.runtime.core.provider.authn.wss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Principal;
import com.tibco.trinity.runtime.core.wss.BuilderFactory;
import com.tibco.trinity.runtime.core.wss.ISignBuilder;
import com.tibco.trinity.runtime.core.wss.enums.SignAlgorEnum;
import com.tibco.trinity.runtime.core.wss.impl.KerberosSessionCache;
import com.tibco.trinity.runtime.core.wss.impl.WssUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.security.auth.login.LoginException;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

import org.apache.kerby.kerberos.kerb.server.SimpleKdcServer;
import org.apache.ws.security.WSConstants;
import org.apache.ws.security.WSSecurityEngineResult;
import org.apache.ws.security.WSSecurityException;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

/**
 * Kerberos-signed and -encrypted messages against an Apache Kerby KDC on loopback, realm EXAMPLE.COM:
 * user alice (password "secret") gets a ticket for HTTP/localhost, whose keys Kerby exports to a keytab.
 */
class WssKerberosTest {

	private static final String KRB = "com.tibco.trinity.runtime.core.provider.authn.kerberos";
	private static final String TRUST = "com.tibco.trinity.runtime.core.provider.identity.trust";
	/**
	 * Used both as the ticket's target and as the principal whose keys go to the keytab, so the
	 * two sides must agree on it.
	 */
	private static final String SPN = "HTTP/localhost@EXAMPLE.COM";

	/**
	 * Static, so one directory serves all tests and holds the KDC work files, keytab and trust
	 * store until the class finishes.
	 */
	@TempDir
	static Path dir;
	static SimpleKdcServer kdc;
	static String krb5Conf;
	static File keytab;

	@BeforeAll
	static void startKdc() throws Exception {
		int port;
		// Binding port 0 lets the system pick a free port; the socket is closed so Kerby can bind
		// that port itself.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		kdc = new SimpleKdcServer();
		kdc.setWorkDir(dir.toFile());
		kdc.setKdcRealm("EXAMPLE.COM");
		kdc.setKdcHost("localhost");
		kdc.setKdcTcpPort(port);
		// init must come before start, and principals can only be created once the KDC is running.
		kdc.init();
		kdc.start();
		kdc.createPrincipal("alice@EXAMPLE.COM", "secret");
		keytab = dir.resolve("http.keytab").toFile();
		// Exports the service principal's keys, so the service can decrypt tickets from the keytab
		// without asking the KDC.
		kdc.createAndExportPrincipals(keytab, SPN);
		// Path of the krb5.conf in the KDC work directory; both sides read it so they find this
		// realm and port.
		krb5Conf = new File(dir.toFile(), "krb5.conf").getPath();
		// the trust provider's store, empty
		KeyStore trust = KeyStore.getInstance("PKCS12");
		// load(null, null) creates an empty store; no certificate is needed because the Kerberos
		// ticket, not a signature certificate, identifies the client.
		trust.load(null, null);
		// WssLoginTest.trusted() reads this field when it is called, so service() options point at
		// this empty store.
		WssLoginTest.trustStore = dir.resolve("trust.p12").toString();
		try (FileOutputStream out = new FileOutputStream(WssLoginTest.trustStore)) {
			trust.store(out, "storepass".toCharArray());
		}
	}

	@AfterAll
	static void stopKdc() throws Exception {
		kdc.stop();
	}

	/** alice's side: the Kerberos provider gets her a ticket for the service */
	static BuilderFactory alice(String password) {
		Map<String, Object> options = new HashMap<String, Object>();
		// Without specifyCustomLocation the provider would not take krb5ConfFileLocation and would
		// not find this test KDC.
		options.put(KRB + ".krb5ConfFileLocationOption", "specifyCustomLocation");
		options.put(KRB + ".krb5ConfFileLocation", krb5Conf);
		BuilderFactory factory = new BuilderFactory();
		factory.setKerberosServiceProvider("class:" + KRB, options, SPN);
		factory.setKerberosPrincipal("alice");
		// The password decides whether the ticket request succeeds; "wrong" makes building the
		// message throw WSSecurityException.
		factory.setKerberosPrincipalPassword(password.toCharArray());
		return factory;
	}

	/**
	 * the service's side: the trust provider checks the ticket with the Kerberos provider and the keytab
	 * (it loads its trust store in Kerberos mode too)
	 */
	static Map<String, Object> service() {
		Map<String, Object> options = WssLoginTest.trusted();
		// remove returns the signature validation value and drops its key, so the same trust
		// provider now appears only under the Kerberos key. Having both keys makes the login fail,
		// as WssLoginTest.groupSelectorAndServiceRules shows.
		options.put("com.tibco.trinity.runtime.core.provider.authn.wss.KerberosTokenValidationService",
				options.remove("com.tibco.trinity.runtime.core.provider.authn.wss.SignatureValidationService"));
		options.put(TRUST + ".kerberosServiceProvider", "class:" + KRB);
		// The service reads its own keys from the keytab as SPN instead of logging in with a
		// password.
		options.put(KRB + ".useKeyTab", "true");
		options.put(KRB + ".keyTab", keytab.getPath());
		options.put(KRB + ".principal", SPN);
		options.put(KRB + ".krb5ConfFileLocation", krb5Conf);
		return options;
	}

	static Document signed(ISignBuilder signer) throws Exception {
		// Sets HMAC_SHA1 on the builder each time; the first test passes the same signer twice to
		// get a second message from one session.
		signer.setSignAlgor(SignAlgorEnum.HMAC_SHA1);
		return (Document) ((DOMResult) signer.build(new DOMSource(WssLoginTest.soap()))).getNode();
	}

	@Test
	void kerberosSignedMessageGivesTheTicketsClient() throws Exception {
		ISignBuilder signer = alice("secret").getSignBuilder();
		Document signed = signed(signer);
		// The principal is the ticket's client name with its realm appended.
		assertEquals("alice@EXAMPLE.COM", WssLoginTest.login(service(), signed).getPrincipals(AuthNSAML20Principal.class).iterator().next().getName());
		// the builder's next message refers to the cached session by the ticket's SHA-1 instead of sending it again
		Document again = signed(signer);
		// No BinarySecurityToken element appears in the second message: the ticket is not sent
		// again.
		assertEquals(0, again.getElementsByTagNameNS(WSConstants.WSSE_NS, "BinarySecurityToken").getLength());
		// Its KeyIdentifier equals the encoded thumbprint of the session cached under the first
		// message's ticket.
		assertEquals(KerberosSessionCache.getInstance().getSession(WssUtils.getThumbPrintForServiceTicket(WssUtils.getBSTFromDocument(signed)))
				.getThumbPrintEncoded(), again.getElementsByTagNameNS(WSConstants.WSSE_NS, "KeyIdentifier").item(0).getTextContent());

		// a new ticket (the service refuses a replayed one), and a changed body
		Document changed = signed(alice("secret").getSignBuilder());
		changed.getElementsByTagNameNS("urn:test", "order").item(0).setTextContent("43");
		LoginException e = assertThrows(LoginException.class, () -> WssLoginTest.login(service(), changed));
		assertTrue(e.getMessage().contains("signature or decryption was invalid"), e.getMessage());
		assertThrows(WSSecurityException.class, () -> signed(alice("wrong").getSignBuilder()));
	}

	@Test
	void kerberosEncryptedBodyIsDecryptedWithTheTicketsKey() throws Exception {
		// The body is encrypted, so the order element is no longer visible.
		Document doc = (Document) ((DOMResult) alice("secret").getEncryptBuilder().build(new DOMSource(WssLoginTest.soap()))).getNode();
		assertEquals(0, doc.getElementsByTagNameNS("urn:test", "order").getLength());
		BuilderFactory service = new BuilderFactory();
		// A null service principal name is given; the service side only needs the keytab options
		// to decrypt.
		service.setKerberosServiceProvider("class:" + KRB, service(), null);
		// verify decrypts the document in place, which is why the same doc shows the order "42"
		// again afterwards.
		service.getWssVerifier().verify(new DOMSource(doc), new Vector<WSSecurityEngineResult>());
		assertEquals("42", doc.getElementsByTagNameNS("urn:test", "order").item(0).getTextContent());
	}
}
