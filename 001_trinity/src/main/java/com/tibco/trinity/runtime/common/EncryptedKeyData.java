/*
 * Pairs an algorithm identifier with encrypted bytes and maps the pair to and from a two-element
 * ASN.1 SEQUENCE through the static ASN1 type. Encoding is lazy and cached. An instance built by
 * the decoder keeps the bytes it was read from, so getEncoded returns them without encoding again.
 */
package com.tibco.trinity.runtime.common;

import org.apache.harmony.security.asn1.ASN1OctetString;
import org.apache.harmony.security.asn1.ASN1Sequence;
import org.apache.harmony.security.asn1.ASN1Type;
import org.apache.harmony.security.asn1.BerInputStream;
import org.apache.harmony.security.x509.AlgorithmIdentifier;

/**
 * ASN.1 structure holding an algorithm identifier and encrypted key data.
 */
class EncryptedKeyData {
  
  private final AlgorithmIdentifier algorithmIdentifier;
  private final byte[] encryptedData;
  
  /**
   * Cached encoding. It is null until getEncoded first runs, or holds the original input bytes
   * when the instance comes from the decoder.
   */
  private byte[] encoded;
  
  EncryptedKeyData(AlgorithmIdentifier algorithmIdentifier, byte[] encryptedData) {
    this.algorithmIdentifier = algorithmIdentifier;
    this.encryptedData = encryptedData;
  }

  EncryptedKeyData(AlgorithmIdentifier algorithmIdentifier, byte[] encryptedData, byte[] encoded) {
    this.algorithmIdentifier = algorithmIdentifier;
    this.encryptedData = encryptedData;
    this.encoded = encoded;
  }

  byte[] getEncryptedData() {
    return encryptedData;
  }

  AlgorithmIdentifier getAlgorithmIdentifier() {
    return algorithmIdentifier;
  }

  /**
   * The cache is filled once and never reset, and the cached array itself is returned, so a caller
   * that changes it changes later results.
   */
  byte[] getEncoded() {
    if (encoded == null) {
      encoded = ASN1.encode(this);
    }
    return encoded;
  }
  
  static final ASN1Type ASN1 = new ASN1Sequence(new ASN1Type[] {
      AlgorithmIdentifier.ASN1, // algorithm oid & parameters (see oOOO class)
      ASN1OctetString.getInstance() // encryptedData
  }) {
    // The content arrives in SEQUENCE order: index 0 is the decoded identifier and index 1 is the
    // octet string contents.
    protected Object getDecodedObject(BerInputStream in) {      
      final Object[] values = (Object[]) in.content;
      return new EncryptedKeyData((AlgorithmIdentifier) values[0], // algorithmIdentifier
          (byte[]) values[1], // encryptedData
          in.getEncoded()); // initial encoding
    }

    // The values must be filled in the same order in which the sequence declares its element
    // types.
    protected void getValues(Object object, Object[] values) {      
      final EncryptedKeyData ekd = (EncryptedKeyData) object;
      values[0] = ekd.algorithmIdentifier;
      values[1] = ekd.encryptedData;
    }
  };
}
