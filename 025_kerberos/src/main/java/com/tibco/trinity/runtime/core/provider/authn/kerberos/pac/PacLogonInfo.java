/*
 * Parses the logon-information buffer of a PAC, an NDR-encoded KERB_VALIDATION_INFO, entirely in
 * the constructor and exposes the results through plain getters. Fixed-size fields and pointers
 * come first, and string and array bodies follow in the order they were referenced, so the reads
 * must keep exactly that sequence. Relative group and user IDs are joined with their domain SID
 * through Sid.combine to give full SIDs. IOException during parsing is rethrown as an Exception
 * carrying the malformed-logon-info message.
 */
package com.tibco.trinity.runtime.core.provider.authn.kerberos.pac;

import com.tibco.trinity.runtime.core.provider.authn.kerberos.KerberosMessageBundle;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Date;

public class PacLogonInfo
{
   private Date logonTime;
   private Date logoffTime;
   private Date kickOffTime;
   private Date passwordLastSet;
   private Date passwordCanChange;
   private Date passwordMustChange;

   private short logonCount;
   private short badPasswordCount;

   private String effectiveName;
   private String fullName;
   private String logonScript;
   private String profilePath;
   private String homeDirectory;
   private String homeDrive;
   private String logonServer;
   private String logonDomainName;

   private Sid userSid;
   private Sid primaryGroupSid;
   private Sid[] groupSids;
   private Sid[] resourceGroupSids;
   private Sid[] extraSids;

   private int userFlags;
   private int flags;

   /**
    * The reader only moves forward over the buffer, so every read below depends on all earlier
    * reads having consumed exactly the right number of bytes.
    */
   public PacLogonInfo(byte[] bytes) throws Exception
   {
      try
      {
         final DataInputStream din = new DataInputStream(new ByteArrayInputStream(bytes));
         final NdrReader reader = new NdrReader(din);

         reader.skip(20); /* leading header bytes */

         /*
          * Read KERB_VALIDATION_INFO
          */
         this.logonTime = reader.readFileTime();
         this.logoffTime = reader.readFileTime();
         this.kickOffTime = reader.readFileTime();
         this.passwordLastSet = reader.readFileTime();
         this.passwordCanChange = reader.readFileTime();
         this.passwordMustChange = reader.readFileTime();

         // Only the references are read here; each one's text is fetched later by
         // read(reader.readRefId()), once the fixed part has been passed.
         final PacStringRef eff = reader.readStringRef(); /* EffectiveName */
         final PacStringRef fn = reader.readStringRef(); /* FullName */
         final PacStringRef ls = reader.readStringRef(); /* LogonScript */
         final PacStringRef pp = reader.readStringRef(); /* ProfilePath */
         final PacStringRef hd = reader.readStringRef(); /* HomeDirectory */
         final PacStringRef hdr = reader.readStringRef(); /* HomeDirectoryDrive */

         this.logonCount = reader.readShort();
         this.badPasswordCount = reader.readShort();

         final Sid uid = reader.readSid(); /* UserId */
         final Sid gid = reader.readSid(); /* PrimaryGroupId */

         // The count and pointer are held until the fixed part ends; a zero pointer means no group
         // array body follows.
         final int gsc = reader.readInt(); /* GroupCount */
         final int gsp = reader.readInt(); /* GroupIdPtr */

         this.flags = reader.readInt();

         /* flag bits telling whether extra SIDs and resource groups follow */
         final boolean eSids = (this.flags & 0x20) == 0x20;
         final boolean rgSids = (this.flags & 0x200) == 0x200;

         reader.skip(16); /* SessionKey */
         final PacStringRef ls2 = reader.readStringRef(); /* LogonServer */
         final PacStringRef dn = reader.readStringRef(); /* LogonDomainName */
         // Only tested for zero; a non-zero value means a domain SID follows after the group
         // array.
         final int lds = reader.readInt(); /* LogonDomainId */
         reader.skip(8); /* Reserved */
         this.userFlags = reader.readInt();
         reader.skip(28); /* Reserved */
         // These counts and pointers decide, together with the flag bits, which optional arrays
         // are read after the group memberships.
         final int sc = reader.readInt(); /* SidCount */
         final int sp = reader.readInt(); /* SidPtr */
         final int rds = reader.readInt(); /* ResourceDomain */
         final int rgc = reader.readInt(); /* GroupCount */
         final int rgp = reader.readInt(); /* GroupIdPtr */

         /*
          * Read deferred string values, in the order they were referenced.
          */
         this.effectiveName = eff.read(reader.readRefId());
         this.fullName = fn.read(reader.readRefId());
         this.logonScript = ls.read(reader.readRefId());
         this.profilePath = pp.read(reader.readRefId());
         this.homeDirectory = hd.read(reader.readRefId());
         this.homeDrive = hdr.read(reader.readRefId());

         /*
          * GroupIdPtr - Conformant, Varying Array - the Maximum value is the same as the GroupCount Long.
          */
         GroupMembership[] userGroups = new GroupMembership[0];
         // A non-zero pointer means the array opens with its conformant maximum count, which must
         // equal GroupCount; each entry is then aligned to 4 bytes and holds a relative SID plus
         // attributes.
         if (gsp != 0)
         {
            final int maxCount = reader.readInt(); /* conformant */
            if (maxCount != gsc)
               throw new Exception(KerberosMessageBundle.KRB5LM_INVALID_GROUP_SIZE.format(gsc, maxCount));
            // Example: a 400-byte buffer allows at most 100 entries, so a count of 101 or -1
            // raises IOException before any array is allocated.
            checkCount(gsc, bytes.length);

            userGroups = new GroupMembership[gsc];
            for (int i = 0; i < userGroups.length; i++)
            {
               reader.skipPadding(4);
               Sid groupId = reader.readSid();
               int attribs = reader.readInt();
               userGroups[i] = new GroupMembership(groupId, attribs);
            }
         }

         /* Continue with rest of the KERB_VALIDATION_INFO data */

         this.logonServer = ls2.read(reader.readRefId());
         this.logonDomainName = dn.read(reader.readRefId());

         // Stays null when the LogonDomainId pointer is zero; Sid.combine then receives null as
         // the domain.
         Sid logonDomainId = null;
         if (lds != 0)
         {
            logonDomainId = reader.readSidPointer();
         }

         /*
          * ExtraSid is a conformant array of NDRPointers to Sids.
          */
         ExtraSid[] extraSids = new ExtraSid[0];
         // Read only when the 0x20 flag is set and SidPtr is non-zero; all pointer and attribute
         // pairs come first, then one SID body for each non-zero pointer, in the same order.
         if (eSids && sp != 0)
         {
            int count = reader.readInt(); //conformant
            if (count != sc)
               throw new Exception(KerberosMessageBundle.KRB5LM_INVALID_EXTRASIDS_SIZE.format(sc, count));
            checkCount(sc, bytes.length);

            extraSids = new ExtraSid[sc];

            int[] sidps = new int[sc];
            int[] attribs = new int[sc];

            for (int i = 0; i < sc; i++)
            {
               sidps[i] = reader.readInt(); //pointer 
               attribs[i] = reader.readInt(); //flags
            }

            /* deferred */
            for (int i = 0; i < sc; i++)
            {
               Sid sid = null;
               if (sidps[i] != 0)
               {
                  sid = reader.readSidPointer();
               }
               // A zero pointer gives an ExtraSid holding null, which later shows up as a null
               // entry in the extraSids array.
               extraSids[i] = new ExtraSid(sid, attribs[i]);
            }
         }

         Sid resDomSid = null;
         if (rds != 0)
         {
            resDomSid = reader.readSidPointer();
         }

         /* Resource GroupIds */

         GroupMembership[] resGroups = new GroupMembership[0];
         // Needs both the 0x200 flag and a non-zero pointer, and uses the same count checks as the
         // user groups, but these entries are read without alignment padding.
         if (rgSids && rgp != 0)
         {
            int max = reader.readInt(); //conformant
            if (max != rgc)
               throw new Exception(KerberosMessageBundle.KRB5LM_INVALID_RG_SIZE.format(rgc, max));
            checkCount(rgc, bytes.length);

            resGroups = new GroupMembership[rgc];
            for (int i = 0; i < rgc; i++)
            {
               Sid resgid = reader.readSid();
               int at = reader.readInt();
               resGroups[i] = new GroupMembership(resgid, at);
            }

         }

         this.extraSids = new Sid[extraSids.length];
         for (int i = 0; i < extraSids.length; i++)
            this.extraSids[i] = extraSids[i].getSid();

         this.resourceGroupSids = new Sid[resGroups.length];
         for (int i = 0; i < resGroups.length; i++)
            this.resourceGroupSids[i] = Sid.combine(resDomSid, resGroups[i].getSid());

         // An empty or zero user ID falls back to the first extra SID; with no extra SIDs, userSid
         // stays null.
         if (uid.isEmpty() || uid.isZero())
         {
            if (extraSids.length > 0)
               this.userSid = this.extraSids[0];
         }
         else
         {
            this.userSid = Sid.combine(logonDomainId, uid);
         }

         // The primary group and every group membership are combined with the logon domain SID
         // read above.
         this.primaryGroupSid = Sid.combine(logonDomainId, gid);
         this.groupSids = new Sid[userGroups.length];
         for (int i = 0; i < userGroups.length; i++)
            this.groupSids[i] = Sid.combine(logonDomainId, userGroups[i].getSid());
      }
      catch (IOException ex)
      {
         // Only IOException is translated here; the count-mismatch exceptions thrown above
         // propagate unchanged.
         throw new Exception(KerberosMessageBundle.KRB5LM_MALFORMED_LOGONINFO.format(ex));
      }
   }

   /* every array element occupies at least four bytes of the buffer */
   private static void checkCount(int count, int length) throws IOException
   {
      // A count of at most a quarter of the buffer length, for example 25 for a 100-byte buffer,
      // keeps a corrupt count from allocating an array larger than the data could fill.
      if (count < 0 || count > length / 4)
         throw new IOException("Invalid array count: " + count); //$NON-NLS-1$
   }

   public Date getLogonTime()
   {
      return logonTime;
   }

   public Date getLogoffTime()
   {
      return logoffTime;
   }

   public Date getKickOffTime()
   {
      return kickOffTime;
   }

   public Date getPasswordLastSet()
   {
      return passwordLastSet;
   }

   public Date getPasswordCanChange()
   {
      return passwordCanChange;
   }

   public Date getPasswordMustChange()
   {
      return passwordMustChange;
   }

   public short getLogonCount()
   {
      return logonCount;
   }

   public short getBadPasswordCount()
   {
      return badPasswordCount;
   }

   public String getEffectiveName()
   {
      return effectiveName;
   }

   public String getFullName()
   {
      return fullName;
   }

   public String getLogonScript()
   {
      return logonScript;
   }

   public String getProfilePath()
   {
      return profilePath;
   }

   public String getHomeDirectory()
   {
      return homeDirectory;
   }

   public String getHomeDrive()
   {
      return homeDrive;
   }

   public String getLogonServer()
   {
      return logonServer;
   }

   public String getLogonDomainName()
   {
      return logonDomainName;
   }

   public Sid getUserSid()
   {
      return userSid;
   }

   public Sid getPrimaryGroupSid()
   {
      return primaryGroupSid;
   }

   /**
    * Returns the internal array itself, so a caller that modifies it changes this object's state.
    */
   public Sid[] getGroupSids()
   {
      return groupSids;
   }

   public Sid[] getResourceGroupSids()
   {
      return resourceGroupSids;
   }

   public Sid[] getExtraSids()
   {
      return extraSids;
   }

   public int getUserFlags()
   {
      return userFlags;
   }

   public int getFlags()
   {
      return flags;
   }
}
