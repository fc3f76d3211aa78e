package com.tibco.trinity.securityprovider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>SSLClientAuth</b></em>'.
 * Literals as the runtime's SSLClientAuth constants.
 */
public enum SSLClientAuth implements Enumerator {
	NONE(0, "none", "none"),
	REQUIRED(1, "required", "required"),
	OPTIONAL(2, "optional", "optional");

	public static final int NONE_VALUE = 0;

	public static final int REQUIRED_VALUE = 1;

	public static final int OPTIONAL_VALUE = 2;

	private static final SSLClientAuth[] VALUES_ARRAY = new SSLClientAuth[] { NONE, REQUIRED, OPTIONAL };

	public static final List<SSLClientAuth> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static SSLClientAuth get(String literal) {
		for (SSLClientAuth result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static SSLClientAuth getByName(String name) {
		for (SSLClientAuth result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static SSLClientAuth get(int value) {
		switch (value) {
			case NONE_VALUE: return NONE;
			case REQUIRED_VALUE: return REQUIRED;
			case OPTIONAL_VALUE: return OPTIONAL;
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
