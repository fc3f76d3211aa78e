package com.tibco.trinity.securityprovider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * EMF enumerator for cipher strength. Declaration order differs from value order:
 * NO_EXPORTABLE_CIPHERS comes first with value 1 and ALL_CIPHERS second with value 0, so ordinal()
 * and getValue() disagree for those two. Use getValue() and get(int) for stored integers.
 */
public enum SSLCipherStrength implements Enumerator {

  NO_EXPORTABLE_CIPHERS(1, "NoExportableCiphers", "NoExportableCiphers"),
  ALL_CIPHERS(0, "AllCiphers", "AllCiphers"),
  AT_LEAST128_BIT(2, "AtLeast128Bit", "AtLeast128Bit"),
  MORE_THAN128_BIT(3, "MoreThan128Bit", "MoreThan128Bit"),
  AT_LEAST256_BIT(4, "AtLeast256Bit", "AtLeast256Bit"),
  FIPS_CIPHERS(5, "FIPSCiphers", "FIPSCiphers"),
  EXPLICIT_CIPHERS(6, "ExplicitCiphers", "ExplicitCiphers");

  /**
   * Literals are camel-case, such as "AtLeast128Bit", unlike the Java identifiers. So
   * get("AT_LEAST128_BIT") returns null, while valueOf accepts that string and rejects the
   * literal. Unknown or null input returns null.
   */
  public static SSLCipherStrength get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      SSLCipherStrength result = VALUES_ARRAY[i];
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  public static SSLCipherStrength getByName(String name) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      SSLCipherStrength result = VALUES_ARRAY[i];
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Lookup is by value: get(0) is ALL_CIPHERS, even though NO_EXPORTABLE_CIPHERS is first in
   * VALUES. Values outside 0..6 return null.
   */
  public static SSLCipherStrength get(int value) {
    switch (value) {
      case ALL_CIPHERS_VALUE: return ALL_CIPHERS;
      case NO_EXPORTABLE_CIPHERS_VALUE: return NO_EXPORTABLE_CIPHERS;
      case AT_LEAST128_BIT_VALUE: return AT_LEAST128_BIT;
      case MORE_THAN128_BIT_VALUE: return MORE_THAN128_BIT;
      case AT_LEAST256_BIT_VALUE: return AT_LEAST256_BIT;
      case FIPS_CIPHERS_VALUE: return FIPS_CIPHERS;
      case EXPLICIT_CIPHERS_VALUE: return EXPLICIT_CIPHERS;
    }
    return null;
  }

  /**
   * The '<em><b>NO EXPORTABLE CIPHERS</b></em>' literal value.
   * @see #NO_EXPORTABLE_CIPHERS
   */
  public static final int NO_EXPORTABLE_CIPHERS_VALUE = 1;

  /**
   * The '<em><b>ALL CIPHERS</b></em>' literal value.
   * @see #ALL_CIPHERS
   */
  public static final int ALL_CIPHERS_VALUE = 0;

  /**
   * The '<em><b>AT LEAST128 BIT</b></em>' literal value.
   * @see #AT_LEAST128_BIT
   */
  public static final int AT_LEAST128_BIT_VALUE = 2;

  /**
   * The '<em><b>MORE THAN128 BIT</b></em>' literal value.
   * @see #MORE_THAN128_BIT
   */
  public static final int MORE_THAN128_BIT_VALUE = 3;

  /**
   * The '<em><b>AT LEAST256 BIT</b></em>' literal value.
   * @see #AT_LEAST256_BIT
   */
  public static final int AT_LEAST256_BIT_VALUE = 4;

  /**
   * The '<em><b>FIPS CIPHERS</b></em>' literal value.
   * @see #FIPS_CIPHERS
   */
  public static final int FIPS_CIPHERS_VALUE = 5;

  /**
   * The '<em><b>EXPLICIT CIPHERS</b></em>' literal value.
   * @see #EXPLICIT_CIPHERS
   */
  public static final int EXPLICIT_CIPHERS_VALUE = 6;

  /**
   * An array of all the '<em><b>SSL Cipher Strength</b></em>' enumerators.
   */
  private static final SSLCipherStrength[] VALUES_ARRAY =
    new SSLCipherStrength[] {
      NO_EXPORTABLE_CIPHERS,
      ALL_CIPHERS,
      AT_LEAST128_BIT,
      MORE_THAN128_BIT,
      AT_LEAST256_BIT,
      FIPS_CIPHERS,
      EXPLICIT_CIPHERS,
    };

  /**
   * A public read-only list of all the '<em><b>SSL Cipher Strength</b></em>' enumerators.
   */
  public static final List<SSLCipherStrength> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  private final int value;

  private final String name;

  private final String literal;

  /**
   * Only this class can construct instances.
   */
  private SSLCipherStrength(int value, String name, String literal) {
    this.value = value;
    this.name = name;
    this.literal = literal;
  }

  /**
   * Returns the literal's integer value.
   * @return the value.
   */
  public int getValue() {
    return value;
  }

  /**
   * Returns the literal's name.
   * @return the name.
   */
  public String getName() {
    return name;
  }

  /**
   * Returns the literal's string value.
   * @return the literal value.
   */
  public String getLiteral() {
    return literal;
  }

  /**
   * Returns the literal value of the enumerator, which is its string representation.
   */
  @Override
  public String toString() {
    return literal;
  }
} //SSLCipherStrength
