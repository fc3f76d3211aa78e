package com.tibco.trinity.runtime.base.sspi;

/* ====================================================================== *\
   !!!!! WARNING !!!!!
   The short names of the providers are exposed in many APIs.
   CHANGING THEM WILL BREAK BINARY COMPATIBILITY!
   You have been warned.
\* ====================================================================== */

/**
 * Informal enumeration of known provider names (short names) and
 * their class names as derived from the provider name.
 *
 * <p>
 * These provider names are used widely thorough the runtime and APIs, so they
 * should never be changed - they are basically an
 * informal enumeration. Class names are derived from these provider names.
 *
 */
public enum ProviderNames {
	/* ====================================================================== */
	/* CREDENTIAL PROVIDERS */
	/* ====================================================================== */
	trinity("credential"),
	keystore("credential"),
	password("credential"),
	/* ====================================================================== */
	/* AUTHN PROVIDERS */
	/* ====================================================================== */
	ldap("authn"),
	xml("authn"),
	tivoli("authn"),
	siteminder("authn"),
	x509("authn"),
	wss("authn"),
	saml("authn"),
	legacy("authn"),
	kerberos("authn"),
	/**
	 * db and dbrealm share the class name "db". Only their runtime type makes the full names
	 * differ.
	 */
	db("authn", "com.tibco.trinity.realm.core.provider.", "db"),
	sample("authn"),
	/* ====================================================================== */
	/* IDENTITY PROVIDERS */
	/* ====================================================================== */
	subject("identity"),
	trust("identity"),
	/* ====================================================================== */
	/* REALM PROVIDERS */
	/* ====================================================================== */
	ldaprealm("realm",  "com.tibco.trinity.realm.core.provider.", "ldap"),
	dbrealm("realm", "com.tibco.trinity.realm.core.provider.", "db"),
	xmlrealm("realm", "com.tibco.trinity.realm.core.provider.", "xml"),
	/**
	 * Although listed among the realm providers, jdbc has runtime type "authn" and is returned by
	 * getAuthNProviderNames.
	 */
	jdbc("authn", "com.tibco.trinity.realm.core.provider.", "jdbc"),
	jdbcrealm("realm", "com.tibco.trinity.realm.core.provider.", "jdbc")
	/* ====================================================================== */
	;

	/**
	 * Get a list of all authn provider names.
	 *
	 * @return An array of all authn provider names.
	 */
	public static String[] getAuthNProviderNames() {
		// These arrays hold full class names and are built by hand rather than from values(), so a
		// new constant must also be added to the matching getter.
		return new String[] {sample.toString(), ldap.toString(), xml.toString(), tivoli.toString(), siteminder.toString(), x509.toString(), wss.toString(), saml.toString(), kerberos.toString(), legacy.toString(), db.toString(), jdbc.toString()};
	}

	/**
	 * Get a list of all credential provider names.
	 *
	 * @return An array of all credential provider names.
	 */
	public static String[] getCredentialProviderNames() {
		return new String[] {keystore.toString(), password.toString(), trinity.toString()};
	}

	/**
	 * Get a list of all identity provider names.
	 *
	 * @return An array of all identity provider names.
	 */
	public static String[] getIdentityProviderNames() {
		return new String[] {trust.toString(), subject.toString()};
	}

	/**
	 * Get a list of all realm provider names.
	 *
	 * @return An array of all realm provider names.
	 */
	public static String[] getRealmProviderNames() {
		return new String[] {dbrealm.toString(), ldaprealm.toString(), jdbcrealm.toString(), xmlrealm.toString()};
	}

	/* ====================================================================== */

	/**
	 * The full name is the name you would type into the class name field in Java
	 * to get the available instance.
	 */
	private final String fullName;

	/**
	 * @param runtimeType
	 *            The runtime type this enum belongs under, used as the
	 *            package segment of the class name.
	 */

	private ProviderNames(final String runtimeType) {
		// Providers without explicit package details live under
		// com.tibco.trinity.runtime.base.provider and use the enum name as their class name.
		this(runtimeType, "com.tibco.trinity.runtime.base.provider.", null);
	}

	/**
	 * @param runtimeType
	 *            The runtime type this enum belongs under, used as the
	 *            package segment of the class name.
	 * @param basePackagePrefix
	 *            The prefix of the packages containing the provider classes.
	 *            Includes a terminating dot.
	 * @param className
	 *            The last part of the full name; the enum name is used if null.
	 */
	private ProviderNames(final String runtimeType, final String basePackagePrefix, final String className) {
		// basePackagePrefix must end with a dot. For example, ldap gives
		// "com.tibco.trinity.runtime.base.provider.authn.ldap", and ldaprealm gives
		// "com.tibco.trinity.realm.core.provider.realm.ldap".
		this.fullName = new StringBuilder(String.valueOf(basePackagePrefix)).append(runtimeType).append(".").append(className == null ? name() : className).toString();
	}

	@Override
	public String toString() {
		// Returns the full class name, not the short name. Use name() for the short name, since
		// valueOf(toString()) does not round-trip.
		return fullName;
	}

}
