/*
 * Enumerates the signature algorithm choices as EMF enumerator literals, with values 0 to 17 in
 * declaration order and with name and literal both equal to the constant's own spelling.
 * VALUES_ARRAY fixes the search order for get, which maps a stored literal back to its constant.
 * toString gives the literal, so parsing and printing round-trip, and the factory uses both for
 * string conversion.
 */
package com.tibco.trinity.securityprovider;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>SignatureAlgorithm</b></em>'.
 */
public enum SignatureAlgorithm implements Enumerator {
	RSA_SHA1(0, "RSA_SHA1", "RSA_SHA1"),
	DSA_SHA1(1, "DSA_SHA1", "DSA_SHA1"),
	RSA_SHA256(2, "RSA_SHA256", "RSA_SHA256"),
	RSA_SHA384(3, "RSA_SHA384", "RSA_SHA384"),
	RSA_SHA512(4, "RSA_SHA512", "RSA_SHA512"),
	RSA_MD5(5, "RSA_MD5", "RSA_MD5"),
	RSA_RIPEMD160(6, "RSA_RIPEMD160", "RSA_RIPEMD160"),
	ECDSA_SHA1(7, "ECDSA_SHA1", "ECDSA_SHA1"),
	ECDSA_SHA224(8, "ECDSA_SHA224", "ECDSA_SHA224"),
	ECDSA_SHA256(9, "ECDSA_SHA256", "ECDSA_SHA256"),
	ECDSA_SHA384(10, "ECDSA_SHA384", "ECDSA_SHA384"),
	ECDSA_SHA512(11, "ECDSA_SHA512", "ECDSA_SHA512"),
	HMAC_SHA1(12, "HMAC_SHA1", "HMAC_SHA1"),
	HMAC_SHA256(13, "HMAC_SHA256", "HMAC_SHA256"),
	HMAC_SHA384(14, "HMAC_SHA384", "HMAC_SHA384"),
	HMAC_SHA512(15, "HMAC_SHA512", "HMAC_SHA512"),
	HMAC_MD5(16, "HMAC_MD5", "HMAC_MD5"),
	HMAC_RIPEMD(17, "HMAC_RIPEMD", "HMAC_RIPEMD");

	/**
	 * Lists the constants in the same order as their declared values, so a constant's index here
	 * equals getValue().
	 */
	private static final SignatureAlgorithm[] VALUES_ARRAY = new SignatureAlgorithm[] { RSA_SHA1, DSA_SHA1, RSA_SHA256, RSA_SHA384, RSA_SHA512, RSA_MD5, RSA_RIPEMD160, ECDSA_SHA1, ECDSA_SHA224, ECDSA_SHA256, ECDSA_SHA384, ECDSA_SHA512, HMAC_SHA1, HMAC_SHA256, HMAC_SHA384, HMAC_SHA512, HMAC_MD5, HMAC_RIPEMD };

	/**
	 * Exact, case-sensitive match: "RSA_SHA256" finds RSA_SHA256, while "rsa_sha256" or null gives
	 * null.
	 */
	public static SignatureAlgorithm get(String literal) {
		for (SignatureAlgorithm result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private SignatureAlgorithm(int value, String name, String literal) {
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
} //SignatureAlgorithm
