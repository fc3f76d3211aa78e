/*
 * Defines the three client authentication modes as an EMF enumerator. Each has an integer value 0
 * to 2 and a name equal to its literal.
 */
package com.tibco.trinity.ssl.sslserver;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>MakeClientAuthType</b></em>'.
 */
public enum MakeClientAuthType implements Enumerator {
	NONE(0, "None", "None"),
	REQUIRED(1, "Required", "Required"),
	OPTIONAL(2, "Optional", "Optional");

	private static final MakeClientAuthType[] VALUES_ARRAY = new MakeClientAuthType[] { NONE, REQUIRED, OPTIONAL };

	/**
	 * Lookup goes by literal, through toString. It is case-sensitive: "required" finds nothing,
	 * while "Required" returns REQUIRED. An unknown string or null returns null rather than
	 * throwing.
	 */
	public static MakeClientAuthType get(String literal) {
		for (MakeClientAuthType result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private MakeClientAuthType(int value, String name, String literal) {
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
} //MakeClientAuthType
