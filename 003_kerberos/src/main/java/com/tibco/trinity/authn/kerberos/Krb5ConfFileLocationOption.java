/*
 * Defines the three ways the Kerberos configuration file location can be chosen, each with an
 * integer value, a name and a literal. It also finds an option from its literal text.
 */
package com.tibco.trinity.authn.kerberos;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Krb5ConfFileLocationOption</b></em>'.
 * Literals as the runtime KerberosConfiguration.Krb5ConfFileLocationOption constants.
 */
public enum Krb5ConfFileLocationOption implements Enumerator {
	USE_DEFAULT(0, "useDefault", "useDefault"),
	SPECIFY_CUSTOM_LOCATION(1, "specifyCustomLocation", "specifyCustomLocation"),
	AUTO_GENERATE(2, "autoGenerate", "autoGenerate");

	private static final Krb5ConfFileLocationOption[] VALUES_ARRAY = new Krb5ConfFileLocationOption[] { USE_DEFAULT, SPECIFY_CUSTOM_LOCATION, AUTO_GENERATE };

	/**
	 * Compares the literal exactly, case included, through toString; "autoGenerate" gives
	 * AUTO_GENERATE, while "AutoGenerate", null or unknown text gives null.
	 */
	public static Krb5ConfFileLocationOption get(String literal) {
		for (Krb5ConfFileLocationOption result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private Krb5ConfFileLocationOption(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	/**
	 * get depends on this returning the literal rather than the constant name, so changing it
	 * breaks every lookup.
	 */
	@Override
	public String toString() {
		return literal;
	}
} //Krb5ConfFileLocationOption
