/*
 * Decodes a Kerberos AP-REQ lazily: the first getter call parses the DER bytes, decrypts the
 * ticket with a matching key from the subject's private credentials, and records the session key,
 * client and service principals and end time. If the request carries an authenticator, it is
 * decrypted with the ticket's session key, and any subkey it holds replaces that session key.
 * Every getter routes through ensureDecoded, so parsing happens once after a success and is
 * retried after a failure.
 */
package com.tibco.trinity.runtime.core.provider.authn.kerberos.pac;

import com.ibm.security.krb5.EncryptedData;
import com.ibm.security.krb5.EncryptionKey;
import com.ibm.security.krb5.internal.APReq;
import com.ibm.security.krb5.internal.Authenticator;
import com.ibm.security.krb5.internal.EncTicketPart;
import com.ibm.security.krb5.internal.Ticket;
import com.ibm.security.util.DerInputStream;
import com.ibm.security.util.DerValue;
import com.tibco.trinity.runtime.core.provider.authn.kerberos.IKerberosTicketDecoder;
import com.tibco.trinity.runtime.core.provider.authn.kerberos.KerberosMessageBundle;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.kerberos.KerberosKey;
import javax.security.auth.kerberos.KerberosPrincipal;

import org.ietf.jgss.GSSContext;

public class ApReqTicketDecoder extends KerberosDecoderBase implements IKerberosTicketDecoder
{
   private final byte[] ticketBytes;
   private final Subject subject;

   /**
    * Set only after a successful decode; a failed decode leaves it false, so the next getter call
    * repeats the whole parse.
    */
   private boolean decoded = false;

   private EncryptionKey sessionKey;
   private String clientPrincipal;
   private String servicePrincipal;
   private Date expiryDate;
   private Collection<String> authzData = Collections.emptyList();

   /* Kerberos key usage numbers for ticket and authenticator decryption */
   public static final int TICKET_KEY_USAGE = 2;
   public static final int AUTHENTICATOR_KEY_USAGE = 11;

   /**
    * Built once for the class; its extractPlaintext result is the byte array handed to the ticket
    * and authenticator parsers.
    */
   private static final Reflector reflector = Reflector.forClass(EncryptedData.class);

   /**
    * The ticket holds the DER bytes of the AP-REQ wrapper; the subject must carry a KerberosKey
    * whose type matches the ticket's encryption type, or decoding fails.
    */
   public ApReqTicketDecoder(byte[] ticket, Subject subject)
   {
      super();
      this.ticketBytes = ticket;
      this.subject = subject;
   }

   public ApReqTicketDecoder(GSSContext context)
   {
      super();
      this.subject = null;
      this.ticketBytes = null;
   }

   @Override
   public String getClientPrincipalName()
   {
      if (!decoded)
         ensureDecoded();
      return clientPrincipal;
   }

   @Override
   public String getServicePrincipalName()
   {
      if (!decoded)
         ensureDecoded();
      return servicePrincipal;
   }

   @Override
   public Date getServiceTicketExpiryDate()
   {
      if (!decoded)
         ensureDecoded();
      return expiryDate;
   }

   public EncryptionKey getSessionKey()
   {
      if (!decoded)
         ensureDecoded();
      return sessionKey;
   }

   @Override
   public KerberosKey getSessionKeyAsKerberosKey()
   {
      // Calls getSessionKey, which triggers decoding; after an authenticator with a subkey, the
      // key returned is that subkey. A missing key version number becomes 0.
      EncryptionKey sessionKey = getSessionKey();
      KerberosPrincipal clientPrincipal = new KerberosPrincipal(getClientPrincipalName());
      return new KerberosKey(
            clientPrincipal,
            sessionKey.getBytes(),
            sessionKey.getEType(),
            sessionKey.getKeyVersionNumber() == null ? 0 : sessionKey.getKeyVersionNumber().intValue());
   }

   /**
    * Wraps checked failures in RuntimeException so the getters need not declare them; unchecked
    * exceptions pass through unchanged.
    */
   private void ensureDecoded()
   {
      try
      {
         decodeApReq(ticketBytes);
         decoded = true;
      }
      catch (RuntimeException e)
      {
         throw e;
      }
      catch (Exception e)
      {
         throw new RuntimeException(e);
      }
   }

   private void decodeApReq(byte[] apreq) throws Exception
   {
      DerInputStream derin = new DerInputStream(apreq);
      // Reads the whole buffer as one DER set and scans its elements; only the first constructed
      // element tagged 14 is parsed, and the method returns after it.
      DerValue[] seq = derin.getSet(apreq.length, true);
      for (DerValue item : seq)
      {
         if (item.isConstructed((byte) 14))
         {
            try
            {
               APReq req = new APReq(item.toByteArray());
               if (req.getTicket() == null)
                  throw new Exception(KerberosMessageBundle.KRB5_TKT_DCDR_NO_TICKET.format());
               decodeTicket(req.getTicket(), subject);
               if (req.getEncryptedAuthenticator() != null)
                  decodeAuthenticator(req.getEncryptedAuthenticator(), subject);
            }
            catch (Exception ex)
            {
               // Any failure in ticket or authenticator handling is rethrown with the decryption
               // message, keeping the original as its cause.
               throw new Exception(KerberosMessageBundle.KRB5_TKT_DCDR_DECRYPTION.format(ex), ex);
            }
            return;
         }
      }
      throw new Exception(KerberosMessageBundle.KRB5_TKT_DCDR_NO_AP_REQ.format());
   }

   private void decodeTicket(Ticket ticket, Subject subject) throws Exception
   {
      EncryptionKey kt = lookupKey(subject, ticket.getEncryptedPart().getEType());
      byte[] encDecrypted = ticket.getEncryptedPart().decrypt(kt, TICKET_KEY_USAGE);
      if (encDecrypted.length <= 0)
         throw new Exception(KerberosMessageBundle.KRB5_TKT_DCDR_NO_KEY.format());

      byte[] bytes = reflector.extractPlaintext(ticket.getEncryptedPart(), encDecrypted);
      EncTicketPart encTkt = new EncTicketPart(bytes);
      // This session key stays in place unless an authenticator subkey overwrites it.
      sessionKey = encTkt.getEncryptionKey();
      clientPrincipal = encTkt.getClient().getName();

      long time = encTkt.getEndTime().getTime();
      expiryDate = new Date(time);

      servicePrincipal = ticket.getServer().getName();
   }

   private void decodeAuthenticator(EncryptedData decdata, Subject subject) throws Exception
   {
      try
      {
         // Must run after decodeTicket, because it decrypts with the session key set there; a null
         // or empty plaintext leaves the session key unchanged.
         byte[] encDecrypted = decdata.decrypt(sessionKey, AUTHENTICATOR_KEY_USAGE);
         if (encDecrypted != null && encDecrypted.length > 0)
         {
            byte[] bytes = reflector.extractPlaintext(decdata, encDecrypted);
            Authenticator authent = new Authenticator(bytes);
            if (authent.getSubKey() != null)
               sessionKey = authent.getSubKey();
         }
      }
      catch (Exception e)
      {
         throw e;
      }
   }

   private EncryptionKey lookupKey(Subject subject, int keyType) throws Exception
   {
      KerberosKey kerbKey = findKerberosKey(subject, keyType);
      return new EncryptionKey(kerbKey.getEncoded(), kerbKey.getKeyType(), new Integer(keyType));
   }

   /**
    * Returns the first KerberosKey of the requested type in the credential set's iteration order,
    * or null when none matches.
    */
   private KerberosKey findKerberosKey(Subject subject, int keyType)
   {
      final Set<Object> creds = subject.getPrivateCredentials(Object.class);
      for (Object obj : creds)
      {
         if (obj instanceof KerberosKey)
         {
            KerberosKey kk = (KerberosKey)obj;
            if (kk.getKeyType() == keyType)
               return kk;
         }
      }
      return null;
   }

   @Override
   public Collection<String> getAuthzData()
   {
      if (!decoded)
         ensureDecoded();
      return authzData;
   }
}
