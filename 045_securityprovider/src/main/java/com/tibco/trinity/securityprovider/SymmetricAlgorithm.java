/*
 * Enumerates the four symmetric algorithm choices as EMF enumerator literals whose name and
 * literal match the constant's spelling. get parses a literal by scanning VALUES_ARRAY and
 * toString prints it back, which is how the factory converts these values to and from text.
 */
package com.tibco.trinity.securityprovider;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>SymmetricAlgorithm</b></em>'.
 */
public enum SymmetricAlgorithm implements Enumerator {
	AES_128(0, "AES_128", "AES_128"),
	AES_192(1, "AES_192", "AES_192"),
	AES_256(2, "AES_256", "AES_256"),
	TRIPLE_DES(3, "TRIPLE_DES", "TRIPLE_DES");

	private static final SymmetricAlgorithm[] VALUES_ARRAY = new SymmetricAlgorithm[] { AES_128, AES_192, AES_256, TRIPLE_DES };

	/**
	 * Returns null for an unmatched or null literal; callers decide whether that is an error.
	 */
	public static SymmetricAlgorithm get(String literal) {
		for (SymmetricAlgorithm result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private SymmetricAlgorithm(int value, String name, String literal) {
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
} //SymmetricAlgorithm
