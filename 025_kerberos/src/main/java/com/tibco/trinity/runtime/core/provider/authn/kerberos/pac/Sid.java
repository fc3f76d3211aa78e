package com.tibco.trinity.runtime.core.provider.authn.kerberos.pac;

import java.util.Arrays;

/**
 * A security identifier (RPC_SID), or a bare relative id that Sid.combine puts under its domain.
 */
public class Sid
{
   static final int MAX_SUB_AUTHORITIES = 15;

   private final int revision;
   private final long authority;
   private final int[] subAuthorities;

   Sid(int revision, long authority, int[] subAuthorities)
   {
      this.revision = revision;
      this.authority = authority;
      this.subAuthorities = subAuthorities;
   }

   /* the domain's SID followed by the relative id(s) of rid; a null domain leaves rid as it is */
   public static Sid combine(Sid domain, Sid rid)
   {
      if (domain == null)
         return rid;
      final int[] subs = Arrays.copyOf(domain.subAuthorities, domain.subAuthorities.length + rid.subAuthorities.length);
      System.arraycopy(rid.subAuthorities, 0, subs, domain.subAuthorities.length, rid.subAuthorities.length);
      return new Sid(domain.revision, domain.authority, subs);
   }

   public boolean isEmpty()
   {
      return subAuthorities.length == 0;
   }

   public boolean isZero()
   {
      for (int sub : subAuthorities)
         if (sub != 0)
            return false;
      return authority == 0;
   }

   /* S-R-I-S-S..., the authority in hex when it does not fit 32 bits */
   @Override
   public String toString()
   {
      final StringBuilder sb = new StringBuilder("S-").append(revision).append('-'); //$NON-NLS-1$
      sb.append(authority < (1L << 32) ? Long.toString(authority) : String.format("0x%012X", authority)); //$NON-NLS-1$
      for (int sub : subAuthorities)
         sb.append('-').append(Integer.toUnsignedString(sub));
      return sb.toString();
   }
}
