package com.tibco.trinity.runtime.core.provider.authn.kerberos.pac;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import sun.security.krb5.internal.AuthorizationData;
import sun.security.util.DerValue;

/**
 * One ad-type/ad-data pair of the AuthorizationData an AD-IF-RELEVANT entry holds
 * (type 128 is AD-WIN2K-PAC).
 */
@SuppressWarnings("restriction")
class AuthzDataElement
{
   static final Decoder DECODER = new Decoder();

   final int type;
   final byte[] payload;

   AuthzDataElement(int type, byte[] payload)
   {
      this.type = type;
      this.payload = payload;
   }

   /* DER: SEQUENCE OF SEQUENCE { [0] ad-type INTEGER, [1] ad-data OCTET STRING } */
   static final class Decoder
   {
      Collection<Object> decode(byte[] bytes) throws Exception
      {
         final AuthorizationData data = new AuthorizationData(new DerValue(bytes));
         final List<Object> elements = new ArrayList<Object>(data.count());
         for (int i = 0; i < data.count(); i++)
            elements.add(new AuthzDataElement(data.item(i).adType, data.item(i).adData));
         return elements;
      }
   }
}
