package com.tibco.trinity.runtime.base.provider.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility class used to pull out the one set of configuration settings
 * that may have been specified.
 *
 */
public enum ConfigurationUtils {
	/**
	 * These constant names are used through name() as the scope segment inside option keys.
	 */
	truststore, credentialstore, secretkeystore, privatekeystore, tcp;

	/**
	 * Remove all duplicate settings (settings that start with
	 * .<code>scope</code>.) and replace them with the version lacking the
	 * <code>scope</code>.
	 *
	 * @param options
	 *            The provider configuration options.
	 * @param scope
	 *            The prefixes to look in.
	 * @param filter
	 *            The scope to strip from matching keys.
	 * @return The new options.
	 */
	public static Map<String, ?> filterOptions(final Map<String, ?> options,
			String[] scope, ConfigurationUtils filter) {
		// Null options or a null filter returns the given map itself, not a copy.
		if (options == null || filter == null) { return options; }

		final HashMap<String, Object> m = new HashMap<String, Object>();
		// The original map is iterated while the copy is edited, so adding and removing keys never
		// disturbs the iteration.
		m.putAll(options);
		/*
		 * For each entry in the options map:
		 *
		 * test if it is a part of the scope, if it is then remove options not in
		 * scope
		 */
		for (final Map.Entry<String, ?> option : options.entrySet()) {
			/*
			 * Skip options that aren't a part of either scope
			 */
			if (matchesOption(option.getKey(), scope, filter.name())) {
				/*
				 * Replace the default option with the scope option. Hold onto
				 * the new, discard the old.
				 */
				m.put(
						option.getKey().replace(
								new StringBuilder(String.valueOf('.')).append(filter.name()).append('.').toString(),
								"."),
						option.getValue());
				// The scoped value replaces any existing unscoped setting. replace() strips every
				// ".scope." occurrence in the key, not only the first.
				m.remove(option.getKey());
			}
		}
		return m;
	}

	/**
	 * @param key
	 *            The key to test.
	 * @param scopes
	 *            The scopes to test.
	 * @param scope
	 *            The scope to look for.
	 * @return True if the key starts with one of the scopes directly followed
	 *         by ".scope.".
	 */
	static boolean matchesOption(final String key, final String[] scopes, final String scope) {
		final String searchString = new StringBuilder(String.valueOf('.')).append(scope).append('.').toString();
		for (final String scopePart : scopes) {
			// The scope prefix must be directly followed by ".scope.". For example,
			// "p.truststore.path" with scopes {"p"} and scope truststore matches.
			if (key.startsWith(scopePart)
					&& key.startsWith(searchString, scopePart.length())) { return true; }
		}
		return false;
	}
}
