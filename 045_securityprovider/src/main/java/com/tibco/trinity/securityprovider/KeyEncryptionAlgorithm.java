/*
 * Fixed set of six key encryption algorithm constants implementing the EMF Enumerator contract,
 * each holding an integer value, a name and a literal that are identical text. Callers resolve a
 * constant from its literal, its name or its integer, and get null when nothing matches. The
 * private VALUES_ARRAY feeds the string scans, and the public VALUES list wraps it read-only in
 * declaration order.
 */
package com.tibco.trinity.securityprovider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum KeyEncryptionAlgorithm implements Enumerator {

  RSA15                                                 (0, "RSA15",                                                 "RSA15"),
  RSAOEP                                                (1, "RSAOEP",                                                "RSAOEP"),
  AES_128                                               (2, "AES_128",                                               "AES_128"),
  AES_192                                               (3, "AES_192",                                               "AES_192"),
  AES_256                                               (4, "AES_256",                                               "AES_256"),
  TRIPLEDES                                             (5, "TRIPLEDES",                                             "TRIPLEDES");

  /**
   * Walks VALUES_ARRAY in order comparing toString(), which is the literal, with case-sensitive
   * equals. get("AES_128") matches at index 2, but "AES 128" with a space matches nothing and
   * returns null, as does a null argument.
   */
  public static KeyEncryptionAlgorithm get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      KeyEncryptionAlgorithm result = VALUES_ARRAY[i];
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Mirrors get(String) using getName(); since names and literals coincide for every constant, the
   * two lookups return the same results.
   */
  public static KeyEncryptionAlgorithm getByName(String name) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      KeyEncryptionAlgorithm result = VALUES_ARRAY[i];
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Switches on the compile-time *_VALUE constants, which run 0 to 5 in declaration order. So
   * get(5) gives TRIPLEDES, and get(-1) or get(6) returns null.
   */
  public static KeyEncryptionAlgorithm get(int value) {
    switch (value) {
      case RSA15_VALUE: return RSA15;
      case RSAOEP_VALUE: return RSAOEP;
      case AES_128_VALUE: return AES_128;
      case AES_192_VALUE: return AES_192;
      case AES_256_VALUE: return AES_256;
      case TRIPLEDES_VALUE: return TRIPLEDES;
    }
    return null;
  }

  /**
   * The '<em><b>RSA15</b></em>' literal value.
   * @see #RSA15
   */
  public static final int RSA15_VALUE = 0;

  /**
   * The '<em><b>RSAOEP</b></em>' literal value.
   * @see #RSAOEP
   */
  public static final int RSAOEP_VALUE = 1;

  /**
   * The '<em><b>AES 128</b></em>' literal value.
   * @see #AES_128
   */
  public static final int AES_128_VALUE = 2;

  /**
   * The '<em><b>AES 192</b></em>' literal value.
   * @see #AES_192
   */
  public static final int AES_192_VALUE = 3;

  /**
   * The '<em><b>AES 256</b></em>' literal value.
   * @see #AES_256
   */
  public static final int AES_256_VALUE = 4;

  /**
   * The '<em><b>TRIPLEDES</b></em>' literal value.
   * @see #TRIPLEDES
   */
  public static final int TRIPLEDES_VALUE = 5;

  /**
   * An array of all the '<em><b>Key Encryption Algorithm</b></em>' enumerators.
   */
  private static final KeyEncryptionAlgorithm[] VALUES_ARRAY =
    new KeyEncryptionAlgorithm[] {
      RSA15,
      RSAOEP,
      AES_128,
      AES_192,
      AES_256,
      TRIPLEDES,
    };

  /**
   * A public read-only list of all the '<em><b>Key Encryption Algorithm</b></em>' enumerators.
   */
  public static final List<KeyEncryptionAlgorithm> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Immutable per-constant data read by the Enumerator getters; literal doubles as the toString()
   * result used by the string lookup.
   */
  private final int value;
  private final String name;
  private final String literal;

  private KeyEncryptionAlgorithm(int value, String name, String literal) {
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
} //KeyEncryptionAlgorithm
