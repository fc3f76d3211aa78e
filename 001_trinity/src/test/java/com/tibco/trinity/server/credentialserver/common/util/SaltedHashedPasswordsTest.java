/*
 * Tests SaltedHashedPasswords on three stored forms: an LDAP-style hash with a scheme prefix, a
 * plain password without a scheme, and the authPassword form scheme$salt$hash with Base64 fields.
 * Each form is checked with a matching and a differing password, along with the inputs that are
 * rejected or reported as unsupported.
 */
package com.tibco.trinity.server.credentialserver.common.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class SaltedHashedPasswordsTest {

	@Test
	void ldapSaltedHashSplitsAndChecks() throws Exception {
		// For SSHA, splitLdapPwd puts a 20-byte digest in fields[0] and an 8-byte salt in
		// fields[1], and returns the base scheme name SHA.
		byte[] stored = SaltedHashedPasswords.generateHash("secret".toCharArray(), "SSHA").getBytes(StandardCharsets.US_ASCII);
		byte[][] fields = new byte[2][];
		assertEquals("SHA", SaltedHashedPasswords.splitLdapPwd(stored, fields));
		assertEquals(20, fields[0].length);
		assertEquals(8, fields[1].length);
		assertTrue(SaltedHashedPasswords.isValid("secret".toCharArray(), stored));
		// The comparison is case-sensitive: "Secret" fails against the hash of "secret".
		assertFalse(SaltedHashedPasswords.isValid("Secret".toCharArray(), stored));
		assertFalse(SaltedHashedPasswords.isUnSupported(stored));
	}

	@Test
	void plainPasswordIsComparedAsIs() throws Exception {
		byte[][] fields = new byte[2][];
		// Without a scheme prefix, splitLdapPwd returns null and isValid compares the bytes
		// directly; an unknown scheme in braces counts as unsupported.
		assertNull(SaltedHashedPasswords.splitLdapPwd("plain".getBytes(), fields));
		assertTrue(SaltedHashedPasswords.isValid("plain".toCharArray(), "plain".getBytes()));
		assertFalse(SaltedHashedPasswords.isValid("plai".toCharArray(), "plain".getBytes()));
		assertTrue(SaltedHashedPasswords.isUnSupported("{NOSUCH}abcd".getBytes()));
	}

	@Test
	void authPasswordSchemeSaltHash() throws Exception {
		byte[] salt = "saltsalt".getBytes();
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		md.update("secret".getBytes());
		// The digest covers the password followed by the salt, the order isValidAuthPassword must
		// reproduce to accept it.
		byte[] hash = md.digest(salt);
		byte[] auth = ("SHA-256$" + Base64.getEncoder().encodeToString(salt) + "$" + Base64.getEncoder().encodeToString(hash)).getBytes();
		assertTrue(SaltedHashedPasswords.isValidAuthPassword("secret".toCharArray(), auth));
		assertFalse(SaltedHashedPasswords.isValidAuthPassword("other".toCharArray(), auth));
		// Two dollar-separated fields, or four, make the value malformed and throw, while
		// isUnSupportedAuthPwd reports a two-field value as unsupported.
		assertThrows(IllegalArgumentException.class, () -> SaltedHashedPasswords.isValidAuthPassword("x".toCharArray(), "SHA-256$abc".getBytes()));
		assertThrows(IllegalArgumentException.class, () -> SaltedHashedPasswords.isValidAuthPassword("x".toCharArray(), "a$b$c$d".getBytes()));
		assertTrue(SaltedHashedPasswords.isUnSupportedAuthPwd("a$b".getBytes()));
		// Base64Decoder must agree with the JDK encoder on these 8 bytes.
		assertArrayEquals(salt, Base64Decoder.decode(Base64.getEncoder().encode(salt)));
	}
}
