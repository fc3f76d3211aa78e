/*
 * Lists Kerberos encryption type names; each constant stores its lowercase, hyphenated spelling,
 * such as aes128-cts for AES128_CTS.
 */
package com.tibco.trinity.runtime.core.provider.authn.kerberos;

public enum KerberosEncryptionAlgorEnum {
    DES_CBC_CRC("des-cbc-crc"),

    DES_CBC_MD4("des-cbc-md4"),

    DES_CBC_MD5("des-cbc-md5"),

    DES3_CBC_SHA1("des3-cbc-sha1"),

    DES3_HMAC_SHA1("des3-hmac-sha1"),

    DES3_CBC_SHA1_KD("des3-cbc-sha1-kd"),

    DES_HMAC_SHA1("des-hmac-sha1"),

    AES256_CTS_HMAC_SHA1_96("aes256-cts-hmac-sha1-96"),

    AES256_CTS("aes256-cts"),

    AES128_CTS_HMAC_SHA1_96("aes128-cts-hmac-sha1-96"),

    AES128_CTS("aes128-cts"),

    ARCFOUR_HMAC("arcfour-hmac"),

    RC4_HMAC("rc4-hmac"),

    ARCFOUR_HMAC_MD5("arcfour-hmac-md5"),

    ARCFOUR_HMAC_EXP("arcfour-hmac-exp"),

    RC4_HMAC_EXP("rc4-hmac-exp"),

    ARCFOUR_HMAC_MD5_EXP("arcfour-hmac-md5-exp");

    /**
     * Set once by the constructor and never changed.
     */
    private final String value;

    KerberosEncryptionAlgorEnum(String v) {
        value = v;
    }

    /**
     * Returns the stored Kerberos spelling; name() would instead give the Java constant spelling,
     * in capitals with underscores.
     */
    public String value() {
        return value;
    }
}
