package com.tibco.trinity.runtime.core.wss.enums;

public enum KeyTypeEnum {

    BST_DIRECT_REFERENCE(1), // bst direct reference

    ISSUER_SERIAL(2), // issuer serial reference

    X509_KEY_IDENTIFIER(3),

    SKI_KEY_IDENTIFIER(4),

    EMBEDDED_KEYNAME(5),

    EMBED_SECURITY_TOKEN_REF(6), // embedded security token reference

    UT_SIGNING(7),

    THUMBPRINT_IDENTIFIER(8), // thumbprint identifier

    CUSTOM_SYMM_SIGNING(9), // custom symmetric signing

    ENCRYPTED_KEY_SHA1_IDENTIFIER(10), // encrypted key with sha1 identifier

    CUSTOM_SYMM_SIGNING_DIRECT(11), // direct custom symmetric signing

    CUSTOM_KEY_IDENTIFIER(12), // custom key identifier

    KEY_VALUE(13); // key value


    /**
     * value() returns the fixed code, which here equals ordinal() + 1 (KEY_VALUE is 13). Rely on
     * value(), because reordering the constants changes ordinal().
     */
    private final int value;

    KeyTypeEnum(int v) {
        value = v;
    }

    public int value() {
        return this.value;
    }


}
