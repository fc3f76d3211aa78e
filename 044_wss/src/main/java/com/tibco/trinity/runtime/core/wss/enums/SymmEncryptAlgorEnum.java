/*
 * Lists AES in CBC and GCM modes at 128, 192 and 256 bits, plus triple DES, each constant holding
 * its algorithm URI. value() returns that URI, while toString stays the constant name.
 */
package com.tibco.trinity.runtime.core.wss.enums;

/**
 * Symmetric (content) encryption algorithms, each holding the URI that names it.
 */
public enum SymmEncryptAlgorEnum {

    AES_128("http://www.w3.org/2001/04/xmlenc#aes128-cbc"),

    AES_192("http://www.w3.org/2001/04/xmlenc#aes192-cbc"),

    AES_256("http://www.w3.org/2001/04/xmlenc#aes256-cbc"),

    /**
     * The GCM constants use the xmlenc11 namespace, unlike the CBC ones.
     */
    AES_128_GCM("http://www.w3.org/2009/xmlenc11#aes128-gcm"),

    AES_192_GCM("http://www.w3.org/2009/xmlenc11#aes192-gcm"),

    AES_256_GCM("http://www.w3.org/2009/xmlenc11#aes256-gcm"),

    TRIPLE_DES("http://www.w3.org/2001/04/xmlenc#tripledes-cbc");

    private final String value;

    SymmEncryptAlgorEnum(String v) {
        value = v;
    }

    public String value() {
        return this.value;
    }
}
