/*
 * Fixed set of six digest algorithm constants exposed through the EMF Enumerator contract, each
 * carrying an integer value, a name and a literal that are the same text here. Lookups go three
 * ways: by literal (matched against toString), by name, and by integer through a switch on the
 * *_VALUE constants. Each lookup returns null rather than throwing when nothing matches.
 * VALUES_ARRAY drives the two string scans and backs the read-only VALUES list.
 */
package com.tibco.trinity.securityprovider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum DigestAlgorithm implements Enumerator {

  SHA1                                                  (0, "SHA1",                                                  "SHA1"),
  SHA256                                                (1, "SHA256",                                                "SHA256"),
  SHA384                                                (2, "SHA384",                                                "SHA384"),
  SHA512                                                (3, "SHA512",                                                "SHA512"),
  MD5                                                   (4, "MD5",                                                   "MD5"),
  RIPEMD160                                             (5, "RIPEMD160",                                             "RIPEMD160");

  /**
   * Linear scan in declaration order comparing toString(), which returns the literal, with
   * case-sensitive equals. For example, get("SHA256") stops at index 1, while get("sha256") or a
   * null argument runs off the end and returns null.
   */
  public static DigestAlgorithm get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      DigestAlgorithm result = VALUES_ARRAY[i];
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Same scan as get(String) but compares getName(); because every name equals its literal here,
   * both lookups give the same answer for each constant.
   */
  public static DigestAlgorithm getByName(String name) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      DigestAlgorithm result = VALUES_ARRAY[i];
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Each integer value equals the constant's ordinal, so get(4) yields MD5. Any value outside 0 to
   * 5 matches no case and returns null.
   */
  public static DigestAlgorithm get(int value) {
    switch (value) {
      case SHA1_VALUE: return SHA1;
      case SHA256_VALUE: return SHA256;
      case SHA384_VALUE: return SHA384;
      case SHA512_VALUE: return SHA512;
      case MD5_VALUE: return MD5;
      case RIPEMD160_VALUE: return RIPEMD160;
    }
    return null;
  }

  /**
   * The '<em><b>SHA1</b></em>' literal value.
   * @see #SHA1
   */
  public static final int SHA1_VALUE = 0;

  /**
   * The '<em><b>SHA256</b></em>' literal value.
   * @see #SHA256
   */
  public static final int SHA256_VALUE = 1;

  /**
   * The '<em><b>SHA384</b></em>' literal value.
   * @see #SHA384
   */
  public static final int SHA384_VALUE = 2;

  /**
   * The '<em><b>SHA512</b></em>' literal value.
   * @see #SHA512
   */
  public static final int SHA512_VALUE = 3;

  /**
   * The '<em><b>MD5</b></em>' literal value.
   * @see #MD5
   */
  public static final int MD5_VALUE = 4;

  /**
   * The '<em><b>RIPEMD160</b></em>' literal value.
   * @see #RIPEMD160
   */
  public static final int RIPEMD160_VALUE = 5;

  /**
   * An array of all the '<em><b>Digest Algorithm</b></em>' enumerators.
   */
  private static final DigestAlgorithm[] VALUES_ARRAY =
    new DigestAlgorithm[] {
      SHA1,
      SHA256,
      SHA384,
      SHA512,
      MD5,
      RIPEMD160,
    };

  /**
   * A public read-only list of all the '<em><b>Digest Algorithm</b></em>' enumerators.
   */
  public static final List<DigestAlgorithm> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Backing data for the Enumerator getters; toString() returns literal, so the string lookup
   * above depends on this field.
   */
  private final int value;
  private final String name;
  private final String literal;

  private DigestAlgorithm(int value, String name, String literal) {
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
} //DigestAlgorithm
