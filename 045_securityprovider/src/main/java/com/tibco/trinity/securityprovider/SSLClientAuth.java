/*
 * Maps the three client-authentication settings to EMF enumerator literals. Each constant carries
 * an int value, a name and a literal, and the name and literal are the same string. get turns a
 * stored literal back into a constant, and toString returns the literal, so the two round-trip.
 */
package com.tibco.trinity.securityprovider;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>SSLClientAuth</b></em>'.
 * Literals as the runtime's SSLClientAuth constants.
 */
public enum SSLClientAuth implements Enumerator {
	NONE(0, "none", "none"),
	REQUIRED(1, "required", "required"),
	OPTIONAL(2, "optional", "optional");

	private static final SSLClientAuth[] VALUES_ARRAY = new SSLClientAuth[] { NONE, REQUIRED, OPTIONAL };

	/**
	 * Case-sensitive linear scan over toString(); an unknown literal or null gives null rather
	 * than throwing.
	 */
	public static SSLClientAuth get(String literal) {
		for (SSLClientAuth result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private SSLClientAuth(int value, String name, String literal) {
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
} //SSLClientAuth
