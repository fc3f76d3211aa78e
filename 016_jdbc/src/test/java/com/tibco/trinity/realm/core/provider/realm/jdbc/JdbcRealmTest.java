/*
 * Runs the JDBC realm end to end against embedded Derby databases, each created empty in the
 * test's own temporary folder. The realm helper binds a data source in TestJndi.BOUND and passes
 * the same name to the connector lookup as the jdbcResource option. That way the realm and the
 * login helper open the same database. Each test drives users, groups, password changes, a policy
 * file or export and import through the realm. Logins are then checked by reading the policy and
 * the history straight from the tables, not through the realm.
 */
package com.tibco.trinity.realm.core.provider.realm.jdbc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.atlas.auth.realm.Group;
import com.tibco.atlas.auth.realm.GroupAlreadyExistsException;
import com.tibco.atlas.auth.realm.GroupNotFoundException;
import com.tibco.atlas.auth.realm.InvalidPasswordException;
import com.tibco.atlas.auth.realm.UserAlreadyExistsException;
import com.tibco.atlas.auth.realm.UserNotFoundException;
import com.tibco.security.swi.tibcryptx.excp.password.PasswordMismatchException;
import com.tibco.security.tibcryptx.password.impl.PasswordPolicyImpl;
import com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase;
import com.tibco.trinity.realm.core.provider.jdbc.password.DatabasePasswordEnforcementMgr;
import com.tibco.trinity.realm.core.provider.jdbc.password.DatabasePasswordHistory;
import com.tibco.trinity.realm.core.provider.jdbc.password.DatabasePasswordPolicy;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;
import javax.sql.DataSource;

import org.apache.derby.jdbc.EmbeddedDataSource;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The JDBC realm as an administration host reaches it, on embedded Derby databases made empty in
 * a temporary folder; logins go the way the JDBC login module takes them (policy and history read
 * from the tables, then DatabasePasswordEnforcementMgr).
 */
class JdbcRealmTest {

	static {
		// Set in a static block so the JNDI factory is in place before any test looks a realm up;
		// names then resolve against TestJndi.BOUND.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, TestJndi.class.getName());
		// Keeps Derby's error log under target rather than in the working directory.
		System.setProperty("derby.stream.error.file", "target/derby.log");
	}

	/**
	 * JUnit gives every test method a new directory, so the name "db" points at a different, empty
	 * database in each test.
	 */
	@TempDir
	Path dir;

	/** Binds an empty Derby database under name and looks the realm up on it. */
	private RealmDatabase realm(String name) {
		EmbeddedDataSource ds = new EmbeddedDataSource();
		ds.setDatabaseName(dir.resolve(name).toString());
		// "create" makes Derby create the database on the first connection; with a fresh directory
		// it always starts with no tables.
		ds.setCreateDatabase("create");
		// Bound before the lookup so that the realm can resolve the name; putting a name again
		// replaces the earlier data source.
		TestJndi.BOUND.put(name, ds);
		Map<String, Object> options = new HashMap<String, Object>();
		// The option value is the JNDI name just bound, not a JDBC URL.
		options.put("com.tibco.trinity.realm.core.provider.realm.jdbc.jdbcResource", name);
		return ConnectorUtils.lookup("class:com.tibco.trinity.realm.core.provider.realm.jdbc", options);
	}

	/**
	 * Checks a password the way a login does, without the realm: it reads the policy and the
	 * user's password history over a new connection and lets the enforcement manager compare. A
	 * mismatch throws, as PasswordMismatchException in the tests below. The connection is closed
	 * by try-with-resources.
	 */
	private static void login(String name, String user, String password) throws Exception {
		try (Connection c = ((DataSource) TestJndi.BOUND.get(name)).getConnection()) {
			new DatabasePasswordEnforcementMgr().passwordAuthentication(password.toCharArray(), DatabasePasswordPolicy.loadPasswordPolicy(c),
					DatabasePasswordHistory.getPasswordHistory(c, user));
		}
	}

	private static char[] pw(String password) {
		return password.toCharArray();
	}

	/**
	 * Sorts in place and returns the same array, so member lists compare without depending on the
	 * realm's order.
	 */
	private static String[] sorted(String[] names) {
		Arrays.sort(names);
		return names;
	}

	@Test
	void usersOnTablesMadeOnFirstUse() throws Exception {
		RealmDatabase realm = realm("db");
		// The realm's default hash algorithm shows through its options.
		assertEquals("PBKDF2WithHmacSHA256", realm.getOptions().get("hashAlgorithm"));
		realm.createUser("alice", pw("alice-pwd1"));
		realm.createUser("bob", pw("bob-pwd1"));
		assertThrows(UserAlreadyExistsException.class, () -> realm.createUser("alice", pw("other-pwd1")));
		// The default policy refuses a three-character password at creation time.
		assertThrows(InvalidPasswordException.class, () -> realm.createUser("carol", pw("abc")));
		// Renaming onto an existing user is refused before anything changes.
		assertThrows(UserAlreadyExistsException.class, () -> realm.renameUser("alice", "bob"));
		assertThrows(UserNotFoundException.class, () -> realm.renameUser("nobody", "carol"));
		realm.renameUser("alice", "carol");
		// A rename keeps the password, so carol logs in with the password alice was created with.
		login("db", "carol", "alice-pwd1");
		realm.removeUser("carol");
		// A second removal reports the user as unknown.
		assertThrows(UserNotFoundException.class, () -> realm.removeUser("carol"));
		// a second lookup finds the tables in place
		assertArrayEquals(new String[] { "bob" }, realm("db").searchUsers("*", 0));
	}

	@Test
	void groupsAndMembership() throws Exception {
		RealmDatabase realm = realm("db");
		realm.createUser("alice", pw("alice-pwd1"));
		realm.createUser("bob", pw("bob-pwd1"));
		Group eng = realm.createTopLevelGroupWithUsers("eng", "Engineering", new String[] { "alice" }, null);
		Group dev = realm.createGroup("dev", "Developers", eng, null);
		realm.addUsersToGroup(dev, new String[] { "bob" });
		assertThrows(GroupAlreadyExistsException.class, () -> realm.createTopLevelGroup("dev", null, null));

		// The path joins ancestor names with the given separator, top group first.
		assertEquals("eng/dev", realm.getFullPath(dev, "/"));
		assertEquals("eng", realm.getTopLevelGroups()[0].getName());
		assertArrayEquals(new String[] { dev.getId() }, realm.getChildGroupIds(eng.getId()));
		// getMemberUsers lists direct members only: bob, who is in the child group dev, is absent
		// here.
		assertArrayEquals(new String[] { "alice" }, realm.getMemberUsers(eng.getId()));
		// getAllMemberUsers also takes in members of child groups, giving alice from eng and bob
		// from dev.
		assertArrayEquals(new String[] { "alice", "bob" }, sorted(realm.getAllMemberUsers(eng.getId())));
		assertEquals("dev", realm.getGroupsForUser("bob")[0].getName());
		assertEquals("dev", realm.getAllGroupsForUser("bob")[0].getName());
		// Membership counts upward: bob belongs to dev, so he is also a member of its parent eng.
		assertTrue(realm.isMember("bob", eng.getId()));
		// It does not count downward: alice in eng is not a member of dev.
		assertFalse(realm.isMember("alice", dev.getId()));

		// The same Group object is still used after the rename and the description change, so the
		// realm finds the group again through that object.
		realm.renameGroup(dev, "devs");
		realm.changeDescription(dev, "Coders");
		// The pattern "dev*" matches the new name "devs".
		Group found = realm.searchGroups("dev*", 0)[0];
		assertEquals("devs Coders", found.getName() + " " + found.getDescription());
		realm.removeUsersFromGroup(new String[] { "bob" }, dev);
		// Once bob leaves dev, he loses the membership in eng that came through it.
		assertFalse(realm.isMember("bob", eng.getId()));
		realm.removeGroup(dev);
		assertEquals(0, realm.getChildGroupIds(eng.getId()).length);
		// The id of a removed group is unknown, not merely empty.
		assertThrows(GroupNotFoundException.class, () -> realm.getMemberUsers(dev.getId()));
	}

	@Test
	void changeAndResetThenTheNewPasswordLogsIn() throws Exception {
		RealmDatabase realm = realm("db");
		realm.createUser("alice", pw("first-pwd1"));
		// A wrong old password is refused with InvalidPasswordException.
		assertThrows(InvalidPasswordException.class, () -> realm.changePassword("alice", pw("wrong-pwd1"), pw("second-pwd2")));
		realm.changePassword("alice", pw("first-pwd1"), pw("second-pwd2"));
		login("db", "alice", "second-pwd2");
		// After the change, the old password no longer matches.
		assertThrows(PasswordMismatchException.class, () -> login("db", "alice", "first-pwd1"));
		// A reset needs no old password.
		realm.resetPassword("alice", pw("third-pwd3"));
		login("db", "alice", "third-pwd3");
		// an unknown user is reported as InvalidPasswordException
		assertInstanceOf(UserNotFoundException.class,
				assertThrows(InvalidPasswordException.class, () -> realm.resetPassword("nobody", pw("third-pwd3"))).getCause());
	}

	@Test
	void changingThePasswordOfAnUnknownUserFails() {
		RealmDatabase realm = realm("db");
		// changePassword reports an unknown user directly as UserNotFoundException, unlike
		// resetPassword, which wraps it.
		assertThrows(UserNotFoundException.class, () -> realm.changePassword("nobody", pw("first-pwd1"), pw("second-pwd2")));
	}

	@Test
	void aGroupWithoutMembersCanBeModified() throws Exception {
		RealmDatabase realm = realm("db");
		realm.createUser("alice", pw("alice-pwd1"));
		Group eng = realm.createTopLevelGroup("eng", null, null);
		// An empty group array together with one user adds members to a group that had none.
		realm.modifyGroup(eng, new String[] { "alice" }, new Group[0]);
		assertArrayEquals(new String[] { "alice" }, realm.getMemberUsers(eng.getId()));
	}

	@Test
	void passwordPolicyFileIsStoredWhenTheRealmStarts() throws Exception {
		// A policy requiring at least ten characters, written to a file that the realm reads when
		// it starts.
		PasswordPolicyImpl policy = new PasswordPolicyImpl();
		policy.setMinPasswordLength(10);
		Path file = dir.resolve("password.policy");
		try (OutputStream out = Files.newOutputStream(file)) {
			policy.savePasswordPolicy(out);
		}
		// The realm is expected to read this property while it is looked up. It is cleared in
		// finally so that later tests start with the default policy, even if the lookup throws.
		System.setProperty("password.policy", file.toString());
		RealmDatabase realm;
		try {
			realm = realm("db");
		} finally {
			System.clearProperty("password.policy");
		}
		// "nine-pwd1" has 9 characters, one fewer than the stored minimum.
		assertThrows(InvalidPasswordException.class, () -> realm.createUser("alice", pw("nine-pwd1")));
		// "ten-chars1" has exactly 10 characters, which the minimum accepts.
		realm.createUser("alice", pw("ten-chars1"));
	}

	@Test
	void exportThenImportIntoAnEmptyRealm() throws Exception {
		RealmDatabase source = realm("source");
		source.createUser("alice", pw("alice-pwd1"));
		source.createUser("bob", pw("bob-pwd1"));
		// The change puts bob-pwd1 into bob's history, which the export must carry.
		source.changePassword("bob", pw("bob-pwd1"), pw("bob-pwd2"));
		Group eng = source.createTopLevelGroupWithUsers("eng", "Engineering", new String[] { "alice" }, null);
		source.createGroupWithUsers("dev", null, new String[] { "bob" }, eng, null);
		ByteArrayOutputStream export = new ByteArrayOutputStream();
		source.exportUsersGroups(export);

		// A second name gives a second, empty Derby database in the same temporary folder.
		RealmDatabase target = realm("target");
		target.importUsersGroups(new ByteArrayInputStream(export.toByteArray()));
		login("target", "alice", "alice-pwd1");
		login("target", "bob", "bob-pwd2");
		// the history came along: the previous password counts as used
		assertThrows(InvalidPasswordException.class, () -> target.resetPassword("bob", pw("bob-pwd1")));
		// The hierarchy is rebuilt on import, so dev is found again under eng.
		Group dev = target.searchGroups("dev", 0)[0];
		assertEquals("eng/dev", target.getFullPath(dev, "/"));
		// eng is the only top-level group after the import; its full membership covers both users.
		assertArrayEquals(new String[] { "alice", "bob" }, sorted(target.getAllMemberUsers(target.getTopLevelGroups()[0].getId())));
	}
}
