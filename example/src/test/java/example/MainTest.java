/*
 * Drives Main.run as a command line would and checks its exit codes and printed lines. Each test
 * calls run with a PrintStream over one byte buffer that collects the output of every run in the
 * test. The JDBC and WSS tests point the JNDI initial-context factory at Jndi and let Realm.main
 * add a user to a fresh Derby database in a temporary directory. Main then logs that user in
 * through the class: or osgi: URL.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.naming.Context;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The example as a user runs it: the sample provider's login through class: and osgi: URLs and
 * through the proxy login module in Felix.
 */
class MainTest {

	private static final String PROVIDER = "com.tibco.trinity.runtime.core.provider.authn.sample";
	/**
	 * Appended to every run made through the helper; with suffix "-ok", password alice-ok logs in
	 * and "wrong" is refused, as the first test shows.
	 */
	private static final String[] OPTIONS = { PROVIDER + ".PasswordSuffix=-ok" };

	/**
	 * Shared by all runs in one test, so later assertions also see earlier output; JUnit makes a
	 * new instance per test, so each test starts empty.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	private int run(String url, String... args) throws Exception {
		// The layout is URL, then the given arguments, then OPTIONS; e.g. run("class:P",
		// "user=alice", "password=alice-ok") builds an array of 4.
		String[] all = new String[1 + args.length + OPTIONS.length];
		all[0] = url;
		System.arraycopy(args, 0, all, 1, args.length);
		System.arraycopy(OPTIONS, 0, all, 1 + args.length, OPTIONS.length);
		return Main.run(all, new PrintStream(out, true));
	}

	@Test
	void classLoginPrintsPrincipalsOrFailure() throws Exception {
		assertEquals(0, run("class:" + PROVIDER, "user=alice", "password=alice-ok"));
		assertTrue(out.toString().contains("AuthNSAML20Principal[alice]"), out::toString);
		// The failure text is appended after the first run's principal lines, so contains finds it
		// in the combined output.
		assertEquals(1, run("class:" + PROVIDER, "user=alice", "password=wrong"));
		assertTrue(out.toString().contains("login failed: javax.security.auth.login.FailedLoginException: Wrong password for alice"),
				out::toString);
	}

	@Test
	void osgiLoginThroughRegisteredFactoryWithEveryBundleActive() throws Exception {
		// An osgi: URL makes Main start the framework, which prints one bundle line per installed
		// bundle before the login.
		assertEquals(0, run("osgi:" + PROVIDER + ".ConnectorManagedConnectionFactoryImpl", "user=alice", "password=alice-ok"));
		String printed = out.toString();
		assertTrue(printed.contains("bundle com.tibco.trinity.runtime.core.connector.osgi active"), printed);
		assertTrue(printed.contains("bundle " + PROVIDER + " active"), printed);
		assertTrue(printed.contains("bundle com.tibco.trinity.runtime.core.provider.authn.ldap active"), printed);
		// No installed bundle may be left unstarted, which covers bundles not named in the checks
		// above.
		assertFalse(printed.contains("not active"), printed);
		assertTrue(printed.contains("AuthNSAML20Principal[alice]"), printed);
	}

	@Test
	void proxyRelaysToAuthnBundleFoundThroughPackageAdmin() throws Exception {
		// A class: URL with -proxy still starts the framework, because the proxy module relays
		// into a bundle.
		assertEquals(0, run("class:" + PROVIDER, "-proxy", "user=alice", "password=alice-ok"));
		assertTrue(out.toString().contains("bundle com.tibco.trinity.runtime.core.provider.proxy active"), out::toString);
		assertTrue(out.toString().contains("AuthNSAML20Principal[alice]"), out::toString);
	}

	@Test
	void jdbcLoginOfAUserTheRealmAdded(@TempDir Path dir) throws Exception {
		// Makes new InitialContext() use Jndi, so the jdbcResource string is looked up as a JDBC
		// URL; the property stays set for later tests in the JVM.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Jndi.class.getName());
		System.setProperty("derby.stream.error.file", "target/derby.log");
		// create=true in a per-test temporary directory gives a new, empty database each time.
		String resource = "jdbc:derby:" + dir.resolve("realmdb") + ";create=true";
		Realm.main(new String[] { resource, "alice", "alice-pwd1", "eng" });
		String jdbc = "com.tibco.trinity.realm.core.provider.authn.jdbc";
		assertEquals(0, Main.run(new String[] { "class:" + jdbc, "user=alice", "password=alice-pwd1", jdbc + ".jdbcResource=" + resource },
				new PrintStream(out, true)));
		assertTrue(out.toString().contains("DatabaseUserPrincipal: alice"), out::toString);
		// The group eng that Realm created holding alice must appear among the printed principals.
		assertTrue(out.toString().contains("eng"), out::toString);
		// the same login through the factory the 014 bundle registers
		assertEquals(0, Main.run(new String[] { "osgi:" + jdbc + ".ConnectorManagedConnectionFactoryImpl", "user=alice", "password=alice-pwd1",
				jdbc + ".jdbcResource=" + resource }, new PrintStream(out, true)));
		// The second, osgi: run also installs and starts the JDBC provider's bundle.
		assertTrue(out.toString().contains("bundle " + jdbc + " active"), out::toString);
	}

	@Test
	void samlAssertionFromXmlFileReachesTheSamlProvider(@TempDir Path dir) throws Exception {
		// an unsigned assertion: without a tokenValidationService the provider takes it as it is
		Path xml = dir.resolve("assertion.xml");
		// NameID alice should come back as the principal name.
		Files.write(xml, ("<saml2:Assertion xmlns:saml2=\"urn:oasis:names:tc:SAML:2.0:assertion\" ID=\"a1\" Version=\"2.0\""
				+ " IssueInstant=\"2024-01-01T00:00:00Z\"><saml2:Issuer>urn:test</saml2:Issuer>"
				+ "<saml2:Subject><saml2:NameID>alice</saml2:NameID></saml2:Subject></saml2:Assertion>").getBytes("UTF-8"));
		// xml= sends Main down the security-token handler path, where the file's root element is
		// unmarshalled as a SAML 2.0 assertion.
		assertEquals(0, Main.run(new String[] { "class:com.tibco.trinity.runtime.core.provider.authn.saml", "xml=" + xml },
				new PrintStream(out, true)));
		assertTrue(out.toString().contains("AuthNSAML20Principal[alice]"), out::toString);
	}

	@Test
	void wssLoginOfAUsernameTokenInAnXmlFile(@TempDir Path dir) throws Exception {
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Jndi.class.getName());
		System.setProperty("derby.stream.error.file", "target/derby.log");
		String resource = "jdbc:derby:" + dir.resolve("realmdb") + ";create=true";
		Realm.main(new String[] { resource, "carol", "carol-pwd1", "ops" });
		Path message = dir.resolve("message.xml");
		// The whole envelope is parsed and its root element is passed as the XML token, carrying
		// carol's plain-text UsernameToken password.
		Files.writeString(message, "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Header>"
				+ "<wsse:Security xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">"
				+ "<wsse:UsernameToken><wsse:Username>carol</wsse:Username><wsse:Password Type=\"http://docs.oasis-open.org/wss/2004/01/"
				+ "oasis-200401-wss-username-token-profile-1.0#PasswordText\">carol-pwd1</wsse:Password></wsse:UsernameToken>"
				+ "</wsse:Security></soap:Header><soap:Body/></soap:Envelope>");
		String jdbc = "com.tibco.trinity.realm.core.provider.authn.jdbc", wss = "com.tibco.trinity.runtime.core.provider.authn.wss";
		// The WSS provider gets its username-token validation from the JDBC provider's class: URL,
		// and the same command line gives that provider its database.
		assertEquals(0, Main.run(new String[] { "class:" + wss, "xml=" + message, wss + ".UsernameTokenValidationService=class:" + jdbc,
				jdbc + ".jdbcResource=" + resource }, new PrintStream(out, true)));
		assertTrue(out.toString().contains("AuthNSAML20Principal: AuthNSAML20Principal[carol]"), out::toString);
	}
}
