/*
 * Stand-in for the vendor's password obfuscation engine (not served by any registry), with a
 * reversible scheme of its own: the prefix "#!!" (which both the "#!" check of ObfuscationHelper
 * and the "#?!" check of the login modules accept), then the Base64 of the UTF-8 text XORed with
 * a fixed mask. It hides a configured secret from a casual reader; it is no encryption.
 */
package com.tibco.security;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

public final class ObfuscationEngine
{
	private static final String	PREFIX	= "#!!";
	private static final byte[]	MASK	= "obfuscated-secret".getBytes(StandardCharsets.US_ASCII);

	private ObfuscationEngine()
	{
	}

	public static boolean hasEncryptionPrefix(String value) throws AXSecurityException
	{
		return value != null && value.startsWith(PREFIX);
	}

	public static String encrypt(char[] clear) throws AXSecurityException
	{
		ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(clear));
		byte[] bytes = new byte[buffer.remaining()];
		buffer.get(bytes);
		mask(bytes);
		return PREFIX + Base64.getEncoder().encodeToString(bytes);
	}

	public static char[] decrypt(String obfuscated) throws AXSecurityException
	{
		if (!hasEncryptionPrefix(obfuscated))
			throw new AXSecurityException("value is not obfuscated");
		byte[] bytes;
		try {
			bytes = Base64.getDecoder().decode(obfuscated.substring(PREFIX.length()));
		}
		catch (IllegalArgumentException e) {
			throw new AXSecurityException("obfuscated value is malformed", e);
		}
		mask(bytes);
		try {
			CharBuffer chars = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes));
			return Arrays.copyOf(chars.array(), chars.limit());
		}
		catch (CharacterCodingException e) {
			throw new AXSecurityException("obfuscated value is malformed", e);
		}
		finally {
			Arrays.fill(bytes, (byte) 0);
		}
	}

	private static void mask(byte[] bytes)
	{
		for (int i = 0; i < bytes.length; i++)
			bytes[i] ^= MASK[i % MASK.length];
	}
}
