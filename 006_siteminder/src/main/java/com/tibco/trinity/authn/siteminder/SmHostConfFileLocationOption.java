/*
 * Defines the three ways the SiteMinder host configuration file location can be chosen, each with
 * an integer value, a name and a literal. It also finds an option from its literal text.
 */
package com.tibco.trinity.authn.siteminder;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>SmHostConfFileLocationOption</b></em>'.
 * Literals as the runtime SiteMinder host configuration file options.
 */
public enum SmHostConfFileLocationOption implements Enumerator {
	USE_DEFAULT(0, "useDefault", "useDefault"),
	SPECIFY_CUSTOM_LOCATION(1, "specifyCustomLocation", "specifyCustomLocation"),
	AUTO_GENERATE(2, "autoGenerate", "autoGenerate");

	private static final SmHostConfFileLocationOption[] VALUES_ARRAY = new SmHostConfFileLocationOption[] { USE_DEFAULT, SPECIFY_CUSTOM_LOCATION, AUTO_GENERATE };

	/**
	 * Compares the literal exactly, case included, through toString; "useDefault" gives
	 * USE_DEFAULT, while "USE_DEFAULT", null or unknown text gives null.
	 */
	public static SmHostConfFileLocationOption get(String literal) {
		for (SmHostConfFileLocationOption result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private SmHostConfFileLocationOption(int value, String name, String literal) {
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
} //SmHostConfFileLocationOption
