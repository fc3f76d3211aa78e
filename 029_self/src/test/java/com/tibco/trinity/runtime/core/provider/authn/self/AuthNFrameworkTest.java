/*
 * Runs the self provider through LoginContext with a SharedSecret option and a fixed callback
 * handler answering as bob, checking what commit adds to the subject and what logout or an aborted
 * login removes. A single keytool run before all tests creates the signing key, and its
 * certificate is kept to verify assertion signatures. The class also acts as the external
 * attributes class through its static getInstance, and FailingCommit serves as a second login
 * module that forces an abort.
 */
package com.tibco.trinity.runtime.core.provider.authn.self;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.security.principals.DefaultPropertyPrincipal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSimplePrincipal;
import com.tibco.trinity.runtime.core.provider.authn.Group;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNAttributeCallback;
import com.tibco.trinity.runtime.core.sspi.authn.LoginConfigurationFactory;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import org.opensaml.saml2.core.Assertion;
import org.opensaml.saml2.core.Attribute;
import org.opensaml.xml.security.x509.BasicX509Credential;
import org.opensaml.xml.signature.SignatureValidator;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * What AuthNLoginModule and AbstractLoginModule do around a provider, shown through the self
 * provider: role option, signed SAML principals, connection release, logout, external attributes.
 */
public class AuthNFrameworkTest {

	private static final String PKG = "com.tibco.trinity.runtime.core.provider.authn.self";
	private static final String SUBJECT = "com.tibco.trinity.runtime.core.provider.identity.subject";
	private static final String KEYSTORE = "com.tibco.trinity.runtime.core.provider.credential.keystore";

	@TempDir
	static Path dir;
	/**
	 * The PKCS12 file holding the signing key, read through the keystore provider's options.
	 */
	static File store;
	static X509Certificate signer;

	/** The signing key of the subject provider named by tokenSigningService. */
	@BeforeAll
	static void makeSigningKey() throws Exception {
		store = dir.resolve("signer.p12").toFile();
		// Output is discarded so keytool cannot block on an unread pipe.
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", "signer", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=signer",
				"-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "storepass", "-keypass", "storepass")
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		assertEquals(0, keytool.waitFor());
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(store)) {
			ks.load(in, "storepass".toCharArray());
		}
		// Kept to check the assertion signatures after login.
		signer = (X509Certificate) ks.getCertificate("signer");
	}

	/** The external attributes class named by externalAttributesCallbackHandlerClass. */
	public static CallbackHandler getInstance(String service) {
		// Assumes the first callback is an AuthNAttributeCallback; for service "self" the
		// department becomes "self-sales".
		return callbacks -> ((AuthNAttributeCallback) callbacks[0]).setExternalAttributes(
				Collections.singletonMap("department", service + "-sales"));
	}

	private static Map<String, Object> options() {
		Map<String, Object> options = new HashMap<String, Object>();
		// bob's password below is "bob" followed by this secret.
		options.put(PKG + ".SharedSecret", "s3cret");
		return options;
	}

	/** Answers the login's callbacks as bob with the right password. */
	private static final CallbackHandler BOB = callbacks -> {
		// Any callback that is not a PasswordCallback is cast to NameCallback.
		for (Callback c : callbacks) {
			if (c instanceof PasswordCallback) {
				((PasswordCallback) c).setPassword("bobs3cret".toCharArray());
			}
			else {
				((javax.security.auth.callback.NameCallback) c).setName("bob");
			}
		}
	};

	/**
	 * Logs in at once and returns the context so tests can log out later.
	 */
	private static LoginContext context(Subject subject, Map<String, Object> options) throws Exception {
		LoginContext lc = new LoginContext("class:" + PKG, subject, BOB, LoginConfigurationFactory.getConfiguration(options));
		lc.login();
		return lc;
	}

	@Test
	void roleOptionJoinsTheRolesGroupAndLogoutRemovesWhatCommitAdded() throws Exception {
		Map<String, Object> options = options();
		options.put(LoginConfigurationFactory.ROLE, "auditor");
		Subject subject = new Subject();
		LoginContext lc = context(subject, options);
		// The first group principal is the one named Roles; it holds both the configured role and
		// the user.
		Group roles = subject.getPrincipals(Group.class).iterator().next();
		assertEquals("Roles", roles.getName());
		assertTrue(roles.isMember(new DefaultPropertyPrincipal("auditor")));
		assertTrue(roles.isMember(new AuthNSimplePrincipal("bob")));
		// Exactly one SAML 2.0 assertion is added as a public credential.
		assertEquals(1, subject.getPublicCredentials(Assertion.class).size());

		lc.logout();
		assertTrue(subject.getPrincipals(AuthNSAML20Principal.class).isEmpty());
		assertTrue(subject.getPublicCredentials().isEmpty());
		// The Roles group object obtained before logout remains, but its members are gone.
		assertFalse(roles.isMember(new AuthNSimplePrincipal("bob")));
		assertFalse(roles.isMember(new DefaultPropertyPrincipal("auditor")));
	}

	/** A second required module whose commit fails, so the login context aborts after the first committed. */
	public static class FailingCommit implements LoginModule {
		/**
		 * Keeps no state; login always succeeds and commit always throws.
		 */
		public void initialize(Subject subject, CallbackHandler handler, Map<String, ?> shared, Map<String, ?> options) {
		}

		public boolean login() {
			return true;
		}

		public boolean commit() throws LoginException {
			throw new LoginException("commit failed");
		}

		public boolean abort() {
			return true;
		}

		public boolean logout() {
			return true;
		}
	}

	@Test
	void abortAfterCommitRemovesWhatCommitAdded() throws Exception {
		Map<String, Object> options = options();
		options.put(LoginConfigurationFactory.ROLE, "auditor");
		Configuration self = LoginConfigurationFactory.getConfiguration(options);
		// Self's own entry comes first and FailingCommit follows as REQUIRED, so self commits
		// before the second commit throws and the context aborts both modules.
		Configuration both = new Configuration() {
			public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
				return new AppConfigurationEntry[] { self.getAppConfigurationEntry(name)[0], new AppConfigurationEntry(FailingCommit.class.getName(),
						AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, Collections.<String, Object> emptyMap()) };
			}
		};
		Subject subject = new Subject();
		assertThrows(LoginException.class, () -> new LoginContext("class:" + PKG, subject, BOB, both).login());
		assertTrue(subject.getPrincipals(AuthNSAML20Principal.class).isEmpty());
		assertTrue(subject.getPublicCredentials().isEmpty());
		// Any Group left on the subject must not hold bob or auditor; with none left the loop
		// checks nothing.
		for (Group roles : subject.getPrincipals(Group.class)) {
			assertFalse(roles.isMember(new AuthNSimplePrincipal("bob")));
			assertFalse(roles.isMember(new DefaultPropertyPrincipal("auditor")));
		}
	}

	@Test
	void closeConnectionOnCommitLeavesNothingForLogout() throws Exception {
		Map<String, Object> options = options();
		options.put(LoginConfigurationFactory.CLOSE_CONNECTION_ON_COMMIT, "true");
		options.put(LoginConfigurationFactory.ROLE, "auditor");
		Subject subject = new Subject();
		// After logout the SAML 2.0 principal remains, and the group does not hold auditor.
		context(subject, options).logout();
		assertEquals(1, subject.getPrincipals(AuthNSAML20Principal.class).size());
		assertFalse(subject.getPrincipals(Group.class).iterator().next().isMember(new DefaultPropertyPrincipal("auditor")));
	}

	@Test
	void tokenSigningServiceSignsBothAssertions() throws Exception {
		Map<String, Object> options = options();
		// Asks for a SAML 1.1 assertion beside the 2.0 one; both are signed through the subject
		// provider.
		options.put(PKG + ".enableSAML11Assertion", "true");
		options.put(PKG + ".tokenSigningService", "class:" + SUBJECT);
		options.put(SUBJECT + ".identityStoreServiceProvider", "class:" + KEYSTORE);
		options.put(SUBJECT + ".keyAlias", "signer");
		options.put(SUBJECT + ".keyPassword", "storepass");
		// Keystore options here sit at the keystore package's top level, without a store prefix.
		options.put(KEYSTORE + ".keyStoreLocation", store.getPath());
		options.put(KEYSTORE + ".keyStorePassword", "storepass");
		options.put(KEYSTORE + ".keyStoreType", "PKCS12");
		Subject subject = new Subject();
		context(subject, options);
		assertEquals(1, subject.getPrincipals(AuthNSAML11Principal.class).size());
		BasicX509Credential credential = new BasicX509Credential();
		credential.setEntityCertificate(signer);
		// validate throws if either signature was not made by the generated key, so no assertion
		// is needed.
		SignatureValidator validator = new SignatureValidator(credential);
		validator.validate(subject.getPublicCredentials(Assertion.class).iterator().next().getSignature());
		validator.validate(subject.getPublicCredentials(org.opensaml.saml1.core.Assertion.class).iterator().next().getSignature());
	}

	@Test
	void externalAttributesGoIntoTheAssertion() throws Exception {
		Map<String, Object> options = options();
		// The provider gets its attribute handler from this class's static getInstance.
		options.put(PKG + ".externalAttributesCallbackHandlerClass", AuthNFrameworkTest.class.getName());
		Subject subject = new Subject();
		context(subject, options);
		Map<String, String> attributes = new HashMap<String, String>();
		// Reads the first attribute statement, keeping the text of each attribute's first value by
		// name.
		for (Attribute a : subject.getPublicCredentials(Assertion.class).iterator().next().getAttributeStatements().get(0).getAttributes()) {
			attributes.put(a.getName(), a.getAttributeValues().get(0).getDOM().getTextContent());
		}
		// The department value shows the handler was called with service "self".
		assertEquals("self-sales", attributes.get("department"));
	}
}
