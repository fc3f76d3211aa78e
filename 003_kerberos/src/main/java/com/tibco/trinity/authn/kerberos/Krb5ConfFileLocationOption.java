package com.tibco.trinity.authn.kerberos;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Krb5ConfFileLocationOption</b></em>'.
 * Literals as the runtime KerberosConfiguration.Krb5ConfFileLocationOption constants.
 */
public enum Krb5ConfFileLocationOption implements Enumerator {
	USE_DEFAULT(0, "useDefault", "useDefault"),
	SPECIFY_CUSTOM_LOCATION(1, "specifyCustomLocation", "specifyCustomLocation"),
	AUTO_GENERATE(2, "autoGenerate", "autoGenerate");

	public static final int USE_DEFAULT_VALUE = 0;

	public static final int SPECIFY_CUSTOM_LOCATION_VALUE = 1;

	public static final int AUTO_GENERATE_VALUE = 2;

	private static final Krb5ConfFileLocationOption[] VALUES_ARRAY = new Krb5ConfFileLocationOption[] { USE_DEFAULT, SPECIFY_CUSTOM_LOCATION, AUTO_GENERATE };

	public static final List<Krb5ConfFileLocationOption> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static Krb5ConfFileLocationOption get(String literal) {
		for (Krb5ConfFileLocationOption result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static Krb5ConfFileLocationOption getByName(String name) {
		for (Krb5ConfFileLocationOption result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static Krb5ConfFileLocationOption get(int value) {
		switch (value) {
			case USE_DEFAULT_VALUE: return USE_DEFAULT;
			case SPECIFY_CUSTOM_LOCATION_VALUE: return SPECIFY_CUSTOM_LOCATION;
			case AUTO_GENERATE_VALUE: return AUTO_GENERATE;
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

	@Override
	public String toString() {
		return literal;
	}
} //Krb5ConfFileLocationOption
