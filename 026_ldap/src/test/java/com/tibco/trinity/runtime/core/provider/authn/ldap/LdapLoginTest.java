/*
 * Starts an in-memory directory with a plain and a TLS listener, loads a fixed tree of people and
 * groups, and runs JAAS logins through the ldap provider. options() builds an option map whose
 * server URL carries the listener's actual port. bind() and search() add either a DN template or a
 * search base with admin credentials from the password credential provider. login() drives a
 * LoginContext whose handler answers password and username-token callbacks. The directory is built
 * once before all tests and shut down after them, and an operation interceptor feeds two static
 * counters that the tests never reset.
 */
package com.tibco.trinity.runtime.core.provider.authn.ldap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.trinity.runtime.core.provider.authn.AuthNGroupPrincipal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Principal;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNUsernameToken;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNUsernameTokenCallback;
import com.tibco.trinity.runtime.core.sspi.authn.LoginConfigurationFactory;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSearchRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.ldap.sdk.schema.Schema;
import com.unboundid.ldif.LDIFReader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.AccountNotFoundException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Logins against an in-memory directory on loopback (LDAP and LDAPS listeners). The surefire
 * configuration switches the auth-token cache on, and it is keyed by user name only, so each case
 * logs in its own users.
 */
class LdapLoginTest {

	/**
	 * Serves both as the JAAS application name ("class:" + PKG) and as the prefix options() puts
	 * before bare option names.
	 */
	private static final String PKG = "com.tibco.trinity.runtime.core.provider.authn.ldap";
	/**
	 * Package of the password credential provider, used as a "class:" reference and as the prefix
	 * for its own options.
	 */
	private static final String PASSWORD = "com.tibco.trinity.runtime.core.provider.credential.password";
	private static final String KEYSTORE = "com.tibco.trinity.runtime.core.provider.credential.keystore";
	private static final String PEOPLE = "ou=people,dc=example,dc=com";
	private static final String GROUPS = "ou=groups,dc=example,dc=com";
	/**
	 * One password for the generated PKCS12 key store, its key entry and the written trust store.
	 */
	private static final String PASS = "storepass";

	/**
	 * JUnit creates one directory for the class; it holds server.p12 and trust.p12.
	 */
	@TempDir
	static Path dir;
	/**
	 * Set by ldaps() during setup and read by the LDAPS test as the keystore provider's trust
	 * store location.
	 */
	static File trustStore;
	static InMemoryDirectoryServer ds;
	/**
	 * Counts every search that reaches the directory, including group lookups from other tests, so
	 * readers compare before and after values rather than absolute ones.
	 */
	static final AtomicInteger searches = new AtomicInteger();
	/**
	 * Counts only binds as cn=pooladmin, and only the cache test uses that account, so other
	 * tests' admin binds never reach this count.
	 */
	static final AtomicInteger adminBinds = new AtomicInteger();

	/**
	 * The rdn must start with "uid=" and contain a comma: for "uid=alice,ou=people,..." the
	 * substring from 4 to the first comma gives "alice", so cn becomes "alice user" and sn
	 * "alice".
	 */
	private static String user(String rdn, String password, String... more) {
		String uid = rdn.substring(4, rdn.indexOf(','));
		// extensibleObject lets an entry carry attributes outside inetOrgPerson, such as erin's
		// memberOf; the trailing blank line ends the LDIF record.
		return "dn: " + rdn + "\nobjectClass: inetOrgPerson\nobjectClass: extensibleObject\nuid: " + uid + "\ncn: " + uid
				+ " user\nsn: " + uid + "\nuserPassword: " + password + "\n" + String.join("\n", more) + "\n\n";
	}

	/**
	 * Each group has exactly one member DN, which may be a user or another group; that is how
	 * readers, staff and all nest.
	 */
	private static String group(String cn, String member) {
		return "dn: cn=" + cn + "," + GROUPS + "\nobjectClass: groupOfNames\ncn: " + cn + "\nmember: " + member + "\n\n";
	}

	/** {SSHA}: SHA-1 of the password then the salt, followed by the salt, in Base64. */
	private static String ssha(String password) throws Exception {
		// A fixed 8-byte salt makes equal passwords give equal stored strings.
		byte[] salt = { 1, 2, 3, 4, 5, 6, 7, 8 };
		MessageDigest sha = MessageDigest.getInstance("SHA-1");
		sha.update(password.getBytes(StandardCharsets.UTF_8));
		// digest(salt) adds the salt after the password before finishing, so the hash is
		// SHA-1(password then salt): 20 bytes, and with the salt 28.
		byte[] hash = sha.digest(salt);
		byte[] both = new byte[hash.length + salt.length];
		System.arraycopy(hash, 0, both, 0, hash.length);
		System.arraycopy(salt, 0, both, hash.length, salt.length);
		// 28 bytes encode to 40 Base64 characters, the last two padding.
		return "{SSHA}" + Base64.getEncoder().encodeToString(both);
	}

	/**
	 * With keys null the context presents no certificate and only trusts; that form serves as the
	 * listener's client-side socket factory.
	 */
	private static SSLContext tls(KeyStore keys, KeyStore trust) throws Exception {
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, PASS.toCharArray());
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The trust store holds only the self-signed server certificate, so handshakes succeed
		// against this server alone.
		tmf.init(trust);
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(keys == null ? null : kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		return ctx;
	}

	/** A self-signed localhost key made with keytool for the LDAPS listener; a trust store holding its certificate. */
	private static InMemoryListenerConfig ldaps() throws Exception {
		File server = dir.resolve("server.p12").toFile();
		// The SAN names localhost, the host every ServerURL built by options() uses.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", server.getPath(),
				"-storetype", "PKCS12", "-storepass", PASS, "-alias", "server", "-keyalg", "RSA", "-dname", "CN=localhost",
				"-ext", "san=dns:localhost").redirectErrorStream(true).start();
		// Exit code 0 is required; otherwise keytool's merged output becomes the failure message.
		assertEquals(0, p.waitFor(), new String(p.getInputStream().readAllBytes()));
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(server)) {
			keys.load(in, PASS.toCharArray());
		}
		KeyStore trust = KeyStore.getInstance("PKCS12");
		// load(null, null) creates an empty store, which then gets just the server certificate.
		trust.load(null, null);
		trust.setCertificateEntry("server", keys.getCertificate("server"));
		// Written to disk because the keystore credential provider is configured with a file
		// location.
		trustStore = dir.resolve("trust.p12").toFile();
		try (FileOutputStream out = new FileOutputStream(trustStore)) {
			trust.store(out, PASS.toCharArray());
		}
		// Port 0 takes a free port, read later through getListenPort("ldaps").
		return InMemoryListenerConfig.createLDAPSConfig("ldaps", InetAddress.getLoopbackAddress(), 0,
				tls(keys, trust).getServerSocketFactory(), tls(null, trust).getSocketFactory());
	}

	@BeforeAll
	static void directory() throws Exception {
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
		// Merges a one-attribute schema defining memberOf into the standard schema, so erin's
		// memberOf values pass schema checking.
		config.setSchema(Schema.mergeSchemas(Schema.getDefaultStandardSchema(), new Schema(new Entry("dn: cn=schema",
				"attributeTypes: ( 1.2.840.113556.1.2.102 NAME 'memberOf' SYNTAX 1.3.6.1.4.1.1466.115.121.1.12 )"))));
		// Bind accounts that exist without directory entries: cn=admin serves the search-mode
		// tests, cn=pooladmin the cache test.
		config.addAdditionalBindCredentials("cn=admin", "secret");
		config.addAdditionalBindCredentials("cn=pooladmin", "secret");
		// Listener names equal the URL schemes, so options() can look up each port by its scheme.
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null), ldaps());
		config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor() {
			@Override
			public void processSimpleBindRequest(InMemoryInterceptedSimpleBindRequest request) {
				// User binds in bind mode are not counted; only the pool admin account is.
				if (request.getRequest().getBindDN().equals("cn=pooladmin"))
					adminBinds.incrementAndGet();
			}

			@Override
			public void processSearchRequest(InMemoryInterceptedSearchRequest request) {
				searches.incrementAndGet();
			}
		});
		// Passwords vary by test: alice and carol are clear text, bob and eve hashed, and eve's is
		// replaced later; erin names readers and all directly but not staff, and frank sits under
		// ou=admins.
		String ldif = "dn: dc=example,dc=com\nobjectClass: domain\ndc: example\n\n"
				+ "dn: " + PEOPLE + "\nobjectClass: organizationalUnit\nou: people\n\n"
				+ "dn: ou=admins," + PEOPLE + "\nobjectClass: organizationalUnit\nou: admins\n\n"
				+ "dn: " + GROUPS + "\nobjectClass: organizationalUnit\nou: groups\n\n"
				+ user("uid=alice," + PEOPLE, "wonderland", "mail: alice@example.com")
				+ user("uid=bob," + PEOPLE, ssha("builder"))
				+ user("uid=carol," + PEOPLE, "plain")
				+ user("uid=dave," + PEOPLE, "pw")
				+ user("uid=erin," + PEOPLE, "pw", "memberOf: cn=readers," + GROUPS, "memberOf: cn=all," + GROUPS)
				+ user("uid=frank,ou=admins," + PEOPLE, "pw")
				+ user("uid=grace," + PEOPLE, "pw")
				+ user("uid=eve," + PEOPLE, ssha("first"))
				+ user("uid=heidi," + PEOPLE, "pw")
				+ group("readers", "uid=dave," + PEOPLE) + group("staff", "cn=readers," + GROUPS) + group("all", "cn=staff," + GROUPS)
				+ group("others", "uid=alice," + PEOPLE);
		ds = new InMemoryDirectoryServer(config);
		// true clears any existing data before the import.
		ds.importFromLDIF(true, new LDIFReader(new ByteArrayInputStream(ldif.getBytes(StandardCharsets.UTF_8))));
		// Listening starts only after the import; options() reads ports, so it must run after
		// this.
		ds.startListening();
	}

	@AfterAll
	static void stop() {
		// true also closes client connections still open, such as pooled ones.
		ds.shutDown(true);
	}

	/**
	 * The url doubles as listener name; settings come in key and value pairs, and a key without a
	 * dot gets the PKG prefix, so "KeyAlias" becomes PKG + ".KeyAlias" while PASSWORD +
	 * ".usernameToken" stays as given.
	 */
	private static Map<String, Object> options(String url, String... settings) {
		Map<String, Object> options = new HashMap<String, Object>();
		options.put(PKG + ".ServerURL", url + "://localhost:" + ds.getListenPort(url));
		for (int i = 0; i < settings.length; i += 2)
			options.put(settings[i].contains(".") ? settings[i] : PKG + "." + settings[i], settings[i + 1]);
		return options;
	}

	private static Map<String, Object> bind(String... settings) {
		Map<String, Object> options = options("ldap", settings);
		// Puts the login name into a people DN; callers may replace it afterwards, as the group
		// and LDAPS tests do.
		options.put(PKG + ".UserDNTemplate", "uid={0}," + PEOPLE);
		return options;
	}

	/** Search mode: the admin account comes from the password credential provider. */
	private static Map<String, Object> search(String admin) {
		// KeyAlias names the same DN as the user part of usernameToken, and KeyPassword matches
		// protectionParameter.
		return options("ldap", "UserSearchBaseDN", PEOPLE, "UserSearchExpression", "(uid={0})", "CredentialProvider", "class:" + PASSWORD,
				"KeyAlias", admin, "KeyPassword", "guard", PASSWORD + ".usernameToken", admin + ",secret",
				PASSWORD + ".protectionParameter", "guard");
	}

	private static Subject login(Map<String, Object> options, String user, String password, AuthNUsernameToken token) throws Exception {
		// A null password leaves the PasswordCallback unanswered, which digest logins rely on; the
		// username-token callback always gets the name and the token, possibly null.
		CallbackHandler handler = callbacks -> {
			for (Callback c : callbacks) {
				if (c instanceof PasswordCallback && password != null)
					((PasswordCallback) c).setPassword(password.toCharArray());
				else if (c instanceof AuthNUsernameTokenCallback) {
					((AuthNUsernameTokenCallback) c).setName(user);
					((AuthNUsernameTokenCallback) c).setUsernameToken(token);
				}
			}
		};
		Subject subject = new Subject();
		// Any refusal surfaces as a LoginException from login(); only on success does the subject
		// come back with principals.
		new LoginContext("class:" + PKG, subject, handler, LoginConfigurationFactory.getConfiguration(options)).login();
		return subject;
	}

	private static Subject login(Map<String, Object> options, String user, String password) throws Exception {
		return login(options, user, password, null);
	}

	private static LdapUserPrincipal ldapUser(Subject subject) {
		// Throws NoSuchElementException if the login added no LdapUserPrincipal.
		return subject.getPrincipals(LdapUserPrincipal.class).iterator().next();
	}

	private static Set<String> roles(Subject subject) {
		Set<String> names = new TreeSet<String>();
		// Names from the first group principal go into a TreeSet, so comparison with the expected
		// sets ignores order.
		for (java.security.Principal role : Collections.list(subject.getPrincipals(AuthNGroupPrincipal.class).iterator().next().members()))
			names.add(role.getName());
		return names;
	}

	/** A WS-Security UsernameToken digest: Base64(SHA-1(nonce bytes, created, password)). */
	private static AuthNUsernameToken digest(String user, String password) throws Exception {
		// A fixed nonce and created time make the token reproducible; the password is hashed last,
		// after nonce and created.
		byte[] nonce = { 9, 8, 7, 6 };
		String created = "2024-01-01T00:00:00Z";
		MessageDigest sha = MessageDigest.getInstance("SHA-1");
		sha.update(nonce);
		sha.update(created.getBytes(StandardCharsets.UTF_8));
		String value = Base64.getEncoder().encodeToString(sha.digest(password.getBytes(StandardCharsets.UTF_8)));
		return new AuthNUsernameToken(user, value, Base64.getEncoder().encodeToString(nonce), created, false, true);
	}

	@Test
	void bindModeGivesUserPrincipalWithConfiguredAttributes() throws Exception {
		// cn becomes the user name attribute and mail the one extra attribute to collect.
		Subject subject = login(bind("UserAttributeUsersName", "cn", "UserAttributesExtra", "mail"), "alice", "wonderland");
		LdapUserPrincipal user = ldapUser(subject);
		assertEquals("uid=alice," + PEOPLE, user.getName());
		assertEquals("alice user", user.getProperty(LdapUserPrincipal.NAME));
		// ATTRIBUTES maps each attribute name to a list of its values.
		assertEquals(Collections.singletonList("alice@example.com"),
				user.<Map<String, ?>> getProperty(LdapUserPrincipal.ATTRIBUTES).get("mail"));
		// The SAML 2.0 principal carries the configured user name attribute, not the DN.
		assertEquals("alice user", subject.getPrincipals(AuthNSAML20Principal.class).iterator().next().getName());
	}

	@Test
	void bindModeRefusesWrongPasswordAndUnknownUser() {
		// A wrong password and an unknown DN both end in LDAP result code 49, so bind mode reports
		// them alike.
		assertTrue(assertThrows(LoginException.class, () -> login(bind(), "alice", "looking-glass")).getMessage().contains("error code 49"));
		assertTrue(assertThrows(LoginException.class, () -> login(bind(), "nobody", "wonderland")).getMessage().contains("error code 49"));
	}

	@Test
	void bindModeWithEmptyCredentialProvider() throws Exception {
		// An empty CredentialProvider is accepted in bind mode.
		assertEquals("uid=heidi," + PEOPLE, ldapUser(login(bind("CredentialProvider", ""), "heidi", "pw")).getName());
	}

	@Test
	void searchModeChecksSaltedHashAndUsernameTokenDigest() throws Exception {
		assertEquals("uid=bob," + PEOPLE, ldapUser(login(search("cn=admin"), "bob", "builder")).getName());
		assertThrows(FailedLoginException.class, () -> login(search("cn=admin"), "bob", "wrecker"));
		// Unlike bind mode, search mode tells an unknown user (AccountNotFoundException) from a
		// wrong password (FailedLoginException).
		assertThrows(AccountNotFoundException.class, () -> login(search("cn=admin"), "nobody", "builder"));
		// a digest needs the plain password in the directory; a right digest is not cached for a wrong one
		assertEquals("uid=carol," + PEOPLE, ldapUser(login(search("cn=admin"), null, null, digest("carol", "plain"))).getName());
		assertThrows(FailedLoginException.class, () -> login(search("cn=admin"), null, null, digest("carol", "other")));
		// bob's stored value is a salted hash, so even a digest of his right password cannot be
		// checked.
		assertThrows(FailedLoginException.class, () -> login(search("cn=admin"), null, null, digest("bob", "builder")));
		// bind mode cannot check a digest
		assertThrows(FailedLoginException.class, () -> login(bind(), null, null, digest("carol", "plain")));
	}

	@Test
	void groupModesGiveRoles() throws Exception {
		// groupHasUsers with nesting: dave is a member of readers, readers of staff, staff of all,
		// so all three come back.
		Map<String, Object> nested = bind("GroupIndication", "groupHasUsers", "EnableNestedGroupSearch", "true", "GroupSearchBaseDN", GROUPS,
				"GroupSearchExpression", "(member={0})", "GroupAttributeGroupsName", "cn", "GroupAttributeSubgroupsName", "member");
		assertEquals(new TreeSet<String>(java.util.Arrays.asList("all", "readers", "staff")), roles(login(nested, "dave", "pw")));
		Map<String, Object> onUser = bind("GroupIndication", "userHasGroups", "UserAttributeGroupsName", "memberOf",
				"GroupAttributeGroupsName", "cn");
		// userHasGroups reads erin's memberOf values only: readers and all, with no nesting to add
		// staff.
		assertEquals(new TreeSet<String>(java.util.Arrays.asList("all", "readers")), roles(login(onUser, "erin", "pw")));
		// userDNHasGroups takes ou values from the user's DN: frank's DN holds ou=admins and
		// ou=people, giving admins and people.
		Map<String, Object> inDn = bind("GroupIndication", "userDNHasGroups", "UserAttributeGroupsName", "ou");
		inDn.put(PKG + ".UserDNTemplate", "uid={0},ou=admins," + PEOPLE);
		assertEquals(new TreeSet<String>(java.util.Arrays.asList("admins", "people")), roles(login(inDn, "frank", "pw")));
	}

	@Test
	void ldapsThroughTrustConnection() throws Exception {
		// Keys with dots are kept whole; the trust identity provider gets its trust store through
		// the keystore provider, reading the file ldaps() wrote.
		Map<String, Object> options = options("ldaps", "SslIdentityProvider", "class:com.tibco.trinity.runtime.core.provider.identity.trust",
				"com.tibco.trinity.runtime.core.provider.identity.trust.trustStoreServiceProvider", "class:" + KEYSTORE,
				KEYSTORE + ".truststore.keyStoreLocation", trustStore.getPath(), KEYSTORE + ".truststore.keyStorePassword", PASS,
				KEYSTORE + ".truststore.keyStoreType", "PKCS12");
		options.put(PKG + ".UserDNTemplate", "uid={0}," + PEOPLE);
		assertEquals("uid=grace," + PEOPLE, ldapUser(login(options, "grace", "pw")).getName());
	}

	@Test
	void cacheAndPoolServeRepeatedLoginsButNotAChangedPassword() throws Exception {
		// The pool admin account makes adminBinds count this test alone.
		Map<String, Object> options = search("cn=pooladmin");
		login(options, "eve", "first");
		// Snapshot taken after the first login has filled the cache.
		int searched = searches.get();
		assertEquals("uid=eve," + PEOPLE, ldapUser(login(options, "eve", "first")).getName());
		// No new search: the repeated login was served without asking the directory.
		assertEquals(searched, searches.get());
		// The password changes in the directory directly, bypassing any login.
		ds.modify("uid=eve," + PEOPLE, new Modification(ModificationType.REPLACE, "userPassword", ssha("second")));
		login(options, "eve", "second");
		// The old password is refused after the change.
		assertThrows(FailedLoginException.class, () -> login(options, "eve", "first"));
		// one pooled admin connection served every search
		assertEquals(1, adminBinds.get());
	}
}
