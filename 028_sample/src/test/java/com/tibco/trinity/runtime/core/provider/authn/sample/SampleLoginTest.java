/*
 * Runs a JAAS login through the sample provider with PasswordSuffix "-ok" and shows that a
 * 9-letter user name is refused even with a password of the name followed by that suffix.
 */
package com.tibco.trinity.runtime.core.provider.authn.sample;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tibco.trinity.runtime.core.sspi.authn.LoginConfigurationFactory;

import java.util.Collections;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginContext;

import org.junit.jupiter.api.Test;

class SampleLoginTest {

	private static final String PKG = "com.tibco.trinity.runtime.core.provider.authn.sample";
	private static final Map<String, ?> OPTIONS = Collections.singletonMap(PKG + ".PasswordSuffix", "-ok");

	/**
	 * The name callback gets the user and every other callback is cast to PasswordCallback; the
	 * context is returned before login() so callers choose when to call it.
	 */
	private static LoginContext context(Subject subject, String user, String password) throws Exception {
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
		return new LoginContext("class:" + PKG, subject, handler, LoginConfigurationFactory.getConfiguration(OPTIONS));
	}

	@Test
	void longNameFails() throws Exception {
		// "alexandra" has 9 characters, one over the limit in the expected message.
		FailedLoginException e = assertThrows(FailedLoginException.class, () -> context(new Subject(), "alexandra", "alexandra-ok").login());
		assertEquals("The user name must have at most 8 characters", e.getMessage());
	}
}
