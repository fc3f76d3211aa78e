/*
 * Enumerates four XML canonicalization choices as EMF enumerator literals, with values 0 to 3 in
 * declaration order. get and toString convert between a constant and its literal, which the
 * factory relies on when reading and writing these values as text.
 */
package com.tibco.trinity.securityprovider;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>XMLCanonicalization</b></em>'.
 */
public enum XMLCanonicalization implements Enumerator {
	EXCLUSIVE_NO_COMMENTS(0, "ExclusiveNoComments", "ExclusiveNoComments"),
	EXCLUSIVE_WITH_COMMENTS(1, "ExclusiveWithComments", "ExclusiveWithComments"),
	C14N(2, "C14N", "C14N"),
	/**
	 * The literal is mixed case, so get("C14NWithComments") matches but "c14nwithcomments" returns
	 * null.
	 */
	C14N_WITH_COMMENTS(3, "C14NWithComments", "C14NWithComments");

	private static final XMLCanonicalization[] VALUES_ARRAY = new XMLCanonicalization[] { EXCLUSIVE_NO_COMMENTS, EXCLUSIVE_WITH_COMMENTS, C14N, C14N_WITH_COMMENTS };

	public static XMLCanonicalization get(String literal) {
		for (XMLCanonicalization result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private XMLCanonicalization(int value, String name, String literal) {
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
} //XMLCanonicalization
