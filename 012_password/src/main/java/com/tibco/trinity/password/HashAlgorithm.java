/*
 * Defines the four hash algorithm choices as an EMF enumerator, each carrying an integer value, a
 * name and a literal, which here are the same text. Lookups go by literal, by name or by integer
 * value, and each returns null when nothing matches.
 */
package com.tibco.trinity.password;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum HashAlgorithm implements Enumerator {
    SHA1_LITERAL(0, "SHA1", "SHA1"), SHA256_LITERAL(1, "SHA256", "SHA256"), SHA384_LITERAL(2, "SHA384", "SHA384"), SHA512_LITERAL(3, "SHA512", "SHA512");

    public static final String copyright = "Example Corp. 2009";

    /**
     * Integer codes equal to each constant's value; being compile-time constants, they serve as
     * the case labels in get(int).
     */
    public static final int SHA1 = 0;

    public static final int SHA256 = 1;

    public static final int SHA384 = 2;

    public static final int SHA512 = 3;

    private static final HashAlgorithm[] VALUES_ARRAY = new HashAlgorithm[] {
        SHA1_LITERAL, SHA256_LITERAL, SHA384_LITERAL, SHA512_LITERAL
    };

    /**
     * Read-only list over the same array in declaration order; any attempt to modify it throws
     * UnsupportedOperationException.
     */
    public static final List<HashAlgorithm> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Compares against toString(), which returns the literal, so get("SHA256") yields
     * SHA256_LITERAL; matching is case-sensitive, so "sha256" or a null argument returns null.
     */
    public static HashAlgorithm get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            HashAlgorithm result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    public static HashAlgorithm getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            HashAlgorithm result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Maps codes 0 to 3 back to constants, for example 2 gives SHA384_LITERAL; any other value,
     * such as -1 or 4, falls through to null.
     */
    public static HashAlgorithm get(int value) {
        switch (value) {
            case SHA1:
                return SHA1_LITERAL;
            case SHA256:
                return SHA256_LITERAL;
            case SHA384:
                return SHA384_LITERAL;
            case SHA512:
                return SHA512_LITERAL;
        }
        return null;
    }

    private final int value;

    private final String name;

    private final String literal;

    private HashAlgorithm(int value, String name, String literal) {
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
}
