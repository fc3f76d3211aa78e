/*
 * Lists XML Signature algorithms, pairing each algorithm URI with a digest enum constant. Callers
 * read the URI through value() and the digest through digest(). getMatchingHMAC() uses that digest
 * to map a non-HMAC algorithm onto the HMAC constant built on the same digest.
 */
package com.tibco.trinity.runtime.core.wss.enums;

public enum SignAlgorEnum {
    HMAC_MD5("http://www.w3.org/2001/04/xmldsig-more#hmac-md5", DigestAlgorEnum.MD5),

    DSA_SHA1("http://www.w3.org/2000/09/xmldsig#dsa-sha1", DigestAlgorEnum.SHA1),

    HMAC_SHA1("http://www.w3.org/2000/09/xmldsig#hmac-sha1", DigestAlgorEnum.SHA1),

    RSA_SHA1("http://www.w3.org/2000/09/xmldsig#rsa-sha1", DigestAlgorEnum.SHA1),

    RSA_MD5("http://www.w3.org/2001/04/xmldsig-more#rsa-md5", DigestAlgorEnum.MD5),

    RSA_RIPEMD160("http://www.w3.org/2001/04/xmldsig-more#rsa-ripemd160", DigestAlgorEnum.RIPEMD160),

    RSA_SHA256("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", DigestAlgorEnum.SHA256),

    RSA_SHA384("http://www.w3.org/2001/04/xmldsig-more#rsa-sha384", DigestAlgorEnum.SHA384),

    RSA_SHA512("http://www.w3.org/2001/04/xmldsig-more#rsa-sha512", DigestAlgorEnum.SHA512),

    ECDSA_SHA1("http://www.w3.org/2000/09/xmldsig-more#ecdsa-sha1", DigestAlgorEnum.SHA1),

    ECDSA_SHA224("http://www.w3.org/2000/09/xmldsig-more#ecdsa-sha224", DigestAlgorEnum.SHA256),

    ECDSA_SHA256("http://www.w3.org/2000/09/xmldsig-more#ecdsa-sha256", DigestAlgorEnum.SHA256),

    ECDSA_SHA384("http://www.w3.org/2000/09/xmldsig-more#ecdsa-sha384", DigestAlgorEnum.SHA384),

    ECDSA_SHA512("http://www.w3.org/2000/09/xmldsig-more#ecdsa-sha512", DigestAlgorEnum.SHA512),

    HMAC_RIPEMD160("http://www.w3.org/2001/04/xmldsig-more#hmac-ripemd160", DigestAlgorEnum.RIPEMD160),

    HMAC_SHA256("http://www.w3.org/2001/04/xmldsig-more#hmac-sha256", DigestAlgorEnum.SHA256),

    HMAC_SHA384("http://www.w3.org/2001/04/xmldsig-more#hmac-sha384", DigestAlgorEnum.SHA384),

    HMAC_SHA512("http://www.w3.org/2001/04/xmldsig-more#hmac-sha512", DigestAlgorEnum.SHA512);

    private final String value;
    /**
     * Digest paired with this algorithm; getMatchingHMAC depends on it to choose the HMAC variant.
     */
    private final DigestAlgorEnum digest;

    SignAlgorEnum(String v, DigestAlgorEnum d) {
        value = v;
        digest = d;
    }

    public String value() {
        return this.value;
    }

    public DigestAlgorEnum digest() {
        return this.digest;
    }

    /**
     * HMAC constants return themselves. Any other constant looks up the constant named HMAC_
     * followed by its digest's string form, so if that form is the digest constant's name,
     * RSA_SHA256 with digest SHA256 yields HMAC_SHA256. valueOf throws IllegalArgumentException
     * when no constant has the built name, so a signature algorithm whose digest has no HMAC_
     * counterpart makes this call fail.
     */
    public SignAlgorEnum getMatchingHMAC() {
        if (this.name().startsWith("HMAC_")) {
            return this;
        } else {
            return SignAlgorEnum.valueOf(
                    new StringBuilder("HMAC_").append(this.digest).toString());
        }
    }
}
