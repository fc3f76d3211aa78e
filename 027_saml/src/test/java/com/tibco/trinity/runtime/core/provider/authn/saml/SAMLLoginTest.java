/*
 * Makes two RSA key pairs under the same subject name with keytool, puts only the first one's
 * certificate in a trust store, and signs SAML 1.1 and 2.0 assertions for alice with either key.
 * Each assertion is serialized to text, parsed back and handed to the saml provider through a
 * token callback handler, with signatures checked by the trust provider over that store. The tests
 * run both versions through a trusted login and through expired, edited and untrusted assertions.
 */
package com.tibco.trinity.runtime.core.provider.authn.saml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.security.principals.DefaultPropertyPrincipal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;
import com.tibco.trinity.runtime.core.provider.authn.Group;
import com.tibco.trinity.runtime.core.provider.identity.subject.SAMLSubjectBuilderFactory;
import com.tibco.trinity.runtime.core.provider.identity.trust.TrustException;
import com.tibco.trinity.runtime.core.sspi.SecurityTokenCallbackHandler;
import com.tibco.trinity.runtime.core.sspi.authn.LoginConfigurationFactory;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.opensaml.saml1.core.Assertion;
import org.opensaml.xml.XMLObject;
import org.opensaml.xml.util.XMLHelper;
import org.w3c.dom.Element;

class SAMLLoginTest {

	private static final String PKG = "com.tibco.trinity.runtime.core.provider.authn.saml";
	private static final String SUBJECT = "com.tibco.trinity.runtime.core.provider.identity.subject";
	private static final String TRUST = "com.tibco.trinity.runtime.core.provider.identity.trust";
	private static final String KEYSTORE = "com.tibco.trinity.runtime.core.provider.credential.keystore";

	/**
	 * Shared by all tests; holds the signer, rogue and trust stores and the exported certificate.
	 */
	@TempDir
	static Path dir;
	static File signer, rogue, trustStore;

	/**
	 * Store type, password and alias "signer" come first for every call; String.valueOf turns File
	 * arguments into paths.
	 */
	private static void keytool(Object... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/keytool",
				"-storetype", "PKCS12", "-storepass", "storepass", "-alias", "signer"));
		for (Object arg : args)
			cmd.add(String.valueOf(arg));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		// Output is read before waitFor so keytool cannot block on a full pipe; a non-zero exit
		// throws with the command and that output.
		String out = new String(p.getInputStream().readAllBytes());
		if (p.waitFor() != 0)
			throw new IOException(cmd + ": " + out);
	}

	/** A signing key whose certificate the trust store holds, and a rogue key under the same name it does not. */
	@BeforeAll
	static void makeKeys() throws Exception {
		signer = dir.resolve("signer.p12").toFile();
		rogue = dir.resolve("rogue.p12").toFile();
		trustStore = dir.resolve("trust.p12").toFile();
		File cer = dir.resolve("signer.cer").toFile();
		keytool("-genkeypair", "-keystore", signer, "-dname", "CN=signer", "-keyalg", "RSA", "-keysize", "2048");
		// Same dname as the signer, so the rogue differs only in its key and certificate.
		keytool("-genkeypair", "-keystore", rogue, "-dname", "CN=signer", "-keyalg", "RSA", "-keysize", "2048");
		keytool("-exportcert", "-keystore", signer, "-file", cer);
		// -noprompt stops keytool waiting to confirm trust; the import creates the trust store
		// file.
		keytool("-importcert", "-keystore", trustStore, "-file", cer, "-noprompt");
	}

	/**
	 * An assertion for alice with the internal attribute roles=manager, signed by the subject
	 * provider with the key in the given store, expired when asked, as XML text.
	 */
	private static String signed(boolean saml20, File identity, final boolean expired) throws Exception {
		Map<String, Object> o = new HashMap<String, Object>();
		// The subject provider signs with the key found through the keystore provider's
		// credentialstore options.
		o.put(SUBJECT + ".identityStoreServiceProvider", "class:" + KEYSTORE);
		o.put(SUBJECT + ".keyAlias", "signer");
		o.put(SUBJECT + ".keyPassword", "storepass");
		o.put(KEYSTORE + ".credentialstore.keyStoreLocation", identity.getPath());
		o.put(KEYSTORE + ".credentialstore.keyStorePassword", "storepass");
		o.put(KEYSTORE + ".credentialstore.keyStoreType", "PKCS12");
		SAMLConfiguration c = new SAMLConfiguration(true);
		c.setTokenSigningService("class:" + SUBJECT);
		// One attribute, roles, with the single value manager; logins turn it into group
		// membership.
		Collection<AuthNSAMLAttributeValue> roles = Collections.singleton(new AuthNSAMLAttributeValue("roles", Collections.singleton("manager")));
		Element dom;
		if (saml20) {
			// The instance initializer runs after the superclass constructor, so assertion and now
			// already exist; it shortens NotOnOrAfter before signing, so the signature still
			// matches and only the validity check can fail.
			dom = new AuthNSAML20Assertion(c, o, AuthNSAML20Assertion.AuthenticationMethod_Password, "alice", null, null, roles) {
				{
					if (expired)
						assertion.getConditions().setNotOnOrAfter(now.minusSeconds(1));
					signAssertion();
				}

				protected String getLoggerName() {
					return SamlMessageBundle.LOGGER;
				}
			}.getAssertion().getDOM();
		}
		else {
			dom = new AuthNSAML11Assertion(c, o, "urn:oasis:names:tc:SAML:1.0:am:password", "alice", null, null, roles) {
				{
					if (expired)
						assertion.getConditions().setNotOnOrAfter(now.minusSeconds(1));
					signAssertion();
				}

				protected String getLoggerName() {
					return SamlMessageBundle.LOGGER;
				}
			}.getAssertion().getDOM();
		}
		// Returned as text so tests can edit it and login() must parse it again.
		return XMLHelper.nodeToString(dom);
	}

	/** Logs in with the assertion read from the text, its signature checked through the trust provider over the trust store. */
	private static Subject login(String xml) throws Exception {
		SAMLSubjectBuilderFactory f = new SAMLSubjectBuilderFactory();
		// Parsed to DOM, then unmarshalled; the resulting type chooses the SAML 1.1 or 2.0
		// callback.
		Element e = f.getParser().parse(new StringReader(xml)).getDocumentElement();
		XMLObject assertion = f.getUnmarshallerFactory().getUnmarshaller(e).unmarshall(e);
		SecurityTokenCallbackHandler.Builder handler = new SecurityTokenCallbackHandler.Builder();
		if (assertion instanceof Assertion)
			handler.saml11((Assertion) assertion);
		else
			handler.saml20((org.opensaml.saml2.core.Assertion) assertion);
		Map<String, Object> options = new HashMap<String, Object>();
		// The provider validates tokens through the trust provider, whose store comes from the
		// keystore provider's truststore options.
		options.put(PKG + ".tokenValidationService", "class:" + TRUST);
		options.put(TRUST + ".trustStoreServiceProvider", "class:" + KEYSTORE);
		options.put(KEYSTORE + ".truststore.keyStoreLocation", trustStore.getPath());
		options.put(KEYSTORE + ".truststore.keyStorePassword", "storepass");
		options.put(KEYSTORE + ".truststore.keyStoreType", "PKCS12");
		Subject subject = new Subject();
		new LoginContext("class:" + PKG, subject, handler.build(), LoginConfigurationFactory.getConfiguration(options)).login();
		return subject;
	}

	@Test
	void signedAssertionsFromATrustedSignerLogIn() throws Exception {
		for (boolean saml20 : new boolean[] { true, false }) {
			String xml = signed(saml20, signer, false);
			if (saml20) // for running example.Main by hand
				Files.write(Paths.get("target", "saml20-assertion.xml"), xml.getBytes("UTF-8"));
			Subject subject = login(xml);
			// Both assertion versions yield an AuthNSAML20Principal named alice.
			assertEquals("alice", subject.getPrincipals(AuthNSAML20Principal.class).iterator().next().getName());
			// The roles attribute's manager value becomes a member of the subject's group.
			assertTrue(subject.getPrincipals(Group.class).iterator().next().isMember(new DefaultPropertyPrincipal("manager")));
		}
	}

	@Test
	void expiredChangedOrUntrustedAssertionFails() throws Exception {
		for (boolean saml20 : new boolean[] { true, false }) {
			LoginException e = assertThrows(LoginException.class, () -> login(signed(saml20, signer, true)));
			// Expiry is reported with this exact message.
			assertEquals("SAML assertion is outside its validity window", e.getMessage());
			// Changing the name after signing breaks the signature, which fails with a
			// TrustException cause.
			e = assertThrows(LoginException.class, () -> login(signed(saml20, signer, false).replace(">alice<", ">mallory<")));
			assertInstanceOf(TrustException.class, e.getCause());
			// Same subject name, but the rogue certificate is not in the trust store, so trust
			// fails.
			e = assertThrows(LoginException.class, () -> login(signed(saml20, rogue, false)));
			assertInstanceOf(TrustException.class, e.getCause());
		}
	}
}
