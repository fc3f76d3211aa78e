/*
 * Holds one Locale per thread. set ignores null, and get returns null on a thread until set stores
 * a locale.
 */
package com.tibco.trinity.realm.core.provider.jdbc;

import java.util.Locale;

public class LocaleThreadLocal {

	private static final ThreadLocal<Locale> LOCALE = new ThreadLocal<Locale>();

	public static void set(Locale locale) {
		if (locale != null) {
			LOCALE.set(locale);
		}
	}

	public static Locale get() {
		return (LOCALE.get());
	}

}
