/*
 * Stand-in for the vendor's password hasher (not served by any registry): PBKDF2 through the JDK's
 * SecretKeyFactory when the algorithm name starts with PBKDF2 (key as long as its HMAC), else the
 * named MessageDigest over salt and UTF-8 password, repeated on its own output. Callers declare no
 * checked exceptions, so failures come back unchecked.
 */
package com.tibco.security;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class Hasher
{
	private static final String	PBKDF2	= "PBKDF2";

	private Hasher()
	{
	}

	public static byte[] generateHash(int iterations, byte[] salt, String algorithm, char[] password)
	{
		try {
			if (algorithm.startsWith(PBKDF2)) {
				int keyBits = Mac.getInstance(algorithm.substring(PBKDF2.length() + "With".length())).getMacLength() * 8;
				PBEKeySpec spec = new PBEKeySpec(password, salt, iterations, keyBits);
				try {
					return SecretKeyFactory.getInstance(algorithm).generateSecret(spec).getEncoded();
				}
				finally {
					spec.clearPassword();
				}
			}
			MessageDigest digest = MessageDigest.getInstance(algorithm);
			ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(password));
			byte[] bytes = Arrays.copyOf(buffer.array(), buffer.limit());
			Arrays.fill(buffer.array(), (byte) 0);
			digest.update(salt);
			byte[] hash = digest.digest(bytes);
			Arrays.fill(bytes, (byte) 0);
			for (int i = 1; i < iterations; i++)
				hash = digest.digest(hash);
			return hash;
		}
		catch (GeneralSecurityException e) {
			throw new IllegalArgumentException("cannot hash with " + algorithm, e);
		}
	}
}
