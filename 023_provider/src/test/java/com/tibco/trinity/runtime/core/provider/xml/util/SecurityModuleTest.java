/*
 * Exercises the realm against XML files in a temporary directory. It covers plaintext users being
 * hashed and written back, password checks that fill in attributes, group queries in both
 * directions, building and saving a new realm, reloading after an outside edit, a parse failure,
 * and one instance per file. REALM is a format string whose %s takes extra user elements, and
 * PasswordHasherTest reuses it together with write.
 */
package com.tibco.trinity.runtime.core.provider.xml.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SecurityModuleTest {

	/**
	 * Two users and two groups: admins holds alice and the child group ops, and ops holds bob.
	 * Alice has two mail attributes, and only the first carries an oid.
	 */
	static final String REALM = "<realm xmlns=\"http://xsd.tns.tibco.com/trinity/realm/2013\">\n<users>\n"
		+ "<user><name>alice</name><plaintext>wonder</plaintext>"
		+ "<attribute name=\"mail\" oid=\"0.9.2342.19200300.100.1.3\">a@example.org</attribute>"
		+ "<attribute name=\"mail\">alice@example.org</attribute></user>\n"
		+ "<user><name>bob</name><plaintext>builder</plaintext></user>\n%s</users>\n"
		+ "<group-mapping><group-name>admins</group-name><user-name>alice</user-name><child-group>ops</child-group></group-mapping>\n"
		+ "<group-mapping><group-name>ops</group-name><user-name>bob</user-name></group-mapping>\n</realm>\n";

	@TempDir
	File dir;

	/**
	 * Writes the text as UTF-8 and returns the same file, so the call can be nested.
	 */
	static File write(File file, String xml) throws Exception {
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	@Test
	void plaintextRealmIsHashedAndChecked() throws Exception {
		File file = write(new File(dir, "realm.xml"), String.format(REALM, ""));
		SecurityModule realm = SecurityModule.getInstance(file);

		Map<String, Collection<String>> attrs = new HashMap<>();
		Map<String, String> oids = new HashMap<>();
		// attrs collects every value of an attribute name in document order, and oids takes the
		// oid that was given.
		assertTrue(realm.checkPassword("alice", "wonder".toCharArray(), attrs, oids));
		assertEquals(Arrays.asList("a@example.org", "alice@example.org"), attrs.get("mail"));
		assertEquals("0.9.2342.19200300.100.1.3", oids.get("mail"));
		assertFalse(realm.checkPassword("alice", "builder".toCharArray()));
		// An unknown user fails like a wrong password rather than throwing.
		assertFalse(realm.checkPassword("carol", "wonder".toCharArray()));

		// By now the file on disk has lost the plaintext element and its password, and a salted
		// password element stands in their place.
		String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		assertFalse(saved.contains("plaintext") || saved.contains("wonder"), saved);
		assertTrue(saved.contains("<password salt="), saved);

		assertEquals(Arrays.asList("alice", "bob"), realm.getUserNames());
		assertEquals(Arrays.asList("admins", "ops"), realm.getGroupNames());
		assertEquals(Collections.singletonList("admins"), realm.getGroupsForUser("alice"));
		assertEquals(Collections.singletonList("ops"), realm.getChildGroupsForGroup("admins"));
		// Follows child-group links upward, the reverse of getChildGroupsForGroup.
		assertEquals(Collections.singletonList("admins"), realm.getParentGroupNames("ops"));
		assertEquals(Collections.singletonList("bob"), realm.getUsersForGroup("ops"));

		// a changed password counts at once, though the old hash was cached by the checks above
		realm.changePassword("alice", "looking-glass".toCharArray());
		assertTrue(realm.checkPassword("alice", "looking-glass".toCharArray()));
		assertFalse(realm.checkPassword("alice", "wonder".toCharArray()));
	}

	@Test
	void newRealmIsEditedSavedAndReadBack() throws Exception {
		// Neither the file nor its sub directory exists yet; getInstance gives an empty realm, and
		// saveDoc has to create both.
		File file = new File(dir, "sub/new-realm.xml");
		SecurityModule realm = SecurityModule.getInstance(file);
		assertTrue(realm.getUserNames().isEmpty());

		assertTrue(realm.addGroup("staff"));
		realm.addGroup("ops", Collections.emptyList());
		realm.addChildGroup("staff", Collections.singletonList("ops"));
		realm.addUser("dave", "first".toCharArray(), Collections.singletonList("staff"));
		realm.addUser("erin", "other".toCharArray(), Collections.<String> emptyList());
		assertTrue(realm.addUserToGroup("erin", "ops"));
		realm.changePassword("dave", "second".toCharArray());
		realm.saveDoc();

		// Read through a URL, so it sees only what saveDoc wrote.
		SecurityModule copy = SecurityModule.getInstance(file.toURI().toURL());
		assertTrue(copy.checkPassword("dave", "second".toCharArray()));
		assertFalse(copy.checkPassword("dave", "first".toCharArray()));
		assertEquals(Collections.singletonList("staff"), copy.getGroupsForUser("dave"));
		assertEquals(Collections.singletonList("staff"), copy.getParentGroupNames("ops"));

		realm.removeUser("erin");
		assertTrue(realm.removeGroup("ops"));
		assertFalse(realm.removeGroup("ops"));
		assertEquals(Collections.singletonList("dave"), realm.getUserNames());
		// Removing ops also drops it as a child of staff.
		assertTrue(realm.getChildGroupsForGroup("staff").isEmpty());
	}

	@Test
	void addingAMemberTwiceKeepsOneEntry() throws Exception {
		SecurityModule realm = SecurityModule.getInstance(write(new File(dir, "members.xml"), String.format(REALM, "")));
		// Both calls return true even though the second adds nothing, and alice appears once,
		// after bob.
		assertTrue(realm.addUsersToGroup("ops", Collections.singletonList("alice")));
		assertTrue(realm.addUsersToGroup("ops", Collections.singletonList("alice")));
		assertEquals(Arrays.asList("bob", "alice"), realm.getUsersForGroup("ops"));
	}

	@Test
	void editedFileIsReloaded() throws Exception {
		File file = write(new File(dir, "watched.xml"), String.format(REALM, ""));
		SecurityModule realm = SecurityModule.getInstance(file);
		assertFalse(realm.checkPassword("carol", "cat".toCharArray()));

		write(file, String.format(REALM, "<user><name>carol</name><plaintext>cat</plaintext></user>\n"));
		// Moves the timestamp two seconds ahead so the change shows even where file times are
		// coarse and the rewrite lands in the same tick.
		file.setLastModified(file.lastModified() + 2000);
		List<String> users = realm.getUserNames();
		// Polls every 100 ms for up to ten seconds until the reload shows a third user; if it
		// never does, the assertion below fails.
		for (long end = System.currentTimeMillis() + 10000; users.size() < 3 && System.currentTimeMillis() < end; users = realm.getUserNames())
			Thread.sleep(100);
		assertTrue(realm.checkPassword("carol", "cat".toCharArray()));
	}

	@Test
	void malformedRealmFailsToLoad() throws Exception {
		// The users and realm elements are never closed, so parsing fails inside getInstance.
		File file = write(new File(dir, "broken.xml"), "<realm xmlns=\"http://xsd.tns.tibco.com/trinity/realm/2013\"><users>");
		assertThrows(ConfigException.class, () -> SecurityModule.getInstance(file));
	}

	@Test
	void oneFileKeepsOneInstanceAcrossGarbageCollection() throws Exception {
		File file = write(new File(dir, "realm.xml"), String.format(REALM, ""));
		SecurityModule realm = SecurityModule.getInstance(file);
		// The strong reference in realm keeps the instance alive, so getInstance has to return
		// that same object after a collection.
		System.gc();
		assertSame(realm, SecurityModule.getInstance(file));
	}
}
