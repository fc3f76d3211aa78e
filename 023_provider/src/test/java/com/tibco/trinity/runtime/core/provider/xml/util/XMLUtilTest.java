/*
 * Checks XMLUtil.removeChild on a small parsed document.
 */
package com.tibco.trinity.runtime.core.provider.xml.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

class XMLUtilTest {

	@Test
	void removeChildTakesADeeperElementAndIgnoresAMissingOne() throws Exception {
		Element realm = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader("<realm><users><user>alice</user></users></realm>"))).getDocumentElement();
		// user sits two levels down, under users, yet it is still removed while users stays.
		XMLUtil.removeChild(realm, "user");
		// No group element exists; the call has to leave the tree as it is and not throw.
		XMLUtil.removeChild(realm, "group");
		assertEquals(0, realm.getElementsByTagName("user").getLength());
		assertEquals(1, realm.getElementsByTagName("users").getLength());
	}
}
