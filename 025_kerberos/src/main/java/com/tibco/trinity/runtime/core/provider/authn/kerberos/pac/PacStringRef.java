package com.tibco.trinity.runtime.core.provider.authn.kerberos.pac;

import com.tibco.trinity.runtime.core.provider.authn.kerberos.KerberosMessageBundle;

import java.io.IOException;

/**
 * The header of an RPC_UNICODE_STRING, read in the fixed part of a structure; read(int) takes its
 * deferred characters (a conformant varying array of UTF-16LE code units) once the reader gets there.
 */
class PacStringRef
{
   private final NdrReader reader;
   private final int length;
   private final int maxLength;
   private final int pointer;

   PacStringRef(NdrReader reader, int length, int maxLength, int pointer)
   {
      this.reader = reader;
      this.length = length;
      this.maxLength = maxLength;
      this.pointer = pointer;
   }

   String read(int offset) throws IOException
   {
      if (pointer == 0)
      {
         if (length != 0)
            throw new IOException(KerberosMessageBundle.KRB5LM_NONEMPTY_STRING.format(offset, length));
         return null;
      }
      if (length > maxLength || length % 2 != 0)
         throw new IOException(KerberosMessageBundle.KRB5LM_MALFORMED_STRING_SIZE.format(offset, length, maxLength));

      final int max = reader.readInt(); /* conformant */
      final int first = reader.readInt(); /* varying: offset */
      final int actual = reader.readInt(); /* varying: count */
      if (max != maxLength / 2 || first != 0 || actual != length / 2)
         throw new IOException(KerberosMessageBundle.KRB5LM_INVALID_STRING_SIZE.format(offset, max, first, actual));

      final char[] chars = new char[actual];
      for (int i = 0; i < actual; i++)
         chars[i] = (char)reader.readShort();
      reader.skipPadding(4);
      return new String(chars);
   }
}
