/*
 * Checks that the two-argument generateHash differs from PBKDF2WithHmacSHA256 with one iteration
 * for the same password and 20-byte salt.
 */
package com.tibco.trinity.server.credentialserver.common.util;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class TrinityPasswordUtilTest {

	@Test
	void defaultHashIsNotASingleIteration() throws Exception {
		byte[] salt = new byte[20];
		char[] password = "secret".toCharArray();
		assertFalse(Arrays.equals(TrinityPasswordUtil.generateHash(password, salt, "PBKDF2WithHmacSHA256", 1),
				TrinityPasswordUtil.generateHash(password, salt)));
	}
}
