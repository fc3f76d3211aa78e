/*
 * Stand-in for the vendor's crypto utility (not served by any registry): wipes secrets.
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
}
