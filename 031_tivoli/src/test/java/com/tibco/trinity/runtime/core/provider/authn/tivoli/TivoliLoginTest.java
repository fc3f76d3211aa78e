/*
 * Drives the placeholder provider through a LoginContext built from the default configuration. The
 * name and password go in through the standard callbacks, and the test then reads the principals
 * and group the module put into the Subject. Each assertion makes a new Subject and a new login.
 */
package com.tibco.trinity.runtime.core.provider.authn.tivoli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSimplePrincipal;
import com.tibco.trinity.runtime.core.provider.authn.Group;
import com.tibco.trinity.runtime.core.sspi.authn.LoginConfigurationFactory;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginContext;

import org.junit.jupiter.api.Test;

/**
 * The placeholder provider: no option sets its password suffix, so the password it expects is the
 * user name followed by "null"; it always issues both SAML assertions.
 */
class TivoliLoginTest {

	private static Subject login(String user, String password) throws Exception {
		// A NameCallback gets the user; every other callback is cast to PasswordCallback, so a
		// callback of any third type would end in ClassCastException.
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
		Subject subject = new Subject();
		// getConfiguration() with no map passes no options, which is why no suffix is set and
		// "null" ends the expected password.
		new LoginContext("class:com.tibco.trinity.runtime.core.provider.authn.tivoli", subject, handler,
				LoginConfigurationFactory.getConfiguration()).login();
		return subject;
	}

	@Test
	void placeholderLogin() throws Exception {
		// "dave" + "null" gives "davenull", the one password the module accepts for dave.
		Subject subject = login("dave", "davenull");
		assertEquals("dave", subject.getPrincipals(AuthNSAML11Principal.class).iterator().next().getName());
		assertEquals("dave", subject.getPrincipals(AuthNSAML20Principal.class).iterator().next().getName());
		// The Group principal must list a member principal that has the user's own name.
		assertTrue(subject.getPrincipals(Group.class).iterator().next().isMember(new AuthNSimplePrincipal("dave")));
		assertThrows(FailedLoginException.class, () -> login("dave", "dave"));
		// "alexandranull" follows the password rule, yet the login fails with a user-name message,
		// so this name is refused by a check other than the password comparison.
		FailedLoginException e = assertThrows(FailedLoginException.class, () -> login("alexandra", "alexandranull"));
		assertTrue(e.getMessage().startsWith("User Name Incorrect"));
	}

	@Test
	void wrongPasswordFailureDoesNotTellThePassword() throws Exception {
		FailedLoginException e = assertThrows(FailedLoginException.class, () -> login("dave", "dave"));
		// The message is also passed as the assertion's failure text, so a failing run shows what
		// leaked.
		assertFalse(e.getMessage().contains("davenull"), e.getMessage());
	}
}
