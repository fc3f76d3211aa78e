/*
 * Fixed set of eight key reference type constants exposed through the EMF Enumerator contract,
 * each with an integer value, a name and a matching literal. Constants resolve from a literal, a
 * name or an integer, and every lookup yields null on no match. Unlike the other algorithm enums
 * here, the integer values start at 1, so they sit one above each constant's ordinal. VALUES_ARRAY
 * backs the string scans and the read-only VALUES list.
 */
package com.tibco.trinity.securityprovider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum KeyTypeAlgorithm implements Enumerator {

  /**
   * Numbering begins at 1, so getValue() and ordinal() differ. For example, ISSUER_SERIAL has
   * ordinal 2 but value 3; code that persists or compares these should use getValue() and not
   * ordinal().
   */
  X509_KEY_IDENTIFIER                                   (1, "X509_KEY_IDENTIFIER",                                   "X509_KEY_IDENTIFIER"),
  BST_DIRECT_REFERENCE                                  (2, "BST_DIRECT_REFERENCE",                                  "BST_DIRECT_REFERENCE"),
  ISSUER_SERIAL                                         (3, "ISSUER_SERIAL",                                         "ISSUER_SERIAL"),
  SKI_KEY_IDENTIFIER                                    (4, "SKI_KEY_IDENTIFIER",                                    "SKI_KEY_IDENTIFIER"),
  KEY_NAME                                              (5, "KEY_NAME",                                              "KEY_NAME"),
  EMBED_SECURITY_TOKEN_REF                              (6, "EMBED_SECURITY_TOKEN_REF",                              "EMBED_SECURITY_TOKEN_REF"),
  UT_SIGNING                                            (7, "UT_SIGNING",                                            "UT_SIGNING"),
  THUMBPRINT_IDENTIFIER                                 (8, "THUMBPRINT_IDENTIFIER",                                 "THUMBPRINT_IDENTIFIER");

  /**
   * Scans all eight constants in declaration order with case-sensitive equals against toString(),
   * which is the literal. get("KEY_NAME") matches at index 4; a lowercase string or null returns
   * null.
   */
  public static KeyTypeAlgorithm get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      KeyTypeAlgorithm result = VALUES_ARRAY[i];
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Same linear scan as get(String) but over getName(); names equal literals for every constant,
   * so both string lookups agree.
   */
  public static KeyTypeAlgorithm getByName(String name) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      KeyTypeAlgorithm result = VALUES_ARRAY[i];
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Maps 1 to 8 onto the constants through the *_VALUE switch. get(0) returns null because no
   * constant uses 0, and get(3) returns ISSUER_SERIAL, not the constant at array index 3.
   */
  public static KeyTypeAlgorithm get(int value) {
    switch (value) {
      case X509_KEY_IDENTIFIER_VALUE: return X509_KEY_IDENTIFIER;
      case BST_DIRECT_REFERENCE_VALUE: return BST_DIRECT_REFERENCE;
      case ISSUER_SERIAL_VALUE: return ISSUER_SERIAL;
      case SKI_KEY_IDENTIFIER_VALUE: return SKI_KEY_IDENTIFIER;
      case KEY_NAME_VALUE: return KEY_NAME;
      case EMBED_SECURITY_TOKEN_REF_VALUE: return EMBED_SECURITY_TOKEN_REF;
      case UT_SIGNING_VALUE: return UT_SIGNING;
      case THUMBPRINT_IDENTIFIER_VALUE: return THUMBPRINT_IDENTIFIER;
    }
    return null;
  }

  /**
   * The '<em><b>X509 KEY IDENTIFIER</b></em>' literal value.
   * @see #X509_KEY_IDENTIFIER
   */
  public static final int X509_KEY_IDENTIFIER_VALUE = 1;

  /**
   * The '<em><b>BST DIRECT REFERENCE</b></em>' literal value.
   * @see #BST_DIRECT_REFERENCE
   */
  public static final int BST_DIRECT_REFERENCE_VALUE = 2;

  /**
   * The '<em><b>ISSUER SERIAL</b></em>' literal value.
   * @see #ISSUER_SERIAL
   */
  public static final int ISSUER_SERIAL_VALUE = 3;

  /**
   * The '<em><b>SKI KEY IDENTIFIER</b></em>' literal value.
   * @see #SKI_KEY_IDENTIFIER
   */
  public static final int SKI_KEY_IDENTIFIER_VALUE = 4;

  /**
   * The '<em><b>KEY NAME</b></em>' literal value.
   * @see #KEY_NAME
   */
  public static final int KEY_NAME_VALUE = 5;

  /**
   * The '<em><b>EMBED SECURITY TOKEN REF</b></em>' literal value.
   * @see #EMBED_SECURITY_TOKEN_REF
   */
  public static final int EMBED_SECURITY_TOKEN_REF_VALUE = 6;

  /**
   * The '<em><b>UT SIGNING</b></em>' literal value.
   * @see #UT_SIGNING
   */
  public static final int UT_SIGNING_VALUE = 7;

  /**
   * The '<em><b>THUMBPRINT IDENTIFIER</b></em>' literal value.
   * @see #THUMBPRINT_IDENTIFIER
   */
  public static final int THUMBPRINT_IDENTIFIER_VALUE = 8;

  /**
   * An array of all the '<em><b>Key Type Algorithm</b></em>' enumerators.
   */
  private static final KeyTypeAlgorithm[] VALUES_ARRAY =
    new KeyTypeAlgorithm[] {
      X509_KEY_IDENTIFIER,
      BST_DIRECT_REFERENCE,
      ISSUER_SERIAL,
      SKI_KEY_IDENTIFIER,
      KEY_NAME,
      EMBED_SECURITY_TOKEN_REF,
      UT_SIGNING,
      THUMBPRINT_IDENTIFIER,
    };

  /**
   * A public read-only list of all the '<em><b>Key Type Algorithm</b></em>' enumerators.
   */
  public static final List<KeyTypeAlgorithm> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Per-constant data behind the Enumerator getters; literal is also what toString() returns and
   * what get(String) compares.
   */
  private final int value;
  private final String name;
  private final String literal;

  private KeyTypeAlgorithm(int value, String name, String literal) {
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
} //KeyTypeAlgorithm
