package com.tibco.trinity.securityprovider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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

	public static final int RSA_SHA1_VALUE = 0;

	public static final int DSA_SHA1_VALUE = 1;

	public static final int RSA_SHA256_VALUE = 2;

	public static final int RSA_SHA384_VALUE = 3;

	public static final int RSA_SHA512_VALUE = 4;

	public static final int RSA_MD5_VALUE = 5;

	public static final int RSA_RIPEMD160_VALUE = 6;

	public static final int ECDSA_SHA1_VALUE = 7;

	public static final int ECDSA_SHA224_VALUE = 8;

	public static final int ECDSA_SHA256_VALUE = 9;

	public static final int ECDSA_SHA384_VALUE = 10;

	public static final int ECDSA_SHA512_VALUE = 11;

	public static final int HMAC_SHA1_VALUE = 12;

	public static final int HMAC_SHA256_VALUE = 13;

	public static final int HMAC_SHA384_VALUE = 14;

	public static final int HMAC_SHA512_VALUE = 15;

	public static final int HMAC_MD5_VALUE = 16;

	public static final int HMAC_RIPEMD_VALUE = 17;

	private static final SignatureAlgorithm[] VALUES_ARRAY = new SignatureAlgorithm[] { RSA_SHA1, DSA_SHA1, RSA_SHA256, RSA_SHA384, RSA_SHA512, RSA_MD5, RSA_RIPEMD160, ECDSA_SHA1, ECDSA_SHA224, ECDSA_SHA256, ECDSA_SHA384, ECDSA_SHA512, HMAC_SHA1, HMAC_SHA256, HMAC_SHA384, HMAC_SHA512, HMAC_MD5, HMAC_RIPEMD };

	public static final List<SignatureAlgorithm> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static SignatureAlgorithm get(String literal) {
		for (SignatureAlgorithm result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static SignatureAlgorithm getByName(String name) {
		for (SignatureAlgorithm result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static SignatureAlgorithm get(int value) {
		switch (value) {
			case RSA_SHA1_VALUE: return RSA_SHA1;
			case DSA_SHA1_VALUE: return DSA_SHA1;
			case RSA_SHA256_VALUE: return RSA_SHA256;
			case RSA_SHA384_VALUE: return RSA_SHA384;
			case RSA_SHA512_VALUE: return RSA_SHA512;
			case RSA_MD5_VALUE: return RSA_MD5;
			case RSA_RIPEMD160_VALUE: return RSA_RIPEMD160;
			case ECDSA_SHA1_VALUE: return ECDSA_SHA1;
			case ECDSA_SHA224_VALUE: return ECDSA_SHA224;
			case ECDSA_SHA256_VALUE: return ECDSA_SHA256;
			case ECDSA_SHA384_VALUE: return ECDSA_SHA384;
			case ECDSA_SHA512_VALUE: return ECDSA_SHA512;
			case HMAC_SHA1_VALUE: return HMAC_SHA1;
			case HMAC_SHA256_VALUE: return HMAC_SHA256;
			case HMAC_SHA384_VALUE: return HMAC_SHA384;
			case HMAC_SHA512_VALUE: return HMAC_SHA512;
			case HMAC_MD5_VALUE: return HMAC_MD5;
			case HMAC_RIPEMD_VALUE: return HMAC_RIPEMD;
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
