package com.tibco.trinity.runtime.core.provider.authn.kerberos.pac;

/**
 * KERB_SID_AND_ATTRIBUTES: a full SID (null when its pointer is null) and its attributes.
 */
class ExtraSid
{
   private final Sid sid;
   private final int attributes;

   ExtraSid(Sid sid, int attributes)
   {
      this.sid = sid;
      this.attributes = attributes;
   }

   Sid getSid()
   {
      return sid;
   }
}
