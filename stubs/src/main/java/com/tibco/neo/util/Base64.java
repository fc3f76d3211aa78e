/*
 * Stand-in for the vendor's Base64 utility (not served by any registry); hands on to java.util.Base64.
 */
package com.tibco.neo.util;

public final class Base64
{
	private Base64()
	{
	}

	public static String encode(byte[] data)
	{
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decode(String data)
	{
		return java.util.Base64.getMimeDecoder().decode(data);
	}
}
