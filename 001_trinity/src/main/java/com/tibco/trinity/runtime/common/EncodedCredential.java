/*
 * Holds a key byte string and an integer and converts them to and from the ASN.1 SEQUENCE shown
 * above, using the Harmony ASN.1 codec. The two callbacks in TYPE connect the codec to this class.
 * Decoding builds an instance that keeps the bytes it was read from. encode() fills the cached
 * encoding on its first call.
 */
package com.tibco.trinity.runtime.common;

import java.math.BigInteger;

import org.apache.harmony.security.asn1.ASN1Integer;
import org.apache.harmony.security.asn1.ASN1OctetString;
import org.apache.harmony.security.asn1.ASN1Sequence;
import org.apache.harmony.security.asn1.ASN1Type;
import org.apache.harmony.security.asn1.BerInputStream;

/**
 * Encoded form of credential.
 * <p>
 * ASN.1 structure:
 * 
 * <pre>
 * SEQUENCE
 * {
 *      OCTET STRING,
 *      INTEGER
 * }
 * </pre>
 * 
 */

class EncodedCredential {
    /** ASN1 structure. */
    static final ASN1Type TYPE = new ASN1Sequence(new ASN1Type[] {
            ASN1OctetString.getInstance(), ASN1Integer.getInstance() }) {

        @Override
        protected Object getDecodedObject(final BerInputStream in) {
            // The decoder hands over the sequence's values in order. The OCTET STRING arrives as
            // byte[] and the INTEGER as its two's-complement bytes. BigInteger rebuilds the number
            // from those bytes.
            final Object values[] = (Object[]) in.content;
            return new EncodedCredential((byte[]) values[0],
                    new BigInteger((byte[]) values[1]), in.getEncoded());
        }

        @Override
        protected void getValues(final Object object, final Object[] values) {
            final EncodedCredential that = (EncodedCredential) object;

            values[0] = that.keyBytes;
            // toByteArray yields the same two's-complement form the decoder reads back, so a round
            // trip keeps the number.
            values[1] = that.number.toByteArray();
        }

    };

    private final byte[] keyBytes;

    private final BigInteger number;

    /**
     * Not final: left null by the two-argument constructor until encode() computes it.
     */
    private byte[] encoding;

    EncodedCredential(final byte[] keyBytes, final BigInteger number) {
        this.number = number;
        this.keyBytes = keyBytes;
    }

    EncodedCredential(final byte[] keyBytes, final BigInteger number,
            final byte[] encoding) {
        this.number = number;
        this.keyBytes = keyBytes;
        this.encoding = encoding;
    }

    byte[] encode() {
        if (encoding == null) {
            encoding = TYPE.encode(this);
        }
        return encoding;
    }

    /**
     * Actual bytes.
     * 
     * @return bytes of key
     */
    byte[] getKeyBytes() {
        return keyBytes;
    }

    /**
     * Integer component of the structure.
     * 
     * @return number
     */
    BigInteger getNumber() {
        return number;
    }

}
