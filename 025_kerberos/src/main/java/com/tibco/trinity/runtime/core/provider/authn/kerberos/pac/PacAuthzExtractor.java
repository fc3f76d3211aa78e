/*
 * Takes a PAC and an optional service key and walks the buffer directory once. The walk copies the
 * logon-info buffer and notes where the server and KDC checksums lie. The server checksum is then
 * verified before the copied bytes go to PacLogonInfo. A bad version, an out-of-range buffer, a
 * missing logon info or a signature mismatch throws. A missing server checksum, a null key or a
 * KrbException only logs at debug, and decoding goes on.
 */
package com.tibco.trinity.runtime.core.provider.authn.kerberos.pac;

import com.tibco.trinity.runtime.core.provider.authn.kerberos.KerberosMessageBundle;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import javax.security.auth.kerberos.KerberosKey;

import org.slf4j.LoggerFactory;

import sun.security.krb5.Checksum;
import sun.security.krb5.EncryptionKey;
import sun.security.krb5.KrbException;

/**
 * Reads a PAC (PACTYPE: cBuffers, Version, then PAC_INFO_BUFFERs {ulType, cbBufferSize, Offset}),
 * checks its server signature with the service key when it can, and decodes its logon info.
 */
@SuppressWarnings("restriction")
class PacAuthzExtractor
{
   /**
    * ulType values of a PAC_INFO_BUFFER; buffers of any other type are skipped.
    */
   private static final int LOGON_INFO = 1;
   private static final int SERVER_CHECKSUM = 6;
   private static final int PRIVSVR_CHECKSUM = 7;
   /* KERB_NON_KERB_CKSUM_SALT */
   private static final int SIGNATURE_KEY_USAGE = 17;

   private final byte[] pac;
   private final KerberosKey key;

   /**
    * key may be null, and then the signature is not checked.
    */
   PacAuthzExtractor(byte[] pac, KerberosKey key)
   {
      this.pac = pac;
      this.key = key;
   }

   PacLogonInfo extract() throws Exception
   {
      if (pac == null || pac.length == 0)
         throw new Exception(KerberosMessageBundle.KRB5LM_EMPTY_TOKEN.format());

      byte[] logonInfo = null;
      // -1 marks a checksum buffer that has not been seen.
      int serverSig = -1, serverSigSize = 0, kdcSig = -1, kdcSigSize = 0;
      try
      {
         final ByteBuffer buf = ByteBuffer.wrap(pac).order(ByteOrder.LITTLE_ENDIAN);
         final int count = buf.getInt();
         final int version = buf.getInt();
         if (version != 0)
            throw new Exception(KerberosMessageBundle.KRB5LM_MALFORMED_VERSION.format(version));
         // Each entry is 16 bytes; a count larger than the data leads to the
         // BufferUnderflowException caught below.
         for (int i = 0; i < count; i++)
         {
            final int type = buf.getInt();
            final int size = buf.getInt();
            final long offset = buf.getLong();
            // offset is a long, so offset + size is summed in 64 bits and cannot wrap, and passing
            // this check makes the int casts below exact. For example, offset 40 with size 428
            // needs at least 468 bytes.
            if (size < 0 || offset < 0 || offset + size > pac.length)
               throw new Exception(KerberosMessageBundle.KRB5LM_MALFORMED_TOKEN.format(type, offset, size));
            // If a type repeats, the later buffer wins.
            if (type == LOGON_INFO)
               logonInfo = Arrays.copyOfRange(pac, (int)offset, (int)offset + size);
            else if (type == SERVER_CHECKSUM)
            {
               serverSig = (int)offset;
               serverSigSize = size;
            }
            else if (type == PRIVSVR_CHECKSUM)
            {
               kdcSig = (int)offset;
               kdcSigSize = size;
            }
         }
      }
      catch (BufferUnderflowException ex)
      {
         throw new Exception(KerberosMessageBundle.KRB5LM_MALFORMED_TOKEN.format(ex, pac.length, 0));
      }
      if (logonInfo == null)
         throw new Exception(KerberosMessageBundle.KRB5LM_MALFORMED_TOKEN.format(LOGON_INFO, 0, 0));

      // The signature is checked before any NDR decoding, so a changed logon info is rejected
      // before PacLogonInfo reads it.
      checkSignature(serverSig, serverSigSize, kdcSig, kdcSigSize);
      return new PacLogonInfo(logonInfo);
   }

   /* the server checksum covers the whole PAC with the signature bytes of both checksums zeroed */
   private void checkSignature(int serverSig, int serverSigSize, int kdcSig, int kdcSigSize) throws Exception
   {
      if (serverSig < 0 || key == null)
      {
         LoggerFactory.getLogger(KerberosMessageBundle.LOGGER).debug(KerberosMessageBundle.KRB5LM_CANT_CHECK_SIG.format(serverSig < 0 ? "server signature" : "service key")); //$NON-NLS-1$ //$NON-NLS-2$
         return;
      }
      // Works on a copy so the original signature bytes stay readable for the Checksum below.
      final byte[] zeroed = pac.clone();
      // The server checksum's type chooses the algorithm and length; the KDC checksum is only
      // zeroed.
      final int serverType = zeroSignature(zeroed, serverSig, serverSigSize);
      if (kdcSig >= 0)
         zeroSignature(zeroed, kdcSig, kdcSigSize);
      // The signature starts after the 4-byte SignatureType and is cut to its type's length;
      // zeroSignature has already rejected unknown types and short buffers.
      final Checksum signature = new Checksum(
            Arrays.copyOfRange(pac, serverSig + 4, serverSig + 4 + signatureLength(serverType)), serverType);
      boolean valid;
      try
      {
         valid = signature.verifyKeyedChecksum(zeroed,
               new EncryptionKey(key.getEncoded(), key.getKeyType(), null), SIGNATURE_KEY_USAGE);
      }
      catch (KrbException ex)
      {
         LoggerFactory.getLogger(KerberosMessageBundle.LOGGER).debug(KerberosMessageBundle.KRB5LM_CANT_CHECK_SIG.format(ex), ex);
         return;
      }
      if (!valid)
         throw new Exception(KerberosMessageBundle.KRB5LM_INVALID_SIGNATURE.format(serverType));
   }

   /* PAC_SIGNATURE_DATA: SignatureType, then Signature; zeroes the Signature in pac */
   private static int zeroSignature(byte[] pac, int offset, int size) throws Exception
   {
      if (size < 4)
         throw new Exception(KerberosMessageBundle.KRB5LM_MALFORMED_SIG_SIZE.format(size));
      final int type = ByteBuffer.wrap(pac, offset, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
      final int length = signatureLength(type);
      if (length < 0)
         throw new Exception(KerberosMessageBundle.KRB5LM_MALFORMED_SIGNATURE.format(type));
      // A buffer may be longer than the signature, and only the signature bytes are zeroed: size
      // 20 with a 16-byte type clears offset+4 up to offset+20.
      if (size < 4 + length)
         throw new Exception(KerberosMessageBundle.KRB5LM_MALFORMED_SIG_SIZE.format(size));
      Arrays.fill(pac, offset + 4, offset + 4 + length, (byte)0);
      return type;
   }

   /**
    * Signature length in bytes for each checksum type, or -1 for a type this code does not handle.
    */
   private static int signatureLength(int type)
   {
      switch (type)
      {
         case Checksum.CKSUMTYPE_HMAC_SHA1_96_AES128:
         case Checksum.CKSUMTYPE_HMAC_SHA1_96_AES256:
            return 12;
         case Checksum.CKSUMTYPE_HMAC_MD5_ARCFOUR:
         case Checksum.CKSUMTYPE_HMAC_SHA256_128_AES128:
            return 16;
         case Checksum.CKSUMTYPE_HMAC_SHA384_192_AES256:
            return 24;
         default:
            return -1;
      }
   }
}
