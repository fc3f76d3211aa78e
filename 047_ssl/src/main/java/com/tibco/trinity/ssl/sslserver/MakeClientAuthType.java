package com.tibco.trinity.ssl.sslserver;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>MakeClientAuthType</b></em>'.
 */
public enum MakeClientAuthType implements Enumerator {
	NONE(0, "None", "None"),
	REQUIRED(1, "Required", "Required"),
	OPTIONAL(2, "Optional", "Optional");

	public static final int NONE_VALUE = 0;

	public static final int REQUIRED_VALUE = 1;

	public static final int OPTIONAL_VALUE = 2;

	private static final MakeClientAuthType[] VALUES_ARRAY = new MakeClientAuthType[] { NONE, REQUIRED, OPTIONAL };

	public static final List<MakeClientAuthType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static MakeClientAuthType get(String literal) {
		for (MakeClientAuthType result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static MakeClientAuthType getByName(String name) {
		for (MakeClientAuthType result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static MakeClientAuthType get(int value) {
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
