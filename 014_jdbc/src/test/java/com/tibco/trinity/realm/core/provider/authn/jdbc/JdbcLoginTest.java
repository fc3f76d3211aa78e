/*
 * Checks JAAS logins through the JDBC authentication provider. Each test gets its own embedded
 * Derby database, bound in JNDI under the test method's name. Tests create users through the JDBC
 * realm connector, adjust policy or password rows with plain SQL, and log in through a
 * LoginContext built from provider options. Results are read from thrown login exceptions, subject
 * principals, or column values fetched with the sql helper. One database name ties together the
 * realm lookup, the login options and the helper's data source.
 */
package com.tibco.trinity.realm.core.provider.authn.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.security.principals.DefaultPropertyPrincipal;
import com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase;
import com.tibco.trinity.realm.core.provider.realm.jdbc.TestJndi;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.provider.authn.Group;
import com.tibco.trinity.runtime.core.sspi.authn.LoginConfigurationFactory;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.AccountLockedException;
import javax.security.auth.login.AccountNotFoundException;
import javax.security.auth.login.CredentialExpiredException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginContext;
import javax.sql.DataSource;

import org.apache.derby.jdbc.EmbeddedDataSource;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInfo;
import org.junit.jupiter.api.io.TempDir;

/**
 * JAAS logins through the JDBC authentication provider on an empty embedded Derby database per
 * test, bound in JNDI under the test's name (the provider keeps its data source per options);
 * users, groups and passwords are written by the JDBC realm.
 */
class JdbcLoginTest {

	private static final String PKG = "com.tibco.trinity.realm.core.provider.authn.jdbc";
	/**
	 * Two days before class load: 2 * 24 * 3600 * 1000 = 172,800,000 ms, which is older than a
	 * one-day maximum password age.
	 */
	private static final long OLD = System.currentTimeMillis() - 2 * 24 * 3600 * 1000L;

	static {
		// Makes every InitialContext use TestJndi, so a lookup of the jdbcResource name finds the
		// data source stored in BOUND.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, TestJndi.class.getName());
		// Sends Derby's error log under target instead of the working directory.
		System.setProperty("derby.stream.error.file", "target/derby.log");
	}

	@TempDir
	Path dir;

	private String db;

	/** The provider caches by the login's options, held weakly: the last login keeps them. */
	private LoginContext last;

	@BeforeEach
	void bind(TestInfo test) {
		// The database name and JNDI name are both the test method name, so tests never share a
		// database or provider options.
		db = test.getTestMethod().get().getName();
		EmbeddedDataSource ds = new EmbeddedDataSource();
		ds.setDatabaseName(dir.resolve(db).toString());
		// "create" makes Derby create the database on first connection; it starts with no tables.
		ds.setCreateDatabase("create");
		TestJndi.BOUND.put(db, ds);
	}

	private RealmDatabase realm() {
		Map<String, Object> options = new HashMap<String, Object>();
		// Only the resource name is passed; the realm finds the data source through JNDI, as the
		// login does.
		options.put("com.tibco.trinity.realm.core.provider.realm.jdbc.jdbcResource", db);
		return ConnectorUtils.lookup("class:com.tibco.trinity.realm.core.provider.realm.jdbc", options);
	}

	private Subject login(String user, String password, String... options) throws Exception {
		// Any callback other than NameCallback is treated as a PasswordCallback, so the provider
		// must ask for only these two kinds.
		CallbackHandler handler = callbacks -> {
			for (Callback c : callbacks) {
				if (c instanceof NameCallback) {
					((NameCallback) c).setName(user);
				}
				else {
					((PasswordCallback) c).setPassword(password.toCharArray());
				}
			}
		};
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(PKG + ".jdbcResource", db);
		// Options come as key-value pairs, and each key is prefixed with the provider package; an
		// odd count makes the last key read past the end of the array.
		for (int i = 0; i < options.length; i += 2) {
			config.put(PKG + "." + options[i], options[i + 1]);
		}
		Subject subject = new Subject();
		LoginContext context = new LoginContext("class:" + PKG, subject, handler, LoginConfigurationFactory.getConfiguration(config));
		context.login();
		// Stored only after login returns, so a failed login leaves the previous context in place.
		last = context;
		return subject;
	}

	private Object sql(String statement, Object... params) throws Exception {
		try (Connection c = ((DataSource) TestJndi.BOUND.get(db)).getConnection(); PreparedStatement s = c.prepareStatement(statement)) {
			for (int i = 0; i < params.length; i++)
				s.setObject(i + 1, params[i]);
			// execute returns false for updates, whose row count is returned. For a query the
			// first column of the first row is returned, so a query must yield at least one row.
			if (!s.execute())
				return s.getUpdateCount();
			try (ResultSet rs = s.getResultSet()) {
				rs.next();
				return rs.getObject(1);
			}
		}
	}

	private static char[] pw(String password) {
		return password.toCharArray();
	}

	@Test
	void realmUserGetsGroupRolesAndWrongPasswordCounts() throws Exception {
		RealmDatabase realm = realm();
		realm.createUser("alice", pw("alice-pwd1"));
		realm.createTopLevelGroupWithUsers("eng", null, new String[] { "alice" }, null);
		assertThrows(FailedLoginException.class, () -> login("alice", "wrong-pwd1"));
		// One wrong password leaves FAILURECOUNT at 1; the correct login below brings it back to
		// 0.
		assertEquals(1, sql("SELECT FAILURECOUNT FROM USERS WHERE NAME = ?", "alice"));
		Subject subject = login("alice", "alice-pwd1");
		assertEquals("alice", subject.getPrincipals(DatabaseUserPrincipal.class).iterator().next().getName());
		assertTrue(subject.getPrincipals(Group.class).iterator().next().isMember(new DefaultPropertyPrincipal("eng")));
		assertEquals(0, sql("SELECT FAILURECOUNT FROM USERS WHERE NAME = ?", "alice"));
	}

	@Test
	void lockoutAtThePolicyLimitButNeverForAnExcludedUser() throws Exception {
		RealmDatabase realm = realm();
		// With a limit of 2, each user's two failures reach the limit, so a later login is refused
		// even with the right password.
		sql("UPDATE PASSWORDPOLICY SET ACCOUNTLOCKOUT = 2");
		for (String user : new String[] { "alice", "bob" }) {
			realm.createUser(user, pw("right-pwd1"));
			for (int i = 0; i < 2; i++)
				assertThrows(FailedLoginException.class, () -> login(user, "wrong-pwd1"));
		}
		assertThrows(AccountLockedException.class, () -> login("alice", "right-pwd1"));
		// an administrator's reset unlocks, and the new password logs in
		realm.resetPassword("alice", pw("fresh-pwd1"));
		login("alice", "fresh-pwd1");

		// Bob has the same two failures as alice, yet after exclusion his right password is
		// accepted.
		realm.excludeUserFromLockouts("bob", true);
		login("bob", "right-pwd1");
	}

	@Test
	void forcedChangeThenExpiryAsThePolicySays() throws Exception {
		RealmDatabase realm = realm();
		sql("UPDATE PASSWORDPOLICY SET MAXAGINGDAYS = 1, FORCEINITIALPASSWORDCHANGE = TRUE");
		realm.createUser("alice", pw("first-pwd1"));
		// With a forced change on, the first login with the initial password fails with a message
		// naming ChangePasswordRequired.
		CredentialExpiredException forced = assertThrows(CredentialExpiredException.class, () -> login("alice", "first-pwd1"));
		assertTrue(forced.getMessage().contains("ChangePasswordRequired"), forced.getMessage());
		realm.changePassword("alice", pw("first-pwd1"), pw("second-pwd2"));
		login("alice", "second-pwd2");
		assertThrows(FailedLoginException.class, () -> login("alice", "first-pwd1"));
		// Backdating every password by two days against a one-day maximum age makes the next
		// correct login fail as expired.
		sql("UPDATE PASSWORDS SET CREATED = ?", OLD);
		CredentialExpiredException expired = assertThrows(CredentialExpiredException.class, () -> login("alice", "second-pwd2"));
		assertTrue(expired.getMessage().contains("PasswordExpired"), expired.getMessage());
	}

	@Test
	void tablesMadeOnAnEmptyDatabaseByTheFirstLogin() throws Exception {
		// On an empty database the first login finds no user, but it leaves the tables behind:
		// USERS is empty, and realm 1 has a policy row with the default hash algorithm.
		assertThrows(AccountNotFoundException.class, () -> login("alice", "alice-pwd1"));
		assertEquals(0, sql("SELECT COUNT(*) FROM USERS"));
		assertEquals("PBKDF2WithHmacSHA256", sql("SELECT HASHALGORITHM FROM PASSWORDPOLICY WHERE REALM_ID = 1"));
	}

	@Test
	void policyKeptForTheExpirationIntervalUnlessItIsZero() throws Exception {
		realm().createUser("alice", pw("alice-pwd1"));
		login("alice", "alice-pwd1");
		// Both updates reach the database, yet the next login still succeeds because the provider
		// keeps the policy it loaded on the first login.
		sql("UPDATE PASSWORDPOLICY SET MAXAGINGDAYS = 1");
		sql("UPDATE PASSWORDS SET CREATED = ?", OLD);
		login("alice", "alice-pwd1");
		// An interval of 0 keeps no policy, so the updated one is read and the backdated password
		// is reported as expired.
		assertThrows(CredentialExpiredException.class, () -> login("alice", "alice-pwd1", "policyExpirationInterval", "0"));
	}
}
