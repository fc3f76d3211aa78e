package com.tibco.trinity.runtime.core.provider.authn.kerberos.pac;

/**
 * GROUP_MEMBERSHIP: a group's relative id and its attributes.
 */
class GroupMembership
{
   private final Sid sid;
   private final int attributes;

   GroupMembership(Sid sid, int attributes)
   {
      this.sid = sid;
      this.attributes = attributes;
   }

   Sid getSid()
   {
      return sid;
   }
}
