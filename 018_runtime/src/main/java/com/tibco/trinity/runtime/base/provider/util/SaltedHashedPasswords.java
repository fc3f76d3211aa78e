/*
 * Deprecated subclass whose static methods forward to the same-named static methods of the
 * credentialserver SaltedHashedPasswords parent, passing every argument unchanged and returning
 * its result. Only the SHA1 name constant is defined here.
 */
package com.tibco.trinity.runtime.base.provider.util;

import java.security.NoSuchAlgorithmException;

@Deprecated
public class SaltedHashedPasswords
	extends com.tibco.trinity.server.credentialserver.common.util.SaltedHashedPasswords {

	public static final String SHA1 = "SHA1";

	/**
	 * Static methods are hidden, not overridden, so calls made through this class name resolve
	 * here and then delegate.
	 */
	@Deprecated
	public static String generateHash(char[] password, String existingPwdHash)
		throws NoSuchAlgorithmException {
		return com.tibco.trinity.server.credentialserver.common.util.SaltedHashedPasswords.generateHash(
			password, existingPwdHash);
	}

	@Deprecated
	public static boolean isValid(char[] password, byte[] existingHash) throws NoSuchAlgorithmException {
        return com.tibco.trinity.server.credentialserver.common.util.SaltedHashedPasswords.isValid(
            password, existingHash);
    }

	@Deprecated
	public static boolean isValidAuthPassword(char[] password, byte[] existingHash)
		throws NoSuchAlgorithmException {
		return com.tibco.trinity.server.credentialserver.common.util.SaltedHashedPasswords.isValidAuthPassword(
			password, existingHash);
	}

	/**
	 * retval is the caller's array, so anything the parent writes into it is seen by the caller.
	 */
	@Deprecated
	public static String splitLdapPwd(final byte[] strInByte, final byte[][] retval)
		throws NoSuchAlgorithmException {
		return com.tibco.trinity.server.credentialserver.common.util.SaltedHashedPasswords.splitLdapPwd(
			strInByte, retval);
	}

}
