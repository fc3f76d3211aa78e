package com.tibco.trinity.runtime.core.provider.authn.kerberos.pac;

import java.lang.reflect.Method;

/**
 * Calls reset(byte[]) of the JVM's Kerberos EncryptedData class, which cuts a decrypted ASN.1 value
 * to its encoded length (drops the padding).
 */
class Reflector
{
   private final Method reset;

   private Reflector(Method reset)
   {
      this.reset = reset;
   }

   static Reflector forClass(Class<?> encryptedDataClass)
   {
      try
      {
         return new Reflector(encryptedDataClass.getMethod("reset", byte[].class)); //$NON-NLS-1$
      }
      catch (NoSuchMethodException e)
      {
         throw new IllegalStateException(e);
      }
   }

   byte[] extractPlaintext(Object encryptedData, byte[] decrypted) throws Exception
   {
      return (byte[])reset.invoke(encryptedData, decrypted);
   }
}
