/*
 * Checks that both JAAS configuration factories refuse option maps holding their reserved keys,
 * each with the message "Option <key> is reserved". The authn factory reserves NAME in both
 * overloads and MODULE only in the overload given a delegate LoginModule. It also checks that an
 * entry keeps its name option after the configuration is asked for another.
 */
package com.tibco.trinity.runtime.core.sspi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.spi.LoginModule;

import org.junit.jupiter.api.Test;

import com.sun.security.auth.module.KeyStoreLoginModule;

import com.tibco.trinity.runtime.core.sspi.authn.LoginConfigurationFactory;

/**
 * The reserved option keys that the JAAS configuration factories refuse.
 */
class LoginConfigurationFactoryTest {

	/**
	 * A single delegate module shared by the tests; it is only passed to the factory and never
	 * logged in.
	 */
	private static final LoginModule DELEGATE = new KeyStoreLoginModule();

	@Test
	void authnRefusesReservedKeys() {
		Map<String, ?> name = Collections.singletonMap(LoginConfigurationFactory.NAME, "x");
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
				() -> LoginConfigurationFactory.getConfiguration(name));
		assertEquals("Option " + LoginConfigurationFactory.NAME + " is reserved", e.getMessage());
		// The overload that takes a delegate refuses NAME as well.
		assertThrows(IllegalArgumentException.class, () -> LoginConfigurationFactory.getConfiguration(name, DELEGATE));

		// MODULE is reserved only where the factory itself fills it with the delegate
		Map<String, Object> module = new HashMap<>();
		module.put(LoginConfigurationFactory.MODULE, "x");
		e = assertThrows(IllegalArgumentException.class, () -> LoginConfigurationFactory.getConfiguration(module, DELEGATE));
		assertEquals("Option " + LoginConfigurationFactory.MODULE + " is reserved", e.getMessage());
		module.remove(LoginConfigurationFactory.MODULE);
		// With MODULE removed the call succeeds, and the caller's map must still lack MODULE
		// afterwards, so whatever the factory adds goes elsewhere.
		LoginConfigurationFactory.getConfiguration(module, DELEGATE);
		assertFalse(module.containsKey(LoginConfigurationFactory.MODULE), "the caller's map is left unchanged");
	}

	@Test
	void credentialRefusesReservedName() {
		// The credential package has its own factory and its own NAME key; only its
		// single-argument overload is checked.
		String name = com.tibco.trinity.runtime.core.sspi.credential.LoginConfigurationFactory.NAME;
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
				() -> com.tibco.trinity.runtime.core.sspi.credential.LoginConfigurationFactory
						.getConfiguration(Collections.singletonMap(name, "x")));
		assertEquals("Option " + name + " is reserved", e.getMessage());
	}

	/** An entry looked up first keeps its own name when the configuration is asked for another. */
	@Test
	void entryKeepsItsNameAfterALaterLookup() {
		// The first array is kept across the second lookup, and its options must still hold
		// "class:first", so a later lookup must not change options already handed out.
		Configuration config = LoginConfigurationFactory.getConfiguration();
		AppConfigurationEntry[] first = config.getAppConfigurationEntry("class:first");
		config.getAppConfigurationEntry("class:second");
		assertEquals("class:first", first[0].getOptions().get(LoginConfigurationFactory.NAME));
	}
}
