/*
 * Checks that a username and password credential built by UsernamePasswordHelper can be stored as
 * a key entry in a plain JCEKS keystore and read back unchanged. It also checks how reading fails
 * for an unknown alias, a wrong entry password or an entry of another kind.
 */
package com.tibco.trinity.runtime.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.security.KeyStore;
import java.security.UnrecoverableEntryException;

import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

class UsernamePasswordHelperTest {

	@Test
	void credentialRoundTripsThroughJceksAndIsChecked() throws Exception {
		char[] pwd = "p\u00e4ss".toCharArray();
		UsernamePasswordCredential made = UsernamePasswordHelper.makeUsernamePassword("joe", pwd);
		// The helper overwrites the caller's four-character password array with spaces once it has
		// taken the password.
		assertArrayEquals("    ".toCharArray(), pwd);
		KeyStore ks = KeyStore.getInstance("JCEKS");
		ks.load(null, null);
		ks.setKeyEntry("joe", made, "guard".toCharArray(), null);
		// An AES secret key under the same entry password is the entry of the wrong kind.
		ks.setKeyEntry("aes", new SecretKeySpec(new byte[16], "AES"), "guard".toCharArray(), null);

		UsernamePasswordCredential got = UsernamePasswordHelper.getUsernamePassword(ks, "joe", "guard".toCharArray());
		assertEquals("joe", got.getUsername());
		assertArrayEquals("p\u00e4ss".toCharArray(), got.getPassword());
		// An absent alias gives null, whereas a bad entry password or a non-credential entry
		// throws UnrecoverableEntryException.
		assertNull(UsernamePasswordHelper.getUsernamePassword(ks, "nobody", "guard".toCharArray()));
		assertThrows(UnrecoverableEntryException.class, () -> UsernamePasswordHelper.getUsernamePassword(ks, "joe", "bad".toCharArray()));
		assertThrows(UnrecoverableEntryException.class, () -> UsernamePasswordHelper.getUsernamePassword(ks, "aes", "guard".toCharArray()));
	}
}
