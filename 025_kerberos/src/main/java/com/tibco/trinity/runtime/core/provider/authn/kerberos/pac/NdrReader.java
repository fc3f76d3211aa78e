package com.tibco.trinity.runtime.core.provider.authn.kerberos.pac;

import com.tibco.trinity.runtime.core.provider.authn.kerberos.KerberosMessageBundle;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Reads the little-endian NDR encoding of a PAC buffer, counting the bytes read so that callers can
 * re-align.
 */
class NdrReader
{
   /* 100ns intervals from 1601-01-01 (FILETIME) to 1970-01-01 */
   private static final long FILETIME_EPOCH = 116444736000000000L;

   private final DataInputStream in;
   private int position = 0;

   NdrReader(DataInputStream in)
   {
      this.in = in;
   }

   void skip(int count) throws IOException
   {
      in.readFully(new byte[count]);
      position += count;
   }

   void skipPadding(int alignment) throws IOException
   {
      skip((alignment - position % alignment) % alignment);
   }

   private int readByte() throws IOException
   {
      position++;
      return in.readUnsignedByte();
   }

   short readShort() throws IOException
   {
      position += 2;
      return Short.reverseBytes(in.readShort());
   }

   int readInt() throws IOException
   {
      position += 4;
      return Integer.reverseBytes(in.readInt());
   }

   /* FILETIME; 0 and 0x7FFFFFFFFFFFFFFF stand for never, given as null */
   Date readFileTime() throws IOException
   {
      final long low = readInt() & 0xFFFFFFFFL;
      final long time = ((long)readInt() << 32) | low;
      if (time == 0 || time == Long.MAX_VALUE)
         return null;
      return new Date((time - FILETIME_EPOCH) / 10000);
   }

   /* RPC_UNICODE_STRING: Length, MaximumLength (bytes) and the pointer; the characters are deferred */
   PacStringRef readStringRef() throws IOException
   {
      final int length = readShort() & 0xFFFF;
      final int maxLength = readShort() & 0xFFFF;
      return new PacStringRef(this, length, maxLength, readInt());
   }

   /* a relative id (RID) as held in the fixed part; Sid.combine puts it under its domain */
   Sid readSid() throws IOException
   {
      return new Sid(0, 0, new int[] { readInt() });
   }

   /* the RPC_SID a PISID points to: conformant count, Revision, SubAuthorityCount, IdentifierAuthority, SubAuthority[] */
   Sid readSidPointer() throws IOException
   {
      skipPadding(4);
      final int count = readInt();
      final int revision = readByte();
      final int subCount = readByte();
      if (subCount > Sid.MAX_SUB_AUTHORITIES || subCount != count)
         throw new IOException(KerberosMessageBundle.KRB5LM_MALFORMED_SUBAUTH_SIZE.format(subCount, count));
      long authority = 0;
      for (int i = 0; i < 6; i++)
         authority = (authority << 8) | readByte(); /* big-endian */
      final int[] subAuthorities = new int[subCount];
      for (int i = 0; i < subCount; i++)
         subAuthorities[i] = readInt();
      return new Sid(revision, authority, subAuthorities);
   }

   /* deferred data carries no referent id of its own: gives the offset it starts at, reading nothing */
   int readRefId()
   {
      return position;
   }
}
