/*
 * Builds a SOAP envelope holding a WS-Security UsernameToken with WSS4J and checks it through a
 * verifier and a validator, both built from the same suffix option and the sample provider name.
 */
package com.tibco.trinity.runtime.core.provider.authn.sample;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tibco.trinity.runtime.core.wss.BuilderFactory;
import com.tibco.trinity.runtime.core.wss.IWssVerifier;
import com.tibco.trinity.runtime.core.wss.impl.WssUsernameTokenValidator;

import java.io.StringReader;
import java.util.Collections;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMSource;

import org.apache.ws.security.WSConstants;
import org.apache.ws.security.WSSConfig;
import org.apache.ws.security.WSSecurityEngineResult;
import org.apache.ws.security.WSSecurityException;
import org.apache.ws.security.handler.RequestData;
import org.apache.ws.security.message.WSSecHeader;
import org.apache.ws.security.message.WSSecUsernameToken;
import org.apache.ws.security.message.token.UsernameToken;
import org.apache.ws.security.validate.Credential;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * 044's verifier refuses a replayed UsernameToken; the JAAS login it is configured with is this
 * provider behind 024's AuthNLoginModule (044 cannot depend on a provider, which depends on it).
 */
class WssUsernameTokenTest {

	private static final String PKG = "com.tibco.trinity.runtime.core.provider.authn.sample";
	private static final Map<String, ?> OPTIONS = Collections.singletonMap(PKG + ".PasswordSuffix", "-ok");

	/**
	 * Namespace awareness lets WSS4J find the security header and token by namespace; the token
	 * carries a nonce and a created time, and the password type is whatever the caller passes.
	 */
	private static Document token(String user, String password, String type) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		Document doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(
				"<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Header/><soap:Body/></soap:Envelope>")));
		WSSecHeader header = new WSSecHeader();
		header.insertSecurityHeader(doc);
		WSSecUsernameToken ut = new WSSecUsernameToken();
		ut.setUserInfo(user, password);
		ut.setPasswordType(type);
		ut.addNonce();
		ut.addCreated();
		ut.build(doc, header);
		return doc;
	}

	@Test
	void acceptedTokenIsRefusedWhenReplayed() throws Exception {
		// The verifier is built from the options and the provider's "class:" name.
		IWssVerifier verifier = new BuilderFactory().getWssVerifier(OPTIONS, "class:" + PKG);
		Document doc = token("alice", "alice-ok", WSConstants.PASSWORD_TEXT);
		Vector<WSSecurityEngineResult> results = new Vector<WSSecurityEngineResult>();
		// The first verify accepts the token; verifying the same document again repeats its nonce
		// and is refused.
		verifier.verify(new DOMSource(doc), results);
		WSSecurityException e = assertThrows(WSSecurityException.class, () -> verifier.verify(new DOMSource(doc), results));
		assertEquals(WSSecurityException.INVALID_SECURITY, e.getErrorCode());
	}

	@Test
	void customPasswordTypeLogsInWhenEnabled() throws Exception {
		// A non-standard password type URI; the token element is taken from the built document by
		// the WSSE namespace.
		Element token = (Element) token("alice", "alice-ok", "urn:example:custom").getElementsByTagNameNS(WSConstants.WSSE_NS, "UsernameToken").item(0);
		Credential credential = new Credential();
		credential.setUsernametoken(new UsernameToken(token, false, false));
		RequestData data = new RequestData();
		data.setWssConfig(WSSConfig.getNewInstance());
		// The login only succeeds with handling of custom password types switched on.
		data.getWssConfig().setHandleCustomPasswordTypes(true);
		// The validator's returned credential carries a principal named alice.
		assertEquals("alice", new WssUsernameTokenValidator(OPTIONS, "class:" + PKG).validate(credential, data).getPrincipal().getName());
	}
}
