/*
 * Tests the wss login module with three kinds of message credential: a username token handed on to
 * the sample module, an X.509 signature checked against a trust store, and signed SAML 1.1 and 2.0
 * assertions. It also covers the group selector rules and a conflicting service setting. makeKeys
 * runs keytool once for an RSA key pair and copies the certificate into a PKCS12 trust store.
 * trusted() points the keystore provider at the file named by trustStore, and WssKerberosTest also
 * sets that field for its own runs. login wraps a document's root element in a
 * SecurityTokenCallbackHandler and runs JAAS with the given options.
 */
package com.tibco.trinity.runtime.core.provider.authn.wss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSimplePrincipal;
import com.tibco.trinity.runtime.core.provider.authn.Group;
import com.tibco.trinity.runtime.core.sspi.SecurityTokenCallbackHandler;
import com.tibco.trinity.runtime.core.sspi.authn.LoginConfigurationFactory;
import com.tibco.trinity.runtime.core.wss.BuilderFactory;
import com.tibco.trinity.runtime.core.wss.ISignBuilder;
import com.tibco.trinity.runtime.core.wss.ISignSamlBuilder;
import com.tibco.trinity.runtime.core.wss.enums.SignAlgorEnum;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import java.security.Principal;

import javax.security.auth.Subject;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

import org.apache.ws.security.message.WSSecHeader;
import org.apache.ws.security.message.WSSecUsernameToken;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.opensaml.xml.util.XMLHelper;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

class WssLoginTest {

	private static final String PKG = "com.tibco.trinity.runtime.core.provider.authn.wss";
	private static final String SAMPLE = "com.tibco.trinity.runtime.core.provider.authn.sample";
	/**
	 * The order value 42 in the body is what tests change to break a signature, or look for after
	 * decryption.
	 */
	private static final String SOAP = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
			+ "<soap:Header/><soap:Body><m:order xmlns:m=\"urn:test\">42</m:order></soap:Body></soap:Envelope>";

	private static final String PASS = "storepass";
	private static final String TRUSTSTORE = "com.tibco.trinity.runtime.core.provider.credential.keystore.truststore.";

	@TempDir
	static Path dir;
	/** the signer's key, and a trust store file holding its certificate */
	static KeyStore keys;
	/**
	 * Not private and not final, because WssKerberosTest sets it too; trusted() reads it on each
	 * call.
	 */
	static String trustStore;

	@BeforeAll
	static void makeKeys() throws Exception {
		String p12 = dir.resolve("keys.p12").toString();
		// Runs keytool from the running JDK. Output and errors are merged, so a single DISCARD
		// drops both and keytool cannot block on a full pipe. With PKCS12 keytool uses the store
		// password for the key as well, which is why signing() passes PASS as the alias password.
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "signer",
				"-keyalg", "RSA", "-dname", "CN=signer,OU=admins,O=Test", "-keystore", p12, "-storetype", "PKCS12", "-storepass", PASS)
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// waitFor blocks until keytool exits; a nonzero code means no key was made and nothing
		// later could load it.
		assertEquals(0, keytool.waitFor());
		keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(p12)) {
			keys.load(in, PASS.toCharArray());
		}
		KeyStore trust = KeyStore.getInstance("PKCS12");
		trust.load(null, null);
		// Only the certificate goes into the trust store, not the private key.
		trust.setCertificateEntry("signer", keys.getCertificate("signer"));
		// in target/, with the message the signed-message test writes there, for a run of the example
		trustStore = "target/wss-trust.p12";
		try (FileOutputStream out = new FileOutputStream(trustStore)) {
			trust.store(out, PASS.toCharArray());
		}
	}

	/** Options that verify signatures against the trust provider's store. */
	static Map<String, Object> trusted() {
		Map<String, Object> options = new HashMap<String, Object>();
		// Providers chain by option: signature validation goes to the trust provider, which reads
		// its store through the keystore provider, whose truststore options name the file,
		// password and type.
		options.put(PKG + ".SignatureValidationService", "class:com.tibco.trinity.runtime.core.provider.identity.trust");
		options.put("com.tibco.trinity.runtime.core.provider.identity.trust.trustStoreServiceProvider",
				"class:com.tibco.trinity.runtime.core.provider.credential.keystore");
		options.put(TRUSTSTORE + "keyStoreLocation", trustStore);
		options.put(TRUSTSTORE + "keyStorePassword", PASS);
		options.put(TRUSTSTORE + "keyStoreType", "PKCS12");
		return options;
	}

	static BuilderFactory signing() {
		BuilderFactory factory = new BuilderFactory();
		factory.setSignAndDecryptKeyStore(keys);
		factory.setSignAliasInfo("signer", PASS.toCharArray());
		return factory;
	}

	static Document soap() throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed: without it elements have no local name, and
		// getElementsByTagNameNS and the WS-Security header lookups find nothing.
		dbf.setNamespaceAware(true);
		return dbf.newDocumentBuilder().parse(new InputSource(new StringReader(SOAP)));
	}

	static Subject login(Map<String, Object> options, Document doc) throws Exception {
		Subject subject = new Subject();
		// Only the root element is handed to the callback handler, not the Document.
		new LoginContext("class:" + PKG, subject, new SecurityTokenCallbackHandler.Builder().xmlToken(new DOMSource(doc.getDocumentElement())).build(),
				LoginConfigurationFactory.getConfiguration(options)).login();
		return subject;
	}

	static Document usernameToken(String user, String password) throws Exception {
		Document doc = soap();
		WSSecHeader header = new WSSecHeader();
		// The security header must exist before the token is built into it.
		header.insertSecurityHeader(doc);
		WSSecUsernameToken ut = new WSSecUsernameToken();
		// PasswordText sends the password as is, so the sample module can compare it directly.
		ut.setPasswordType("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText");
		ut.setUserInfo(user, password);
		ut.build(doc, header);
		return doc;
	}

	@Test
	void usernameTokenCheckedByTheConfiguredLoginModule() throws Exception {
		Map<String, Object> options = new HashMap<String, Object>();
		// The token is checked by the sample module, which expects the user name plus its suffix:
		// "alice" + "-ok" gives "alice-ok".
		options.put(PKG + ".UsernameTokenValidationService", "class:" + SAMPLE);
		options.put(SAMPLE + ".PasswordSuffix", "-ok");
		Subject subject = login(options, usernameToken("alice", "alice-ok"));
		assertEquals("alice", subject.getPrincipals(AuthNSAML20Principal.class).iterator().next().getName());
		assertThrows(LoginException.class, () -> login(options, usernameToken("alice", "wrong")));
	}

	@Test
	void signedMessageGivesTheSignerWithRolesFromItsDN() throws Exception {
		ISignBuilder signer = signing().getSignBuilder();
		signer.setSignAlgor(SignAlgorEnum.RSA_SHA256);
		Document signed = (Document) ((DOMResult) signer.build(new DOMSource(soap()))).getNode();
		Subject subject = login(trusted(), signed);
		// The name is the certificate's subject DN written with ", " between RDNs, though keytool
		// got it without spaces.
		assertEquals("CN=signer, OU=admins, O=Test", subject.getPrincipals(AuthNSAML20Principal.class).iterator().next().getName());
		// the default group selector OU=? makes the signer's OU a role
		assertTrue(subject.getPrincipals(Group.class).iterator().next().isMember(new AuthNSimplePrincipal("admins")));
		// Saved before tampering, so target/ holds a message that still verifies.
		Files.writeString(Paths.get("target/wss-signed.xml"), XMLHelper.nodeToString(signed));

		// Changing the order after signing breaks the body's digest, so the same document must now
		// fail.
		signed.getElementsByTagNameNS("urn:test", "order").item(0).setTextContent("43");
		assertThrows(LoginException.class, () -> login(trusted(), signed));
	}

	@Test
	void signedSaml11And20AssertionsGiveTheirSubject() throws Exception {
		// assertions for alice as the sample provider issues them
		Subject alice = new Subject();
		// This handler reads the callbacks by position: name first, then password.
		// EnableSAML11Assertion makes the sample module issue a SAML 1.1 assertion alongside the
		// 2.0 one.
		new LoginContext("class:" + SAMPLE, alice, callbacks -> {
			((NameCallback) callbacks[0]).setName("alice");
			((PasswordCallback) callbacks[1]).setPassword("alice-ok".toCharArray());
		}, LoginConfigurationFactory.getConfiguration(Map.of(SAMPLE + ".PasswordSuffix", "-ok", SAMPLE + ".EnableSAML11Assertion", "true"))).login();
		// Two factories, each with the signing key, one per assertion version.
		BuilderFactory saml1 = signing(), saml2 = signing();
		saml1.setSaml1(alice.getPublicCredentials(org.opensaml.saml1.core.Assertion.class).iterator().next());
		saml2.setSaml2(alice.getPublicCredentials(org.opensaml.saml2.core.Assertion.class).iterator().next());
		for (ISignSamlBuilder signer : new ISignSamlBuilder[] { saml1.getSignSaml1Builder(), saml2.getSignSaml2Builder() }) {
			signer.setSignAlgor(SignAlgorEnum.RSA_SHA256);
			Document signed = (Document) ((DOMResult) signer.build(new DOMSource(soap()))).getNode();
			Set<String> names = new HashSet<String>();
			// Every SAML 2.0 principal's name is gathered and only "alice" is required, so other
			// principals in the Subject don't affect the check.
			for (Principal p : login(trusted(), signed).getPrincipals(AuthNSAML20Principal.class)) {
				names.add(p.getName());
			}
			// The supplier builds the failure message only when the assertion fails.
			assertTrue(names.contains("alice"), names::toString);
		}
	}

	@Test
	void groupSelectorAndServiceRules() throws Exception {
		ISignBuilder signer = signing().getSignBuilder();
		signer.setSignAlgor(SignAlgorEnum.RSA_SHA256);
		Document signed = (Document) ((DOMResult) signer.build(new DOMSource(soap()))).getNode();
		// every RDN of the selector but the one with '?' must be in the signer's DN
		Map<String, Object> options = trusted();
		// "O=Other" does not match the signer's O=Test, so no role is taken, not even from OU.
		options.put(PKG + ".GroupSelectorExpression", "OU=?,O=Other");
		assertFalse(login(options, signed).getPrincipals(Group.class).iterator().next().isMember(new AuthNSimplePrincipal("admins")));
		// only RDNs of the selector's type: O=? picks O=Test, not OU=admins
		options.put(PKG + ".GroupSelectorExpression", "O=?");
		Group roles = login(options, signed).getPrincipals(Group.class).iterator().next();
		assertTrue(roles.isMember(new AuthNSimplePrincipal("Test")));
		assertFalse(roles.isMember(new AuthNSimplePrincipal("admins")));
		// a selector without '?' names no role type: the signer logs in without DN roles
		options.put(PKG + ".GroupSelectorExpression", "O=Test");
		assertEquals("CN=signer, OU=admins, O=Test", login(options, signed).getPrincipals(AuthNSAML20Principal.class).iterator().next().getName());
		// "=" is no valid RDN, so the selector cannot be parsed and the login fails.
		options.put(PKG + ".GroupSelectorExpression", "OU=?,=");
		assertTrue(assertThrows(LoginException.class, () -> login(options, signed)).getMessage().contains("not a valid distinguished name"));
		options.put(PKG + ".GroupSelectorExpression", "OU=?");
		// Kerberos and signature validation both configured at once is refused.
		options.put(PKG + ".KerberosTokenValidationService", "class:com.tibco.trinity.runtime.core.provider.identity.trust");
		assertTrue(assertThrows(LoginException.class, () -> login(options, signed)).getMessage().contains("Only one of the Kerberos"));
	}
}
