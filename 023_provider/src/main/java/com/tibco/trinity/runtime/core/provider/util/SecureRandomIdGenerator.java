package com.tibco.trinity.runtime.core.provider.util;

import java.security.SecureRandom;

import org.opensaml.common.IdentifierGenerator;

public class SecureRandomIdGenerator implements IdentifierGenerator {

    /**
     * {@link SecureRandom} instance used to generate identifiers.
     */
    private final SecureRandom random = new SecureRandom();

    /** {@inheritDoc} */
    public String generateIdentifier() {
        // 20 random bytes give a 40-character identifier.
        return generateIdentifier(20);
    }

    /** {@inheritDoc} */
    public String generateIdentifier(int byteCount) {
        // byteCount must be at least 1, because result[0] is read below.
        byte[] bytes = new byte[byteCount];
        random.nextBytes(bytes);
        char[] result = new char[byteCount * 2];
        int resultIndex = 0;
        for (int i = 0; i < bytes.length; i++) {
            int x = bytes[i] & 0xff;
            result[resultIndex++] = hexDigit(x >> 4);
            result[resultIndex++] = hexDigit(x & 0xf);
        }
        /*
         * The identifier must be a valid XML name, which cannot begin with a digit;
         * a leading digit is shifted to a lowercase letter.
         */
        if (result[0] < 'A') {
            // '0'..'9' (48..57) plus 49 gives 'a'..'j', so '0' becomes 'a' and '9' becomes 'j'.
            // 'A'..'F' are left unchanged.
            result[0] += 49;
        }
        return new String(result);
    }

    /**
     * Converts a number in the range 0..15 to a hexadecimal digit.
     *
     * @param digit a number in the range 0..15.
     * @return an ASCII character in the range 0..9A..F.
     */
    private static final char hexDigit(int digit) {
        return (char) (digit < 10 ? '0' + digit : 'A' + (digit - 10));
    }

}
