/*
 * Enumerates the cipher strength choices as EMF enumerator literals. get scans VALUES_ARRAY for
 * the constant whose literal equals the given text, and toString prints the literal, giving the
 * factory its text conversion.
 */
package com.tibco.trinity.securityprovider;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>WSSCipherStrength</b></em>'.
 * Same literals and values as {@link SSLCipherStrength}, for WS-Security.
 */
public enum WSSCipherStrength implements Enumerator {
	/**
	 * Declaration order differs from value order. This constant is first, so its ordinal() is 0
	 * but its getValue() is 1, and ALL_CIPHERS has ordinal 1 and value 0; code that needs the
	 * model's integer must use getValue().
	 */
	NO_EXPORTABLE_CIPHERS(1, "NoExportableCiphers", "NoExportableCiphers"),
	ALL_CIPHERS(0, "AllCiphers", "AllCiphers"),
	AT_LEAST128_BIT(2, "AtLeast128Bit", "AtLeast128Bit"),
	MORE_THAN128_BIT(3, "MoreThan128Bit", "MoreThan128Bit"),
	AT_LEAST256_BIT(4, "AtLeast256Bit", "AtLeast256Bit"),
	FIPS_CIPHERS(5, "FIPSCiphers", "FIPSCiphers"),
	EXPLICIT_CIPHERS(6, "ExplicitCiphers", "ExplicitCiphers");

	private static final WSSCipherStrength[] VALUES_ARRAY = new WSSCipherStrength[] { NO_EXPORTABLE_CIPHERS, ALL_CIPHERS, AT_LEAST128_BIT, MORE_THAN128_BIT, AT_LEAST256_BIT, FIPS_CIPHERS, EXPLICIT_CIPHERS };

	public static WSSCipherStrength get(String literal) {
		for (WSSCipherStrength result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private WSSCipherStrength(int value, String name, String literal) {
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
} //WSSCipherStrength
