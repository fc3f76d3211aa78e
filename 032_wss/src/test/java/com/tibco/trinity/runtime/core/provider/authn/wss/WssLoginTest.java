package com.tibco.trinity.runtime.core.provider.authn.wss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSimplePrincipal;
import com.tibco.trinity.runtime.core.provider.authn.Group;
import com.tibco.trinity.runtime.core.sspi.SecurityTokenCallbackHandler;
import com.tibco.trinity.runtime.core.sspi.authn.LoginConfigurationFactory;
import com.tibco.trinity.runtime.core.wss.BuilderFactory;
import com.tibco.trinity.runtime.core.wss.ISignBuilder;
import com.tibco.trinity.runtime.core.wss.enums.SignAlgorEnum;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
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
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

class WssLoginTest {

	private static final String PKG = "com.tibco.trinity.runtime.core.provider.authn.wss";
	private static final String SAMPLE = "com.tibco.trinity.runtime.core.provider.authn.sample";
	private static final String SOAP = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
			+ "<soap:Header/><soap:Body><m:order xmlns:m=\"urn:test\">42</m:order></soap:Body></soap:Envelope>";

	private static final String PASS = "storepass";
	private static final String TRUSTSTORE = "com.tibco.trinity.runtime.core.provider.credential.keystore.truststore.";

	@TempDir
	static Path dir;
	/** the signer's key, and a trust store file holding its certificate */
	static KeyStore keys;
	static String trustStore;

	@BeforeAll
	static void makeKeys() throws Exception {
		String p12 = dir.resolve("keys.p12").toString();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "signer",
				"-keyalg", "RSA", "-dname", "CN=signer,OU=admins,O=Test", "-keystore", p12, "-storetype", "PKCS12", "-storepass", PASS)
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		assertEquals(0, keytool.waitFor());
		keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(p12)) {
			keys.load(in, PASS.toCharArray());
		}
		KeyStore trust = KeyStore.getInstance("PKCS12");
		trust.load(null, null);
		trust.setCertificateEntry("signer", keys.getCertificate("signer"));
		trustStore = dir.resolve("trust.p12").toString();
		try (FileOutputStream out = new FileOutputStream(trustStore)) {
			trust.store(out, PASS.toCharArray());
		}
	}

	/** Options that verify signatures against the trust provider's store. */
	static Map<String, Object> trusted() {
		Map<String, Object> options = new HashMap<String, Object>();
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
		dbf.setNamespaceAware(true);
		return dbf.newDocumentBuilder().parse(new InputSource(new StringReader(SOAP)));
	}

	static Subject login(Map<String, Object> options, Document doc) throws Exception {
		Subject subject = new Subject();
		new LoginContext("class:" + PKG, subject, new SecurityTokenCallbackHandler.Builder().xmlToken(new DOMSource(doc.getDocumentElement())).build(),
				LoginConfigurationFactory.getConfiguration(options)).login();
		return subject;
	}

	static Document usernameToken(String user, String password) throws Exception {
		Document doc = soap();
		WSSecHeader header = new WSSecHeader();
		header.insertSecurityHeader(doc);
		WSSecUsernameToken ut = new WSSecUsernameToken();
		ut.setPasswordType("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText");
		ut.setUserInfo(user, password);
		ut.build(doc, header);
		return doc;
	}

	@Test
	void usernameTokenCheckedByTheConfiguredLoginModule() throws Exception {
		Map<String, Object> options = new HashMap<String, Object>();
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
		assertEquals("CN=signer, OU=admins, O=Test", subject.getPrincipals(AuthNSAML20Principal.class).iterator().next().getName());
		// the default group selector OU=? makes the signer's OU a role
		assertTrue(subject.getPrincipals(Group.class).iterator().next().isMember(new AuthNSimplePrincipal("admins")));

		signed.getElementsByTagNameNS("urn:test", "order").item(0).setTextContent("43");
		assertThrows(LoginException.class, () -> login(trusted(), signed));
	}
}
