/*
 * Tests the XML realm login module through JAAS. A realm file, written once into a temporary
 * directory, holds one user with a plaintext password, two attributes and a group mapping. login
 * builds a login configuration from an options map keyed by the provider's package name and logs
 * in with a callback handler that supplies the name and password. The tests check the user and
 * group principals, the attribute names in the SAML Assertion public credential, the narrowing
 * done by userAttributesExtra, and the message given for a wrong password.
 */
package com.tibco.trinity.runtime.core.provider.authn.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.security.principals.DefaultPropertyPrincipal;
import com.tibco.trinity.runtime.core.provider.authn.Group;
import com.tibco.trinity.runtime.core.sspi.authn.LoginConfigurationFactory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginContext;

import org.opensaml.saml2.core.Assertion;
import org.opensaml.saml2.core.Attribute;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XMLLoginTest {

	/**
	 * Serves both as the prefix of every option key and, after "class:", as the login
	 * configuration name.
	 */
	private static final String PKG = "com.tibco.trinity.runtime.core.provider.authn.xml";

	@TempDir
	static File dir;
	static File realm;

	@BeforeAll
	static void writeRealm() throws Exception {
		// The realm is written once for the class; every login reads it again from this path.
		realm = new File(dir, "realm.xml");
		Files.write(realm.toPath(), ("<realm xmlns=\"http://xsd.tns.tibco.com/trinity/realm/2013\"><users>"
				+ "<user><name>alice</name><plaintext>wonder</plaintext>"
				+ "<attribute name=\"mail\" oid=\"0.9.2342.19200300.100.1.3\">alice@example.org</attribute>"
				+ "<attribute name=\"cn\">Alice</attribute></user></users>"
				+ "<group-mapping><group-name>admins</group-name><user-name>alice</user-name></group-mapping></realm>")
				.getBytes(StandardCharsets.UTF_8));
	}

	private static Subject login(String password, String extra) throws Exception {
		// Any callback that is not a NameCallback is cast to PasswordCallback, so the module must
		// ask only for a name and a password.
		CallbackHandler handler = callbacks -> {
			for (Callback c : callbacks) {
				if (c instanceof NameCallback) {
					((NameCallback) c).setName("alice");
				}
				else {
					((PasswordCallback) c).setPassword(password.toCharArray());
				}
			}
		};
		Map<String, Object> options = new HashMap<String, Object>();
		options.put(PKG + ".fileLocation", realm.getPath());
		// With null the option is left out of the map, so no attribute narrowing applies.
		if (extra != null) {
			options.put(PKG + ".userAttributesExtra", extra);
		}
		Subject subject = new Subject();
		// The module fills the subject passed in here; login throws a LoginException on failure,
		// so a subject is returned only after success.
		new LoginContext("class:" + PKG, subject, handler, LoginConfigurationFactory.getConfiguration(options)).login();
		return subject;
	}

	private static Set<String> samlAttributes(Subject subject) {
		Set<String> names = new TreeSet<String>();
		// Reads the first Assertion public credential and only its first attribute statement; the
		// TreeSet keeps the names sorted, so the set printed on a failed assertion is in a stable
		// order.
		for (Attribute a : subject.getPublicCredentials(Assertion.class).iterator().next().getAttributeStatements().get(0).getAttributes()) {
			names.add(a.getName());
		}
		return names;
	}

	@Test
	void realmUserGetsGroupsAsRolesAndAttributesInSaml() throws Exception {
		Subject subject = login("wonder", null);
		assertEquals("alice", subject.getPrincipals(XMLUserPrincipal.class).iterator().next().getName());
		// The admins group comes from the realm's group-mapping, which lists alice as a member.
		assertTrue(subject.getPrincipals(Group.class).iterator().next().isMember(new DefaultPropertyPrincipal("admins")));
		// an attribute with an oid is named by it in SAML
		assertTrue(samlAttributes(subject).containsAll(Arrays.asList("cn", "urn:oid:0.9.2342.19200300.100.1.3", "roles")));
		// userAttributesExtra keeps only the attributes it names
		Set<String> kept = samlAttributes(login("wonder", "mail"));
		assertTrue(kept.contains("urn:oid:0.9.2342.19200300.100.1.3") && !kept.contains("cn"), kept.toString());
	}

	@Test
	void wrongPasswordFails() {
		FailedLoginException e = assertThrows(FailedLoginException.class, () -> login("builder", null));
		// The exact message text is checked, not only the exception type.
		assertEquals("Incorrect user name or password", e.getMessage());
	}
}
