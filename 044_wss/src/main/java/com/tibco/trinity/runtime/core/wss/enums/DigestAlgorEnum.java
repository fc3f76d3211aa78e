package com.tibco.trinity.runtime.core.wss.enums;

/**
 * Digest algorithms, each holding the URI that names it. toString stays the constant name, which
 * SignAlgorEnum.getMatchingHMAC relies on.
 */
public enum DigestAlgorEnum {

    MD5("http://www.w3.org/2001/04/xmldsig-more#md5"),

    SHA1("http://www.w3.org/2000/09/xmldsig#sha1"),

    RIPEMD160("http://www.w3.org/2001/04/xmlenc#ripemd160"),

    SHA256("http://www.w3.org/2001/04/xmlenc#sha256"),

    SHA384("http://www.w3.org/2001/04/xmldsig-more#sha384"),

    SHA512("http://www.w3.org/2001/04/xmlenc#sha512");

    private final String value;

    DigestAlgorEnum(String v) {
        value = v;
    }

    public String value() {
        return this.value;
    }
}
