package com.tibco.trinity.runtime.core.provider.authn.wss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Principal;
import com.tibco.trinity.runtime.core.sspi.SecurityTokenCallbackHandler;
import com.tibco.trinity.runtime.core.sspi.authn.LoginConfigurationFactory;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMSource;

import org.apache.ws.security.message.WSSecHeader;
import org.apache.ws.security.message.WSSecUsernameToken;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

class WssLoginTest {

	private static final String PKG = "com.tibco.trinity.runtime.core.provider.authn.wss";
	private static final String SAMPLE = "com.tibco.trinity.runtime.core.provider.authn.sample";
	private static final String SOAP = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
			+ "<soap:Header/><soap:Body><m:order xmlns:m=\"urn:test\">42</m:order></soap:Body></soap:Envelope>";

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
}
