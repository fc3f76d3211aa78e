/*
 * Tests the password credential provider, which takes username and password pairs from the
 * comma-separated usernameToken option and guards them with protectionParameter. login always sets
 * the protection to "guard", so any other callback password counts as the wrong protection.
 * credential reads the UsernamePasswordCredential back as the key stored under the default alias
 * in the Subject's private KeyStore. The tests cover a matching pair, refusals, an encoded
 * password and an escaped comma.
 */
package com.tibco.trinity.runtime.core.provider.credential.password;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.provider.credential.CredentialPasswordPrincipal;
import com.tibco.trinity.runtime.common.UsernamePasswordCredential;
import com.tibco.trinity.runtime.core.provider.credential.CredentialKeystorePrincipal;
import com.tibco.trinity.runtime.core.sspi.UsernamePasswordCallbackHandler;
import com.tibco.trinity.runtime.core.sspi.credential.LoginConfigurationFactory;

import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.junit.jupiter.api.Test;

class PasswordCredentialProviderTest {

	private static final String NAME = "class:com.tibco.trinity.runtime.core.provider.credential.password";
	private static final String PREFIX = "com.tibco.trinity.runtime.core.provider.credential.password.";

	/** The callback name picks the entry and the callback password is the protection parameter. */
	private static Subject login(String token, String user, String protection) throws LoginException {
		Map<String, Object> options = new HashMap<String, Object>();
		// Items alternate between user and password: "alice,wonderland,bob,builder" gives alice
		// with wonderland and bob with builder.
		options.put(PREFIX + "usernameToken", token);
		options.put(PREFIX + "protectionParameter", "guard");
		Subject subject = new Subject();
		new LoginContext(NAME, subject, new UsernamePasswordCallbackHandler(user, protection.toCharArray()),
				LoginConfigurationFactory.getConfiguration(options)).login();
		return subject;
	}

	private static UsernamePasswordCredential credential(Subject subject) throws Exception {
		KeyStore held = subject.getPrivateCredentials(KeyStore.class).iterator().next();
		// The entry's key is cast to UsernamePasswordCredential, so the provider must store that
		// type under the default alias.
		return (UsernamePasswordCredential) held.getKey(CredentialKeystorePrincipal.getDefaultKeyAlias(),
				CredentialKeystorePrincipal.getDefaultKeyPwd());
	}

	@Test
	void rightPairGivesPasswordPrincipalWithCredential() throws Exception {
		Subject subject = login("alice,wonderland,bob,builder", "bob", "guard");
		assertEquals("bob", subject.getPrincipals(CredentialPasswordPrincipal.class).iterator().next().getName());
		UsernamePasswordCredential credential = credential(subject);
		assertEquals("bob", credential.getUsername());
		assertArrayEquals("builder".toCharArray(), credential.getPassword());
	}

	@Test
	void wrongProtectionOrUnknownUserIsRefused() {
		// The first call is refused for the wrong protection; the second because no pair names
		// mallory.
		assertThrows(LoginException.class, () -> login("alice,wonderland", "alice", "nope"));
		assertThrows(LoginException.class, () -> login("alice,wonderland", "mallory", "guard"));
	}

	@Test
	void obfuscatedTokenPasswordAndEscapedCommaAreDecoded() throws Exception {
		// The value produced by encrypt takes the password position and must be decoded back to
		// "a,b", comma included, without the comma splitting the token.
		String hidden = ObfuscationEngine.encrypt("a,b".toCharArray());
		assertArrayEquals("a,b".toCharArray(), credential(login("carol," + hidden, "carol", "guard")).getPassword());
		// The Java literal is the token text x\,y; the backslash keeps the comma inside the
		// password, which gives "x,y".
		assertArrayEquals("x,y".toCharArray(), credential(login("dave,x\\,y", "dave", "guard")).getPassword());
	}
}
