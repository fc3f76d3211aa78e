/*
 * Stand-in for the vendor's localized message (not served by any registry): one key of a
 * properties bundle, formatted with java.text.MessageFormat. A key missing from the bundle
 * formats as "KEY [args]".
 */
package com.tibco.neo.localized;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class BundleMessage
{
	private final String		bundleName;
	private final String		key;
	private final ClassLoader	loader;

	public BundleMessage(String bundleName, String key, ClassLoader loader)
	{
		this.bundleName = bundleName;
		this.key = key;
		this.loader = loader;
	}

	public String getKey()
	{
		return key;
	}

	public String format(Object... args)
	{
		return format(Locale.getDefault(), args);
	}

	public String format(Locale locale, Object... args)
	{
		String pattern;
		try {
			pattern = ResourceBundle.getBundle(bundleName, locale, loader).getString(key);
		}
		catch (MissingResourceException e) {
			return args == null || args.length == 0 ? key : key + " " + Arrays.toString(args);
		}
		return new MessageFormat(pattern, locale).format(args == null ? new Object[0] : args);
	}

	@Override
	public String toString()
	{
		return format();
	}
}
