/*
 * Checks that what the subject connection signs, the trust connection verifies, and that a changed
 * message or the wrong trust store makes verification fail. It covers SAML 1.1 and 2.0 assertions
 * and raw bytes. Both connections are looked up by class name through ConnectorUtils with option
 * maps from Pki. subject() gives the signing side, and trust(store) gives the verifying side with
 * its truststore replaced. Every assertion passes through signAndResend, which marshals, signs,
 * serializes and re-parses it, so the verifier gets an object rebuilt from text, as a receiver
 * would.
 */
package com.tibco.trinity.runtime.core.provider.identity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.provider.identity.subject.SAML11Builder;
import com.tibco.trinity.runtime.core.provider.identity.subject.SAML20Builder;
import com.tibco.trinity.runtime.core.provider.identity.subject.SAMLSubjectBuilderFactory;
import com.tibco.trinity.runtime.core.provider.identity.subject.SignByteBuilder;
import com.tibco.trinity.runtime.core.provider.identity.trust.ByteVerifier;
import com.tibco.trinity.runtime.core.provider.identity.trust.SAML11Verifier;
import com.tibco.trinity.runtime.core.provider.identity.trust.SAML20Verifier;
import com.tibco.trinity.runtime.core.provider.identity.trust.SAMLTrustBuilderFactory;
import com.tibco.trinity.runtime.core.provider.identity.trust.TrustException;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.opensaml.common.SAMLVersion;
import org.opensaml.common.SignableSAMLObject;
import org.opensaml.xml.signature.Signer;
import org.opensaml.xml.util.XMLHelper;
import org.w3c.dom.Element;

class SignVerifyTest {

	/**
	 * Each call looks up a new subject connection that signs with the Pki.SERVER identity.
	 */
	private static IdentitySubjectConnection subject() {
		return ConnectorUtils.lookup("class:com.tibco.trinity.runtime.core.provider.identity.subject",
				Pki.options(Pki.SUBJECT, Pki.SERVER));
	}

	/**
	 * The truststore location put here overrides the one from Pki.options, so the same trust
	 * settings can be tried against different stores, such as Pki.ROGUE.
	 */
	private static IdentityTrustConnection trust(File store) {
		Map<String, Object> options = Pki.options(Pki.TRUST, null);
		options.put(Pki.CRED + "truststore.keyStoreLocation", store.getPath());
		return ConnectorUtils.lookup("class:com.tibco.trinity.runtime.core.provider.identity.trust", options);
	}

	/** Signs the assertion as 024 does, sends it as text (changing the issuer when asked) and reads it back. */
	@SuppressWarnings("unchecked")
	private static <T> T signAndResend(SAMLSubjectBuilderFactory f, SignableSAMLObject assertion, boolean change)
			throws Exception {
		// Marshalling has to come first, because it builds the DOM that Signer.signObject computes
		// the signature over.
		f.getMarshallerFactory().getMarshaller(assertion).marshall(assertion);
		Signer.signObject(assertion.getSignature());
		String xml = XMLHelper.nodeToString(assertion.getDOM());
		// The text is replaced after signing, so a changed issuer no longer matches the signature;
		// with change false the text is parsed back unaltered.
		if (change)
			xml = xml.replace("urn:www.tibco.com", "urn:changed");
		// Parsing the string again gives a new DOM, so the unmarshalled object keeps nothing from
		// the signing side.
		Element e = f.getParser().parse(new StringReader(xml)).getDocumentElement();
		return (T) f.getUnmarshallerFactory().getUnmarshaller(e).unmarshall(e);
	}

	@Test
	void samlAssertionsSignedBySubjectAreVerifiedByTrust() throws Exception {
		SAMLSubjectBuilderFactory f = (SAMLSubjectBuilderFactory) subject().getSAMLBuilderFactory();
		SAMLTrustBuilderFactory t = (SAMLTrustBuilderFactory) trust(Pki.TRUSTSTORE).getSAMLBuilderFactory();
		// A trust side built on the Pki.ROGUE store, against which the subject's signatures must
		// be refused.
		SAMLTrustBuilderFactory rogue = (SAMLTrustBuilderFactory) trust(Pki.ROGUE).getSAMLBuilderFactory();

		SAML11Builder b11 = (SAML11Builder) f.getBuilder(SAMLVersion.VERSION_11);
		SAML11Verifier v11 = (SAML11Verifier) t.getVerifier(SAMLVersion.VERSION_11);
		// verify returns nothing, so passing means only that no TrustException was thrown; the
		// signing certificate is read afterwards and must name the server identity.
		v11.verify(signAndResend(f, b11.getAssertion(), false));
		assertEquals("CN=localhost,O=Test", v11.getSigningCertificate().getSubjectX500Principal().getName());
		// Each version checks three cases: the unchanged assertion passes, a changed issuer fails,
		// and the unchanged assertion fails against the rogue store.
		assertThrows(TrustException.class, () -> v11.verify(signAndResend(f, b11.getAssertion(), true)));
		assertThrows(TrustException.class, () -> ((SAML11Verifier) rogue.getVerifier(SAMLVersion.VERSION_11))
				.verify(signAndResend(f, b11.getAssertion(), false)));

		SAML20Builder b20 = (SAML20Builder) f.getBuilder(SAMLVersion.VERSION_20);
		SAML20Verifier v20 = (SAML20Verifier) t.getVerifier(SAMLVersion.VERSION_20);
		v20.verify(signAndResend(f, b20.getAssertion(), false));
		assertEquals("CN=localhost,O=Test", v20.getSigningCertificate().getSubjectX500Principal().getName());
		assertThrows(TrustException.class, () -> v20.verify(signAndResend(f, b20.getAssertion(), true)));
		assertThrows(TrustException.class, () -> ((SAML20Verifier) rogue.getVerifier(SAMLVersion.VERSION_20))
				.verify(signAndResend(f, b20.getAssertion(), false)));
	}

	@Test
	void bytesSignedBySubjectAreVerifiedByTrust() throws Exception {
		byte[] data = "challenge".getBytes(StandardCharsets.UTF_8);
		// The subject signs with its own key. The verifying side must pick the matching
		// certificate from Pki.PEERS by alias "server", which is set before getVerifier is called.
		byte[] signature = subject().getByteBuilderFactory().getSignBuilder().sign(data);
		ByteBuilderFactory verifying = trust(Pki.PEERS).getByteBuilderFactory();
		verifying.setKeyAlias("server");
		assertTrue(verifying.getVerifier().verify(data, signature));
		// The Base64-encoded forms of the same data and signature must verify too.
		assertTrue(verifying.getVerifier().verify(com.tibco.neo.util.Base64.encode(data),
				com.tibco.neo.util.Base64.encode(signature)));
		// XOR with 1 turns the first byte 'c' (0x63) into 'b' (0x62), and verify must then return
		// false rather than throw.
		data[0] ^= 1;
		assertFalse(verifying.getVerifier().verify(data, signature));
	}

	@Test
	void bytesSignedWithAnEcKeyAreVerified() throws Exception {
		byte[] data = "challenge".getBytes(StandardCharsets.UTF_8);
		// An EC key from Pki.EC signs and verifies directly through SignByteBuilder and
		// ByteVerifier, with no connection; the first constructor argument is null.
		byte[] signature = new SignByteBuilder(null, Pki.load(Pki.EC), "ec", Pki.PASS.toCharArray()).sign(data);
		assertTrue(new ByteVerifier(Pki.load(Pki.EC), "ec").verify(data, signature));
	}
}
