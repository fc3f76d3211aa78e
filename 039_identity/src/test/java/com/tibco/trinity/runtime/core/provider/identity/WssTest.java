/*
 * Checks that a SOAP envelope signed by the subject connection's WSS sign builder is verified by
 * the trust connection's WSS verifier, with Pki.PEERS as its truststore. The verifier must report
 * the Body as signed. Changing the body after signing must make a new verification throw
 * WSSecurityException.
 */
package com.tibco.trinity.runtime.core.provider.identity;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.wss.IWssVerifier;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

import org.apache.ws.security.WSSecurityEngineResult;
import org.apache.ws.security.WSSecurityException;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class WssTest {

	private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";

	@Test
	void subjectSignsSoapAndTrustVerifiesIt() throws Exception {
		IdentitySubjectConnection subject = ConnectorUtils.lookup(
				"class:com.tibco.trinity.runtime.core.provider.identity.subject", Pki.options(Pki.SUBJECT, Pki.SERVER));
		Map<String, Object> options = Pki.options(Pki.TRUST, null);
		options.put(Pki.CRED + "truststore.keyStoreLocation", Pki.PEERS.getPath());
		IdentityTrustConnection trust = ConnectorUtils.lookup(
				"class:com.tibco.trinity.runtime.core.provider.identity.trust", options);

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed so the SOAP Body and WS-Security elements can be matched
		// by namespace URI.
		dbf.setNamespaceAware(true);
		Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(("<soap:Envelope xmlns:soap=\"" + SOAP
				+ "\"><soap:Header/><soap:Body><hello>world</hello></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8)));
		// The builder returns a DOMResult whose node is the signed Document, and that same
		// Document is later changed in place.
		Document signed = (Document) ((DOMResult) subject.getWSSBuilderFactory().getSignBuilder().build(new DOMSource(doc)))
				.getNode();

		IWssVerifier verifier = trust.getWSSBuilderFactory().getVerifier();
		verifier.verify(new DOMSource(signed), new Vector<WSSecurityEngineResult>());
		// whatWasSigned must hold the qualified name of the SOAP Body; its contents are shown if
		// the check fails.
		assertTrue(verifier.whatWasSigned().contains(new QName(SOAP, "Body")), String.valueOf(verifier.whatWasSigned()));

		signed.getElementsByTagName("hello").item(0).setTextContent("changed");
		// A new verifier is taken for the changed document instead of reusing the one above.
		assertThrows(WSSecurityException.class, () -> trust.getWSSBuilderFactory().getVerifier()
				.verify(new DOMSource(signed), new Vector<WSSecurityEngineResult>()));
	}
}
