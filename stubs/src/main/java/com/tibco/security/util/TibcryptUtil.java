/*
 * Stand-in for the vendor's crypto utility (not served by any registry): wipes secrets, compares names.
 */
package com.tibco.security.util;

import java.util.Arrays;

public final class TibcryptUtil
{
	private TibcryptUtil()
	{
	}

	public static void wipe(char[] secret)
	{
		if (secret != null)
			Arrays.fill(secret, '\0');
	}

	public static boolean equalsIgnoreAsciiCase(String a, String b)
	{
		if (a == null || b == null)
			return a == b;
		if (a.length() != b.length())
			return false;
		for (int i = 0; i < a.length(); i++)
		{
			char x = a.charAt(i), y = b.charAt(i);
			if (x >= 'A' && x <= 'Z')
				x += 'a' - 'A';
			if (y >= 'A' && y <= 'Z')
				y += 'a' - 'A';
			if (x != y)
				return false;
		}
		return true;
	}
}
