package com.tibco.trinity.authn.siteminder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>SmHostConfFileLocationOption</b></em>'.
 * Literals as the runtime SiteMinder host configuration file options.
 */
public enum SmHostConfFileLocationOption implements Enumerator {
	USE_DEFAULT(0, "useDefault", "useDefault"),
	SPECIFY_CUSTOM_LOCATION(1, "specifyCustomLocation", "specifyCustomLocation"),
	AUTO_GENERATE(2, "autoGenerate", "autoGenerate");

	public static final int USE_DEFAULT_VALUE = 0;

	public static final int SPECIFY_CUSTOM_LOCATION_VALUE = 1;

	public static final int AUTO_GENERATE_VALUE = 2;

	private static final SmHostConfFileLocationOption[] VALUES_ARRAY = new SmHostConfFileLocationOption[] { USE_DEFAULT, SPECIFY_CUSTOM_LOCATION, AUTO_GENERATE };

	public static final List<SmHostConfFileLocationOption> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static SmHostConfFileLocationOption get(String literal) {
		for (SmHostConfFileLocationOption result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static SmHostConfFileLocationOption getByName(String name) {
		for (SmHostConfFileLocationOption result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static SmHostConfFileLocationOption get(int value) {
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

	@Override
	public String toString() {
		return literal;
	}
} //SmHostConfFileLocationOption
