/*
 * Decodes a Kerberos AP-REQ with the platform's internal krb5 classes and also collects the group
 * SIDs found in AD-WIN2K-PAC authorization data as strings. It is built either from raw AP-REQ
 * bytes plus a Subject, decoded lazily on the first getter call, or from an established
 * GSSContext, whose authorization data is read at once. In the byte path, the ticket is decrypted
 * with a service key found in the subject, each PAC is passed to PacAuthzExtractor with that key,
 * and an authenticator subkey may replace the session key. getAuthzData logs and swallows decode
 * failures, while the other getters throw them as unchecked exceptions.
 */
package com.tibco.trinity.runtime.core.provider.authn.kerberos.pac;

import com.sun.security.jgss.AuthorizationDataEntry;
import com.sun.security.jgss.ExtendedGSSContext;
import com.sun.security.jgss.InquireType;
import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.provider.authn.kerberos.IKerberosTicketDecoder;
import com.tibco.trinity.runtime.core.provider.authn.kerberos.KerberosMessageBundle;
import com.tibco.trinity.runtime.core.provider.authn.kerberos.KerberosEncryptionTypeDecoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.crypto.SecretKey;
import javax.security.auth.Subject;
import javax.security.auth.kerberos.KerberosKey;
import javax.security.auth.kerberos.KerberosPrincipal;
import javax.security.auth.kerberos.KerberosTicket;
import javax.security.auth.kerberos.KeyTab;

import org.ietf.jgss.GSSContext;
import org.slf4j.LoggerFactory;

import sun.security.krb5.EncryptedData;
import sun.security.krb5.EncryptionKey;
import sun.security.krb5.internal.APReq;
import sun.security.krb5.internal.Authenticator;
import sun.security.krb5.internal.AuthorizationData;
import sun.security.krb5.internal.EncTicketPart;
import sun.security.krb5.internal.Ticket;
import sun.security.util.DerInputStream;
import sun.security.util.DerValue;

@SuppressWarnings("restriction")
public class PacTicketDecoder extends KerberosEncryptionTypeDecoder implements IKerberosTicketDecoder
{
   private final byte[] ticketBytes;
   private final Subject subject;

   /**
    * Set by the GSSContext constructor on success or by ensureDecoded; while it is false, each
    * getter tries decoding again.
    */
   private boolean decoded = false;

   private EncryptionKey sessionKey;
   private String clientPrincipal;
   private String servicePrincipal;
   private Date expiryDate;
   private Collection<String> authzData = Collections.emptyList();

   private static final Reflector reflector = Reflector.forClass(EncryptedData.class);

   public PacTicketDecoder(byte[] ticket, Subject subject)
   {
      super();
      this.ticketBytes = ticket;
      this.subject = subject;
   }

   /**
    * Only authzData is filled from the context, so principals, expiry and session key stay null;
    * failures are logged at info level and leave the decoder undecoded.
    */
   public PacTicketDecoder(GSSContext context)
   {
      super();
      this.subject = null;
      this.ticketBytes = null;
      try
      {
         authzData = Collections.unmodifiableList(extractAuthzData(context));
         decoded = true;
      }
      catch (Exception e)
      {
         LoggerFactory.getLogger("com.tibco.amx.ra.kerberos").info(BaseMessageBundle.IGNORING.format(e), e); //$NON-NLS-1$
      }
   }

   @SuppressWarnings("unchecked")
   private List<String> extractAuthzData(GSSContext gssctx) throws Exception
   {
      ExtendedGSSContext ctx = (ExtendedGSSContext)gssctx;
      // Requires an ExtendedGSSContext; any other context fails the cast, and the constructor logs
      // and ignores that failure.
      AuthorizationDataEntry[] entries = (AuthorizationDataEntry[])ctx.inquireSecContext(InquireType.KRB5_GET_AUTHZ_DATA);
      if (entries == null || entries.length == 0)
         return Collections.emptyList();

      List<String> foundSids = new ArrayList<String>();
      // Each entry's data is split into elements, and only type-128 elements reach the PAC
      // extractor; group SIDs from every PAC found are appended in order, duplicates included.
      for (AuthorizationDataEntry entry : entries)
      {
         Collection<AuthzDataElement> elements =
               (Collection<AuthzDataElement>)(Collection)AuthzDataElement.DECODER.decode(entry.getData());
         for (AuthzDataElement ad : elements)
         {
            if (ad.type == 128) /* AD-WIN2K-PAC */
            {
               /* no service key: the PAC's server signature is not checked */
               final PacAuthzExtractor extractor = new PacAuthzExtractor(ad.payload, null);
               for (Sid sid : extractor.extract().getGroupSids())
                  foundSids.add(sid.toString());
            }
         }
      }
      return Collections.unmodifiableList(foundSids);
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
      EncryptionKey sessionKey = getSessionKey();
      KerberosPrincipal clientPrincipal = new KerberosPrincipal(getClientPrincipalName());
      return new KerberosKey(
            clientPrincipal,
            sessionKey.getBytes(),
            sessionKey.getEType(),
            sessionKey.getKeyVersionNumber() == null ? 0 : sessionKey.getKeyVersionNumber().intValue());
   }

   /**
    * Wraps every exception, unchecked ones included, in a new RuntimeException.
    */
   private void ensureDecoded()
   {
      try
      {
         decodeApReq(ticketBytes);
         decoded = true;
      }
      catch (Exception e)
      {
         throw new RuntimeException(e);
      }
   }

   private void decodeApReq(byte[] apreq) throws Exception
   {
      DerInputStream derin = new DerInputStream(apreq);
      // Scans the DER set for the first constructed element tagged 14 and stops after parsing it;
      // if none matches, the no-AP-REQ message is thrown.
      DerValue seq[] = derin.getSet(apreq.length, true);
      for (DerValue item : seq)
      {
         if (item.isConstructed((byte) 14))
         {
            try
            {
               APReq req = new APReq(item.toByteArray());
               if (req.ticket == null)
                  throw new Exception(KerberosMessageBundle.KRB5_TKT_DCDR_NO_TICKET.format());
               decodeTicket(req.ticket, subject);
               if (req.authenticator != null)
                  decodeAuthenticator(req.authenticator, subject);
            }
            catch (Exception ex)
            {
               throw new Exception(KerberosMessageBundle.KRB5_TKT_DCDR_DECRYPTION.format(ex), ex);
            }
            return;
         }
      }
      throw new Exception(KerberosMessageBundle.KRB5_TKT_DCDR_NO_AP_REQ.format());
   }

   @SuppressWarnings("unchecked")
   private void decodeTicket(Ticket ticket, Subject subject) throws Exception
   {
      // The key is looked up by the encryption type of the ticket's encrypted part; 2 is the same
      // ticket key usage that ApReqTicketDecoder names TICKET_KEY_USAGE.
      EncryptionKey kt = deriveKey(subject, ticket.encPart.getEType());
      byte[] encDecrypted = ticket.encPart.decrypt(kt, 2);
      if (encDecrypted.length <= 0)
         throw new Exception(KerberosMessageBundle.KRB5_TKT_DCDR_NO_KEY.format());

      byte[] bytes = reflector.extractPlaintext(ticket.encPart, encDecrypted);
      EncTicketPart encTkt = new EncTicketPart(bytes);
      this.sessionKey = encTkt.key;
      this.clientPrincipal = encTkt.cname.getName();

      long time = encTkt.endtime.getTime();
      this.expiryDate = new Date(time);

      this.servicePrincipal = ticket.sname.getName();

      // With no authorization data the count is 0, and authzData ends up as an unmodifiable empty
      // list.
      final AuthorizationData authzData = encTkt.authorizationData;
      final int count = authzData == null ? 0 : authzData.count();
      List<String> foundSids = count > 0 ? new ArrayList<String>() : Collections.<String> emptyList();
      for (int i = 0; i < count; ++i)
      {
         final sun.security.krb5.internal.AuthorizationDataEntry entry = authzData.item(i);
         // The PAC extractor receives a KerberosKey rebuilt from the key that decrypted the
         // ticket; a null key version becomes 0.
         final EncryptionKey rawKey = kt;
         final Integer kvno = rawKey.getKeyVersionNumber();
         final byte[] keyBytes = rawKey.getBytes();
         final int eType = rawKey.getEType();
         Collection<AuthzDataElement> elements =
               (Collection<AuthzDataElement>)(Collection)AuthzDataElement.DECODER.decode(entry.adData);
         for (AuthzDataElement ad : elements)
         {
            if (ad.type == 128) /* AD-WIN2K-PAC */
            {
               // The key's principal is the subject's first KerberosPrincipal, or null if there is
               // none; with several, the choice follows the set's iteration order.
               final Set<KerberosPrincipal> kps = subject.getPrincipals(KerberosPrincipal.class);
               final KerberosPrincipal principal =
                     kps.isEmpty() ? null : kps.iterator().next();
               final KerberosKey ikey = new KerberosKey(principal, keyBytes, eType, kvno == null ? 0 : kvno);
               final PacAuthzExtractor extractor = new PacAuthzExtractor(ad.payload, ikey);
               for (Sid sid : extractor.extract().getGroupSids())
               {
                  foundSids.add(sid.toString());
               }
            }
         }
      }
      this.authzData = Collections.unmodifiableList(foundSids);
   }

   private void decodeAuthenticator(EncryptedData decdata, Subject subject) throws Exception
   {
      try
      {
         // 11 matches AUTHENTICATOR_KEY_USAGE in ApReqTicketDecoder; this must run after
         // decodeTicket, which sets sessionKey.
         byte[] encDecrypted = decdata.decrypt(this.sessionKey, 11);
         if (encDecrypted != null && encDecrypted.length > 0)
         {
            byte[] bytes = reflector.extractPlaintext(decdata, encDecrypted);
            Authenticator authent = new Authenticator(bytes);
            if (authent.getSubKey() != null)
               this.sessionKey = authent.getSubKey();
         }
      }
      catch (Exception e)
      {
         throw e;
      };
   }

   private EncryptionKey deriveKey(Subject subject, int keyType) throws Exception
   {
      KerberosKey kerbKey = findKerberosKey(subject, keyType);
      // Here the key version comes from the found credential itself.
      return new EncryptionKey(kerbKey.getEncoded(), kerbKey.getKeyType(), new Integer(kerbKey.getVersionNumber()));
   }

   private KerberosKey findKerberosKey(Subject subject, int keyType)
   {
      // For each credential in iteration order, a KerberosKey of the matching type is accepted
      // first, then any matching key a KeyTab holds for its own principal; the first hit is
      // returned.
      final Set<Object> creds = subject.getPrivateCredentials(Object.class);
      for (final Object obj : creds)
      {
         if (obj instanceof KerberosKey)
         {
            KerberosKey kk = (KerberosKey)obj;
            if (kk.getKeyType() == keyType)
               return kk;
         }
         if (obj instanceof KeyTab)
         {
            for (KerberosKey kk : ((KeyTab)obj).getKeys(((KeyTab)obj).getPrincipal()))
               if (kk.getKeyType() == keyType)
                  return kk;
         }
      }
      /* no matching key: fall back to the session key of the first ticket */
      final KerberosTicket[] kerbtkts = subject.getPrivateCredentials(KerberosTicket.class)
            .toArray(new KerberosTicket[0]);
      // This fallback does not check keyType: the session key's algorithm is turned into an
      // encryption type by toEncryptionType, and the version is set to 0.
      if (kerbtkts != null && kerbtkts.length > 0)
      {
         final KerberosTicket ticket = kerbtkts[0];
         final SecretKey key = ticket.getSessionKey();
         final int eType = toEncryptionType(key.getAlgorithm());
         final Set<KerberosPrincipal> principals = subject.getPrincipals(KerberosPrincipal.class);
         final KerberosPrincipal principal = principals.isEmpty() ? null : principals.iterator().next();
         return new KerberosKey(principal, key.getEncoded(), eType, 0);
      }
      return null;
   }

   @Override
   public Collection<String> getAuthzData()
   {
      // Failures are logged at info level and the current list is returned, which is the empty
      // list if decoding never got that far, so this getter does not throw.
      if (!decoded)
      {
         try
         {
            ensureDecoded();
         }
         catch (Exception e)
         {
            LoggerFactory.getLogger("com.tibco.amx.ra.kerberos").info(BaseMessageBundle.IGNORING.format(e), e); //$NON-NLS-1$
         }
      }
      return authzData;
   }
}
