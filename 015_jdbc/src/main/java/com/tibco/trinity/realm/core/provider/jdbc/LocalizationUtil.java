/*
 * Turns BundleMessage entries into text, with overloads for no arguments, one to four arguments,
 * or an argument array. Overloads given a Locale pass it straight to format. The argument-taking
 * overloads without one read the calling thread's locale from LocaleThreadLocal and fall back to
 * format without a locale when none was set.
 */
package com.tibco.trinity.realm.core.provider.jdbc;

import com.tibco.neo.localized.BundleMessage;

import java.util.Locale;

public class LocalizationUtil {
	/**
	 * Unlike the argument-taking overloads, this one never reads LocaleThreadLocal, so a locale
	 * set on the thread has no effect on messages without arguments.
	 */
	public static String getLocalizedMessage(BundleMessage bundleMessage) {
		return bundleMessage.format();
	}

	public static String getLocalizedMessage(Locale locale, BundleMessage bundleMessage) {
		return bundleMessage.format(locale);
	}

	/**
	 * Example: after LocaleThreadLocal.set(Locale.FRENCH) on this thread, this calls
	 * format(Locale.FRENCH, o1); on a thread where nothing was set, it calls format(o1).
	 */
	public static String getLocalizedMessage(BundleMessage bundleMessage, Object o1) {
		Locale locale = LocaleThreadLocal.get();
		if (locale != null) {
			return bundleMessage.format(locale, o1);
		}
		return bundleMessage.format(o1);
	}

	/**
	 * Explicit-locale overloads ignore LocaleThreadLocal entirely, and a null locale is handed to
	 * format as is.
	 */
	public static String getLocalizedMessage(Locale locale, BundleMessage bundleMessage, Object o1) {
		return bundleMessage.format(locale, o1);
	}

	public static String getLocalizedMessage(BundleMessage bundleMessage, Object o1, Object o2) {
		Locale locale = LocaleThreadLocal.get();
		if (locale != null) {
			return bundleMessage.format(locale, o1, o2);
		}
		return bundleMessage.format(o1, o2);
	}

	public static String getLocalizedMessage(Locale locale, BundleMessage bundleMessage, Object o1, Object o2) {
		return bundleMessage.format(locale, o1, o2);
	}

	public static String getLocalizedMessage(BundleMessage bundleMessage, Object o1, Object o2, Object o3) {
		Locale locale = LocaleThreadLocal.get();
		if (locale != null) {
			return bundleMessage.format(locale, o1, o2, o3);
		}
		return bundleMessage.format(o1, o2, o3);
	}

	public static String getLocalizedMessage(Locale locale, BundleMessage bundleMessage, Object o1, Object o2, Object o3) {
		return bundleMessage.format(locale, o1, o2, o3);
	}

	public static String getLocalizedMessage(BundleMessage bundleMessage, Object o1, Object o2, Object o3, Object o4) {
		Locale locale = LocaleThreadLocal.get();
		if (locale != null) {
			return bundleMessage.format(locale, o1, o2, o3, o4);
		}
		return bundleMessage.format(o1, o2, o3, o4);
	}

	public static String getLocalizedMessage(Locale locale, BundleMessage bundleMessage, Object o1, Object o2, Object o3, Object o4) {
		return bundleMessage.format(locale, o1, o2, o3, o4);
	}

	/**
	 * The array form uses the same thread-locale lookup and passes the list to format as given.
	 */
	public static String getLocalizedMessage(BundleMessage bundleMessage, Object[] list) {
		Locale locale = LocaleThreadLocal.get();
		if (locale != null) {
			return bundleMessage.format(locale, list);
		}
		return bundleMessage.format(list);
	}

	public static String getLocalizedMessage(Locale locale, BundleMessage bundleMessage, Object[] list) {
		return bundleMessage.format(locale, list);
	}

}
