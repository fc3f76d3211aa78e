/*
 * Names six XML Encryption key transport and key wrap algorithms (RSA v1.5, RSA-OAEP, AES and
 * Triple DES wrap), each carrying the algorithm URI that value() returns.
 */
package com.tibco.trinity.runtime.core.wss.enums;

public enum KeyEncryptAlgorEnum {

    RSA15("http://www.w3.org/2001/04/xmlenc#rsa-1_5"),

    RSAOEP("http://www.w3.org/2001/04/xmlenc#rsa-oaep-mgf1p"),

    AES128("http://www.w3.org/2001/04/xmlenc#kw-aes128"),

    AES192("http://www.w3.org/2001/04/xmlenc#kw-aes192"),

    AES256("http://www.w3.org/2001/04/xmlenc#kw-aes256"),

    TRIPLEDES("http://www.w3.org/2001/04/xmlenc#kw-tripledes");

    private final String value;

    KeyEncryptAlgorEnum(String v) {
        value = v;
    }

    public String value() {
        return this.value;
    }
}
