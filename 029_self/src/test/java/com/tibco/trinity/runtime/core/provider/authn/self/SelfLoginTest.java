/*
 * Checks the self login module through a JAAS LoginContext, for both a password login and a
 * username-token login. A password is expected to pass when it equals the user name followed by
 * the configured shared secret. A digest is expected to pass when it was computed over that same
 * concatenation. Each call to login builds its own callback handler and a one-option
 * configuration, so every assertion runs a fresh login with its own secret.
 */
package com.tibco.trinity.runtime.core.provider.authn.self;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Principal;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNUsernameToken;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNUsernameTokenCallback;
import com.tibco.trinity.runtime.core.sspi.authn.LoginConfigurationFactory;

import java.util.Collections;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginContext;

import org.apache.ws.security.message.token.UsernameToken;
import org.junit.jupiter.api.Test;

class SelfLoginTest {

	private static final String PKG = "com.tibco.trinity.runtime.core.provider.authn.self";

	/** Logs in with the shared secret configured as the user gives it, obfuscated or not. */
	private static Subject login(String secret, String user, String password, AuthNUsernameToken token) throws Exception {
		// Only an AuthNUsernameTokenCallback gets the name and token; any other callback is cast
		// to PasswordCallback. A null password leaves those callbacks unset, so the token logins
		// must take their credentials from the token.
		CallbackHandler handler = callbacks -> {
			for (Callback c : callbacks) {
				if (c instanceof AuthNUsernameTokenCallback) {
					((AuthNUsernameTokenCallback) c).setName(user);
					((AuthNUsernameTokenCallback) c).setUsernameToken(token);
				}
				else if (password != null) {
					((PasswordCallback) c).setPassword(password.toCharArray());
				}
			}
		};
		Subject subject = new Subject();
		// "class:" + PKG names the module by its package. The single option, the package-qualified
		// SharedSecret key, carries the secret exactly as passed in.
		new LoginContext("class:" + PKG, subject, handler,
				LoginConfigurationFactory.getConfiguration(Collections.singletonMap(PKG + ".SharedSecret", secret))).login();
		return subject;
	}

	private static String name(Subject subject) {
		// Takes the first SAML 2.0 principal; if the login added none, next() throws
		// NoSuchElementException.
		return subject.getPrincipals(AuthNSAML20Principal.class).iterator().next().getName();
	}

	@Test
	void plainPasswordIsUserAndSharedSecret() throws Exception {
		// "bob" + "s3cret" gives "bobs3cret", the password supplied, so the login succeeds.
		assertEquals("bob", name(login("s3cret", "bob", "bobs3cret", null)));
		assertEquals("bob", name(login(ObfuscationEngine.encrypt("s3cret".toCharArray()), "bob", "bobs3cret", null)));
		// "bob" alone lacks the secret; the failure message names neither the user nor the
		// expected password.
		FailedLoginException e = assertThrows(FailedLoginException.class, () -> login("s3cret", "bob", "bob", null));
		assertEquals("Invalid credentials", e.getMessage());
		// "" + "s3cret" equals the password given, yet the login must fail, so an empty user name
		// is refused even when the concatenation matches.
		assertThrows(FailedLoginException.class, () -> login("s3cret", "", "s3cret", null));
	}

	@Test
	void usernameTokenDigestOfUserAndSharedSecret() throws Exception {
		String nonce = "bm9uY2Utbm9uY2U=";
		String created = "2024-01-01T00:00:00Z";
		// Digest over the nonce, the creation time and "carol" + "s3cret", computed the way the
		// token's receiver recomputes it.
		String digest = UsernameToken.doPasswordDigest(nonce, created, "carols3cret");
		// The callback's name is "ignored" and the principal is still "carol", so the name comes
		// from the token, not from the name set on the callback.
		assertEquals("carol", name(login("s3cret", "ignored", null, new AuthNUsernameToken("carol", digest, nonce, created, false, true))));
		// A digest over "carolother" cannot match the one recomputed from "carol" + "s3cret", so
		// the login fails.
		String wrong = UsernameToken.doPasswordDigest(nonce, created, "carolother");
		assertThrows(FailedLoginException.class,
				() -> login("s3cret", "carol", null, new AuthNUsernameToken("carol", wrong, nonce, created, false, true)));
	}
}
