/*
 * Encrypts a DOM SOAP message with WSS4J's WSSecEncrypt, using either a Kerberos session key or a
 * recipient X.509 certificate. build picks the path by whether a login context name was given. The
 * Kerberos path looks up a cached KerberosSession by the ticket's thumbprint, or else logs in
 * through KerberosSecurity to get a new ticket, embeds it, encrypts and caches the session. The
 * certificate path resolves the recipient from setRecipient or from the alias in the key store,
 * checks its validity and key usage, and encrypts. setKerberosSessionKey maps the Kerberos key
 * type to a symmetric key and algorithm URI on the shared builder.
 */
package com.tibco.trinity.runtime.core.wss.impl;

import com.tibco.trinity.runtime.core.sspi.UsernamePasswordCallbackHandler;
import com.tibco.trinity.runtime.core.wss.IEncryptBuilder;
import com.tibco.trinity.runtime.core.wss.WssMessageBundle;
import com.tibco.trinity.runtime.core.wss.enums.KeyEncryptAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.SymmEncryptAlgorEnum;

import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.kerberos.KerberosKey;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

import org.apache.ws.security.WSEncryptionPart;
import org.apache.ws.security.WSSecurityException;
import org.apache.ws.security.components.crypto.CryptoType;
import org.apache.ws.security.message.WSSecEncrypt;
import org.apache.ws.security.message.WSSecHeader;
import org.apache.ws.security.util.WSSecurityUtil;
import org.w3c.dom.Document;

@SuppressWarnings("unchecked")
public class EncryptBuilder extends BaseBuilder<WSSecEncrypt> implements IEncryptBuilder
{
   /**
    * Base64 service ticket. It is set from the constructor, from an incoming document or after a
    * new login, and is then reused as the cache lookup key on later builds.
    */
   private String binarySecurityToken = null;

   private String loginContextName;

   /**
    * Passed unchanged to KerberosSecurity for the JAAS login.
    */
   private Map<String, ?> kerberosConfig;

   private String username;

   private String serverPrincipalName;

   /**
    * Algorithm Suites
    */
   public static final int KEY_TYPE_DES_CBC_CRC = 0x0001;

   /**
    * These values are compared against KerberosKey.getKeyType() in setKerberosSessionKey; a type
    * not listed here makes that method throw.
    */
   public static final int KEY_TYPE_DES_CBC_MD4 = 0x0002;

   public static final int KEY_TYPE_DES_CBC_MD5 = 0x0003;

   public static final int KEY_TYPE_ARCFOUR_HMAC = 0x0017;

   public static final int KEY_TYPE_ARCFOUR_HMAC_EXP = 0x0018;

   public static final int KEY_TYPE_DES3_CBC_HMAC_SHA1_KD = 0x0010;

   public static final int KEY_TYPE_AES128_CTS_HMAC_SHA1_96 = 0x0011;

   public static final int KEY_TYPE_AES256_CTS_HMAC_SHA1_96 = 0x0012;

   public EncryptBuilder(KeyStore keyStore) throws WSSecurityException
   {
      // No trust store is passed, so the Merlin crypto holds only the key store used to look up
      // recipient certificates by alias.
      super(null, keyStore);
      mBuilder = new WSSecEncrypt();
      // Shares the config built in WssConfigBase, so the TTL and BSP settings apply to this
      // builder.
      mBuilder.setWsConfig(wssConfig);
   }

   public EncryptBuilder(KeyStore keyStore, String loginContextName, Map<String, ?> kerberosConfig, 
         String clientPrincipal, char[] password, String servicePrincipal, String serviceTicket  ) throws WSSecurityException
   {
      this(keyStore);

      mBuilder = new WSSecEncrypt();
      mBuilder.setWsConfig(wssConfig);

      // A null ticket leaves binarySecurityToken null, so build will look for one in the document.
      if (serviceTicket != null)
      {
         binarySecurityToken = serviceTicket;
      }

      // Stored in the WssConfigBase field and handed to the Kerberos login in build.
      callbackHandler = new UsernamePasswordCallbackHandler(clientPrincipal, password, servicePrincipal);

      this.loginContextName = loginContextName;
      this.kerberosConfig = kerberosConfig;
      this.username = clientPrincipal;
      this.serverPrincipalName = servicePrincipal;
   }

   @Override
   public void setAlias(String alias)
   {
      mAlias = alias;
      mBuilder.setUserInfo(mAlias);
   }

   @Override
   public void setRecipient(X509Certificate recipient)
   {
      mRecipient = recipient;
      mBuilder.setUseThisCert(mRecipient);
   }

   /**
    * Builds the WS-Security message
    */
   @Override
   public Result build(Source source) throws WSSecurityException
   {
      Document doc = (Document) ((DOMSource) source).getNode();

      mBuilder.setCallbackLookup(null);

      // A login context name selects the Kerberos path; without one, the code falls through to
      // certificate encryption.
      if (loginContextName != null)
      {
         // The new-token branch builds into this header; the cached-session branch calls
         // addWssSecurityHeader instead.
         WSSecHeader secHeader = new WSSecHeader();
         secHeader.insertSecurityHeader(doc);
         boolean customRef = false;

         // customRef records that the ticket came from the document rather than from the
         // constructor or an earlier build; it decides the reference form used with a cached
         // session.
         if (binarySecurityToken == null)
         {
            binarySecurityToken = WssUtils.getBSTFromDocument(doc);
            if (binarySecurityToken != null)
               customRef = true;
         }
         Document encryptedDoc = null;
         KerberosSessionCache kerberosSessionCache = KerberosSessionCache.getInstance();

         // Sessions are keyed by the thumbprint of the Base64 service ticket.
         KerberosSession session = kerberosSessionCache.getSession(WssUtils.getThumbPrintForServiceTicket(binarySecurityToken));

         // If session is null then we have to create a Kerberos token
         if (session == null)
         {
            KerberosSecurity kerberosToken = null;

            kerberosToken = new KerberosSecurity(doc, loginContextName, kerberosConfig);
            // Performs the JAAS login and fills in the ticket, expiry date and session key; on
            // failure it throws WSSecurityException and nothing is cached.
            kerberosToken.retrieveServiceTicket(null, callbackHandler, null);
            // This id ties the EncryptedData reference to this token element.
            kerberosToken.setID("Id-" + new Integer(kerberosToken.hashCode()));

            // Append the token into the main security header

            WSSecurityUtil.prependChildElement(secHeader.getSecurityHeader(), kerberosToken.getElement());

            // Must run before mBuilder.build, since it sets the symmetric key and algorithm the
            // builder encrypts with.
            setKerberosSessionKey(kerberosToken.getSecretKey());

            // Don't encrypt the symmetric key, it is set directly
            mBuilder.setEncryptSymmKey(false);
            // The key id is referenced from the encrypted data
            mBuilder.setEncKeyId(kerberosToken.getID());
            // Reference by id with the AP-REQ value type, because the token itself is prepended
            // into this message.
            mBuilder.setCustomReferenceValue("http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#GSS_Kerberosv5_AP_REQ");
            encryptedDoc = (Document) mBuilder.build(doc, mCrypto, secHeader);
            // Later builds on this instance use this ticket to find the cached session.
            binarySecurityToken = kerberosToken.getServiceTicket();
            // This is a new session. Put the results into cache

            kerberosSessionCache.addSession(new KerberosSession(kerberosToken.getServiceTicket(),
                  kerberosToken.getServiceTicketExpiryDate(), WssUtils.getThumbPrintForServiceTicket(kerberosToken
                        .getServiceTicket()), (KerberosKey) kerberosToken.getSessionKey(), kerberosToken.getID(), username, serverPrincipalName));
         }
         else
         {
            // We have a cached session
            if (!customRef)
            {
               // The ticket did not come from this document, so the data refers to it by its
               // thumbprint with the SHA1 value type.
               mBuilder.setEncKeyId(session.getThumbPrintEncoded());
               mBuilder.setCustomReferenceValue("http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#Kerberosv5APREQSHA1");
            }
            else
            {
               // The ticket was taken from this document, so it is referenced by the cached token
               // id with the AP-REQ value type.
               mBuilder.setCustomReferenceValue("http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#GSS_Kerberosv5_AP_REQ");
               mBuilder.setEncKeyId(session.getId());
            }

            setKerberosSessionKey(session.getSessionKey());
            // Don't encrypt the symmetric key, it is set directly
            mBuilder.setEncryptSymmKey(false);

            encryptedDoc = (Document) mBuilder.build(doc, mCrypto, addWssSecurityHeader(doc));
         }

         // Only the Kerberos path resets the parts here; the certificate path keeps any parts set
         // for later builds.
         mBuilder.setParts(null); // reset to the default parts
         return new DOMResult(encryptedDoc);
      }

      // Clears keys left by an earlier Kerberos build on this instance so they are not reused for
      // certificate encryption.
      mBuilder.setSymmetricKey(null);
      mBuilder.setEphemeralKey(null);

      X509Certificate rec = null;
      // An explicit recipient wins over the alias; with an alias, the first certificate found in
      // the key store is used.
      if (mRecipient != null)
      {
         rec = mRecipient;
      }
      else if (mAlias != null)
      {
         CryptoType cryptoType = new CryptoType(CryptoType.TYPE.ALIAS);
         cryptoType.setAlias(mAlias);
         X509Certificate[] certs = mCrypto.getX509Certificates(cryptoType);
         if (certs != null && certs.length > 0)
         {
            rec = certs[0];
         }
      }

      // No usable certificate was found: a missing alias and an alias with no certificate raise
      // different errors.
      if (rec == null)
      {
         if (mAlias == null)
            throw new WSSecurityException(WssMessageBundle.CRYPTBLDER_NO_ALIAS.format());
         else
            throw new WSSecurityException(0, "noUserCertsFound", new Object[] { mAlias,
                  "encryption" });
      }

      // Check certificate validity
      try
      {
         // Checked against the current time. Expired and not-yet-valid certificates are both
         // rejected, but only the expired case logs certificate details.
         rec.checkValidity();
      }
      catch (CertificateExpiredException e)
      {
         logger.warn(WssMessageBundle.INVALID_CERT_DETAILED.format(rec, e));
         throw new WSSecurityException(WssMessageBundle.INVALID_CERT.format(e));
      }
      catch (CertificateNotYetValidException e)
      {
         logger.warn(WssMessageBundle.INVALID_CERT.format(e));
         throw new WSSecurityException(WssMessageBundle.INVALID_CERT.format(e));
      }

      // Check the certificate usage
      boolean[] keyUsage = rec.getKeyUsage();
      // A certificate without the KeyUsage extension returns null and passes; one with it needs
      // bit 2 or bit 7 set.
      if (keyUsage != null)
      {
         if (!keyUsage[2] && !keyUsage[7])
         {
            // Neither keyEncipherment nor encipherOnly is permitted
            logger.warn(WssMessageBundle.SIGNBUILDER_KEYUSAGE_PERMIT_DETAILED.format(rec));
            throw new WSSecurityException(WssMessageBundle.CRYPTBLDER_KEYUSAGE_PERMIT.format());
         }
      }
      try
      {
         return new DOMResult(mBuilder.build(doc, mCrypto, addWssSecurityHeader(doc)));
      }
      catch (WSSecurityException se)
      {
         // An "Illegal key size" root cause points to a missing Unlimited
         // Strength Jurisdiction policy
         Throwable t = se;
         // Walks to the deepest cause, since the key-size error can be wrapped several levels
         // down.
         while (t.getCause() != null)
         {
            t = t.getCause();
         }
         if (t instanceof InvalidKeyException && t.getMessage().contains("Illegal key size"))
         {
            try
            {
               // A limit below Integer.MAX_VALUE means the JCE policy is restricted, so a clearer
               // error is thrown; otherwise the original exception is rethrown below.
               if (Cipher.getMaxAllowedKeyLength("*") != Integer.MAX_VALUE)
               {
                  throw new WSSecurityException(WssMessageBundle.CRYPTBLDER_NEED_UJP.format(se), se);
               }
            }
            catch (NoSuchAlgorithmException nsae)
            {
               nsae.printStackTrace();
            }
         }
         throw se;
      }
   }

   public void setKerberosSessionKey(SecretKey key) throws WSSecurityException
   {
      // The key must be a KerberosKey; any other SecretKey fails this cast with
      // ClassCastException.
      int keyType = ((KerberosKey) key).getKeyType();

      // Algorithm Suites
      if (keyType == KEY_TYPE_DES3_CBC_HMAC_SHA1_KD)
      {
         // The encoded Kerberos key bytes are used directly as the XML encryption key, and the
         // algorithm URI is chosen to go with them.
         mBuilder.setSymmetricKey(new SecretKeySpec(key.getEncoded(), "DESede"));
         mBuilder.setSymmetricEncAlgorithm("http://www.w3.org/2001/04/xmlenc#tripledes-cbc");

      }
      else if (keyType == KEY_TYPE_AES128_CTS_HMAC_SHA1_96)
      {
         mBuilder.setSymmetricKey(new SecretKeySpec(key.getEncoded(), "AES"));
         mBuilder.setSymmetricEncAlgorithm("http://www.w3.org/2001/04/xmlenc#aes128-cbc");
      }
      else if (keyType == KEY_TYPE_AES256_CTS_HMAC_SHA1_96)
      {
         // Example: a key of type 0x0012 becomes an AES key paired with the aes256-cbc URI.
         mBuilder.setSymmetricKey(new SecretKeySpec(key.getEncoded(), "AES"));
         mBuilder.setSymmetricEncAlgorithm("http://www.w3.org/2001/04/xmlenc#aes256-cbc");
      }
      else if (keyType == KEY_TYPE_ARCFOUR_HMAC || keyType == KEY_TYPE_ARCFOUR_HMAC_EXP)
      {
         mBuilder.setSymmetricKey(new SecretKeySpec(key.getEncoded(), "AES"));
         mBuilder.setSymmetricEncAlgorithm("http://www.w3.org/2001/04/xmlenc#aes128-cbc");
      }
      else if (keyType == KEY_TYPE_DES_CBC_CRC || keyType == KEY_TYPE_DES_CBC_MD4 || keyType == KEY_TYPE_DES_CBC_MD5)
      {
         mBuilder.setSymmetricKey(new SecretKeySpec(key.getEncoded(), "DES"));
         mBuilder.setSymmetricEncAlgorithm("http://www.w3.org/2001/04/xmlenc#tripledes-cbc");
      }
      else
      {
         // Any other key type stops the build, so nothing is encrypted with an unmapped key.
         throw new WSSecurityException(WssMessageBundle.CRYPTBLDER_NO_SYMM_KEY.format(keyType));
      }

   }

   @Override
   public void setSymmEncryptAlgor(SymmEncryptAlgorEnum value)
   {
      // A later Kerberos build overwrites this through setKerberosSessionKey.
      mBuilder.setSymmetricEncAlgorithm(value.value());
   }

   @Override
   public void setKeyEncryptAlgor(KeyEncryptAlgorEnum value)
   {
      mBuilder.setKeyEnc(value.value());
   }

   @Override
   public void setParts(Vector<WSEncryptionPart> encrParts)
   {
      // A null vector restores the builder's default parts; the Kerberos path sets null after each
      // build.
      mBuilder.setParts(encrParts);
   }
}
