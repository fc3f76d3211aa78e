/*
 * Exercises BuilderFactory end to end with a throwaway RSA key pair made by keytool. It covers
 * signing in every layout, signing with an existing timestamp, encryption by alias and by
 * certificate, SAML 1.1 and 2.0 assertions signed with the message, and a CRL the verifier reloads
 * when its file changes. factory() gives each test a fresh BuilderFactory that signs and decrypts
 * with the signer key and trusts the signer's own certificate, so one key pair serves both sides.
 * Output is checked by the same factory's verifier, and most tests then alter the content and
 * expect verification to throw.
 */
package com.tibco.trinity.runtime.core.wss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.trinity.runtime.core.wss.enums.SignAlgorEnum;
import com.tibco.trinity.runtime.core.wss.impl.WssVerifier;

import java.io.FileInputStream;
import java.io.StringReader;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509CRL;
import java.time.Instant;
import java.util.Date;
import java.util.Collections;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

import org.apache.ws.security.WSConstants;
import org.apache.ws.security.WSSecurityEngineResult;
import org.apache.ws.security.message.WSSecHeader;
import org.apache.ws.security.message.WSSecTimestamp;
import org.apache.ws.security.saml.ext.AssertionWrapper;
import org.apache.ws.security.saml.ext.SAMLCallback;
import org.apache.ws.security.saml.ext.SAMLParms;
import org.apache.ws.security.saml.ext.bean.AuthenticationStatementBean;
import org.apache.ws.security.saml.ext.bean.SubjectBean;
import org.apache.ws.security.saml.ext.builder.SAML1Constants;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.joda.time.DateTime;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.opensaml.common.SAMLVersion;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

class BuilderFactoryTest {

	/**
	 * The order element in namespace urn:test, holding 42, is what the tests change, or look for
	 * after decryption.
	 */
	private static final String SOAP = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
			+ "<soap:Header/><soap:Body><m:order xmlns:m=\"urn:test\">42</m:order></soap:Body></soap:Envelope>";

	/**
	 * Static, so JUnit creates the directory once for the whole class; makeKeys and publishCrl
	 * both write into it.
	 */
	@TempDir
	static Path dir;
	static KeyStore keys;
	static KeyStore trust;

	@BeforeAll
	static void makeKeys() throws Exception {
		String jks = dir.resolve("keys.jks").toString();
		// Runs keytool from the current JDK to write a JKS with one RSA key pair under alias
		// signer, using keypass as both store and key password; its output is discarded and exit
		// code 0 is required.
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", "signer", "-keyalg", "RSA", "-dname", "CN=signer", "-keystore", jks, "-storetype", "JKS",
				"-storepass", "keypass", "-keypass", "keypass").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		assertEquals(0, keytool.waitFor());
		keys = KeyStore.getInstance("JKS");
		try (FileInputStream in = new FileInputStream(jks)) {
			keys.load(in, "keypass".toCharArray());
		}
		// Loading with a null stream gives an empty in-memory store, which then holds only the
		// signer's certificate, so the key pair trusts itself.
		trust = KeyStore.getInstance("JKS");
		trust.load(null, null);
		trust.setCertificateEntry("signer", keys.getCertificate("signer"));
	}

	static Document soap() throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Namespace awareness lets getElementsByTagNameNS and the WS-Security processing match
		// elements by namespace.
		dbf.setNamespaceAware(true);
		return dbf.newDocumentBuilder().parse(new InputSource(new StringReader(SOAP)));
	}

	static BuilderFactory factory() {
		BuilderFactory factory = new BuilderFactory();
		factory.setSignAndDecryptKeyStore(keys);
		factory.setSignAliasInfo("signer", "keypass".toCharArray());
		factory.setEncryptAndAuthenticateKeyStore(trust);
		return factory;
	}

	/**
	 * The verifier's result is a DOMResult; its node is returned, and for encrypted input it holds
	 * the decrypted body.
	 */
	static Document verify(BuilderFactory factory, IWssVerifier verifier, Document doc) throws Exception {
		return (Document) ((DOMResult) verifier.verify(new DOMSource(doc), new Vector<WSSecurityEngineResult>())).getNode();
	}

	@Test
	void signedMessageVerifiesInEachLayoutAndFailsOnceChanged() throws Exception {
		// A new factory is made for each layout so no setting carries over, and the layout name
		// labels any failure.
		for (ISignBuilder.LayoutType layout : ISignBuilder.LayoutType.values()) {
			BuilderFactory factory = factory();
			factory.setLayoutType(layout);
			ISignBuilder signer = factory.getSignBuilder();
			signer.setSignAlgor(SignAlgorEnum.RSA_SHA256);
			Document signed = (Document) ((DOMResult) signer.build(new DOMSource(soap()))).getNode();
			verify(factory, factory.getWssVerifier(), signed);

			// Changing 42 to 43 after signing must make verification fail in every layout.
			signed.getElementsByTagNameNS("urn:test", "order").item(0).setTextContent("43");
			assertThrows(Exception.class, () -> verify(factory, factory.getWssVerifier(), signed), layout.name());
		}
	}

	@Test
	void signerTakesItsTimestampTtlForAnExistingTimestamp() throws Exception {
		Document doc = soap();
		WSSecHeader header = new WSSecHeader();
		header.insertSecurityHeader(doc);
		new WSSecTimestamp().build(doc, header);
		// Created is moved 400 seconds into the past, inside the 600-second TTL set below, so
		// build is expected to accept the timestamp and not throw.
		doc.getElementsByTagNameNS(WSConstants.WSU_NS, "Created").item(0).setTextContent(Instant.now().minusSeconds(400).toString());
		ISignBuilder signer = factory().getSignBuilder();
		signer.setSignAlgor(SignAlgorEnum.RSA_SHA256);
		signer.setTimeStampTTL(600);
		signer.build(new DOMSource(doc));
	}

	@Test
	void encryptedBodyIsDecryptedByTheVerifier() throws Exception {
		BuilderFactory factory = factory();
		// Encryption names the recipient by the alias signer in the encrypt store, and the
		// verifier decrypts with the matching private key in keys.
		factory.setEncryptAlias("signer");
		Document encrypted = (Document) ((DOMResult) factory.getEncryptBuilder().build(new DOMSource(soap()))).getNode();
		// No order element may be left in clear text after encryption.
		assertEquals(0, encrypted.getElementsByTagNameNS("urn:test", "order").getLength());
		Document clear = verify(factory, factory.getWssVerifier(), encrypted);
		assertEquals("42", clear.getElementsByTagNameNS("urn:test", "order").item(0).getTextContent());

		BuilderFactory byCert = factory();
		// The same key pair, given here as an X509Certificate instead of an alias.
		byCert.setEncryptRecipient((java.security.cert.X509Certificate) keys.getCertificate("signer"));
		Document encrypted2 = (Document) ((DOMResult) byCert.getEncryptBuilder().build(new DOMSource(soap()))).getNode();
		assertEquals("42", verify(byCert, byCert.getWssVerifier(), encrypted2).getElementsByTagNameNS("urn:test", "order").item(0).getTextContent());
	}

	@Test
	void samlAssertionsAreSignedWithTheMessageAndVerified() throws Exception {
		for (SAMLVersion version : new SAMLVersion[] { SAMLVersion.VERSION_11, SAMLVersion.VERSION_20 }) {
			SAMLParms parms = new SAMLParms();
			// The handler fills the first callback with a sender-vouches subject alice, issuer
			// signer and an authentication statement for the current time; version chooses SAML
			// 1.1 or 2.0.
			parms.setCallbackHandler(callbacks -> {
				SAMLCallback saml = (SAMLCallback) callbacks[0];
				SubjectBean subject = new SubjectBean("alice", "urn:test", SAML1Constants.CONF_SENDER_VOUCHES);
				saml.setSamlVersion(version);
				saml.setIssuer("signer");
				saml.setSubject(subject);
				saml.setAuthenticationStatementData(Collections.singletonList(new AuthenticationStatementBean(subject, "urn:password", new DateTime())));
			});
			AssertionWrapper assertion = new AssertionWrapper(parms);
			BuilderFactory factory = factory();
			factory.setSaml1(assertion.getSaml1());
			factory.setSaml2(assertion.getSaml2());
			// Whichever of getSaml1 and getSaml2 is non-null for this version selects the matching
			// sign builder.
			ISignSamlBuilder signer = assertion.getSaml1() != null ? factory.getSignSaml1Builder() : factory.getSignSaml2Builder();
			signer.setSignAlgor(SignAlgorEnum.RSA_SHA256);
			Document signed = (Document) ((DOMResult) signer.build(new DOMSource(soap()))).getNode();

			Vector<WSSecurityEngineResult> results = new Vector<WSSecurityEngineResult>();
			factory.getWssVerifier().verify(new DOMSource(signed), results);
			// Verification must yield at least one result that carries a SAML assertion.
			assertTrue(results.stream().anyMatch(r -> r.get(WSSecurityEngineResult.TAG_SAML_ASSERTION) != null), version.toString());

			// The subject name is NameIdentifier in SAML 1.1 and NameID in 2.0; changing alice to
			// mallory after signing must make verification throw.
			org.w3c.dom.Node name = signed.getElementsByTagNameNS("*", assertion.getSaml1() != null ? "NameIdentifier" : "NameID").item(0);
			name.setTextContent("mallory");
			assertThrows(Exception.class, () -> verify(factory, factory.getWssVerifier(), signed), version.toString());
		}
	}

	/** Writes a CRL signed by the signer key that revokes the serial, then moves it over the file. */
	static void publishCrl(Path file, BigInteger serial) throws Exception {
		// The issuer CN=signer matches the keytool dname, and the CRL is signed with the signer's
		// private key using SHA256withRSA.
		X509v2CRLBuilder crl = new X509v2CRLBuilder(new X500Name("CN=signer"), new Date());
		crl.addCRLEntry(serial, new Date(), 0);
		Path next = dir.resolve("next.crl");
		Files.write(next, crl.build(new JcaContentSignerBuilder("SHA256withRSA").build((PrivateKey) keys.getKey("signer", "keypass".toCharArray()))).getEncoded());
		// Writing to next.crl and then moving it atomically means a reader sees the old or the new
		// CRL whole, never a partly written file.
		Files.move(next, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
	}

	@Test
	void reloadableCrlTakesUpEachLaterRevocation() throws Exception {
		Path file = dir.resolve("signer.crl");
		publishCrl(file, BigInteger.ZERO);
		// The CRL object is loaded once from the file URI and queried again after each later
		// publish, so it must reflect changes to the file.
		X509CRL crl = (X509CRL) ((WssVerifier) new BuilderFactory().getWssVerifier()).loadReloadableCrl(file.toUri().toString(), 1);
		for (int serial = 1; serial <= 2; serial++) {
			publishCrl(file, BigInteger.valueOf(serial));
			// Polls up to 50 times, 100 ms apart (about 5 seconds), until the reloaded CRL lists
			// the new serial; each publish lists only that serial.
			for (int wait = 0; wait < 50 && crl.getRevokedCertificate(BigInteger.valueOf(serial)) == null; wait++) {
				Thread.sleep(100);
			}
			assertNotNull(crl.getRevokedCertificate(BigInteger.valueOf(serial)));
		}
	}
}
