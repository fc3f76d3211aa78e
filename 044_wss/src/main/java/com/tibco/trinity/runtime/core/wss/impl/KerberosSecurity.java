/*
 * Extends WSS4J's Kerberos token so that the service ticket and session key come from a JAAS login
 * driven by a named login module and a configuration map. Only the three-argument constructor
 * stores the login name, the config and the creating thread's context class loader that
 * retrieveServiceTicket relies on; the other constructors just wrap or create a token element.
 * retrieveServiceTicket logs in, takes the session key from the single KeyStore credential and the
 * Base64 ticket and expiry from the principal's property map, then sets the token bytes and value
 * type. The getters read these results afterwards.
 */
package com.tibco.trinity.runtime.core.wss.impl;

import com.tibco.trinity.runtime.base.provider.credential.CredentialKeystorePrincipal;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnection;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNDefaultPropertyPrincipal;
import com.tibco.trinity.runtime.core.sspi.authn.LoginConfigurationFactory;
import com.tibco.trinity.runtime.core.wss.WssMessageBundle;

import java.security.KeyStore;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.kerberos.KerberosKey;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import org.apache.ws.security.WSSecurityException;
import org.apache.xml.security.utils.Base64;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Representation of Kerberos tokens as specified in the WSS Kerberos Token Profile.
 */

public class KerberosSecurity extends org.apache.ws.security.message.token.KerberosSecurity
{

   private String loginContextName;

   private Map<String, ?> config;

   private String serviceTicket = null;

   private Date serviceTicketExpiryDate = null;

   private KerberosKey sessionKey = null;

   private javax.crypto.SecretKey secretKey;

   /**
    * Captured at construction and made the thread's context loader while retrieveServiceTicket
    * runs.
    */
   private ClassLoader contextClassLoader;

   /**
    * Constructor.
    * <p/>
    * Create a KerberosSecurity object in order to send it.
    * 
    */
   public KerberosSecurity(Document doc, String loginContextName, Map<String, ?> config)
   {
      super(doc);
      this.loginContextName = loginContextName;
      this.config = config;
      contextClassLoader = Thread.currentThread().getContextClassLoader();
   }

   /**
    * Constructor.
    * <p/>
    * Create a Kerberos Token from an XML structure in order to process it.
    * 
    * @param elem
    *           The token element
    * @throws WSSecurityException
    *            If anything goes wrong
    */
   public KerberosSecurity(Element elem) throws WSSecurityException
   {
      super(elem);
   }

   /**
    * Constructor.
    * <p/>
    * Create a Kerberos Token for the given document.
    * 
    * @param doc
    *           The owner document
    * @throws WSSecurityException
    *            If anything goes wrong
    */
   public KerberosSecurity(Document doc) throws WSSecurityException
   {
      super(doc);
   }

   /**
    * This returns the session key
    */
   public KerberosKey getSessionKey()
   {
      return sessionKey;
   }

   @Override
   public javax.crypto.SecretKey getSecretKey()
   {
      // Null until retrieveServiceTicket succeeds; after that it is the same key that
      // getSessionKey returns.
      return secretKey;
   }

   /**
    * This returns the service ticket
    */
   public String getServiceTicket()
   {
      return serviceTicket;
   }

   /**
    * This returns the service ticket expiry date
    */
   public Date getServiceTicketExpiryDate()
   {
      return serviceTicketExpiryDate;
   }

   /**
    * Any failure, including login and key lookup, is rethrown as WSSecurityException. The finally
    * block logs out, closes a connection-backed module and restores the thread's loader.
    */
   public void retrieveServiceTicket(String url, CallbackHandler handler, String servicePrincipalName)
         throws WSSecurityException
   {
      LoginContext loginCtx = null;
      ClassLoader oldThreadContextCL = Thread.currentThread().getContextClassLoader();
      LoginModule loginModule = null;

      try
      {
         // Null for objects built by the other constructors, in which case the caller's loader
         // stays in place.
         if (contextClassLoader != null)
            Thread.currentThread().setContextClassLoader(contextClassLoader);

         if (loginContextName != null)
            loginModule = (LoginModule) ConnectorUtils.lookup(loginContextName, config);
         Configuration conf = LoginConfigurationFactory.getConfiguration(this.config, loginModule);

         // A null Subject lets LoginContext create one; the handler supplies the credentials.
         loginCtx = new LoginContext(this.loginContextName, null, handler, conf);

         if (loginCtx != null)
         {
            loginCtx.login();

            Subject sub = loginCtx.getSubject();
            Set keyStores = sub.getPrivateCredentials(KeyStore.class);

            // Exactly one KeyStore credential must be present; zero or several abort with a
            // message that reports the count.
            if (1 != keyStores.size())
            {
               throw new LoginException(WssMessageBundle.KRB5_SEC_NO_SESS_KEY.format(keyStores.size()));
            }

            try
            {
               Iterator it = keyStores.iterator();
               while (it.hasNext())
               {
                  KeyStore keyStore = (KeyStore) it.next();
                  char[] keyPassword = CredentialKeystorePrincipal.getDefaultKeyPwd();
                  // The session key sits under the default alias and password; since the set has
                  // one element, the loop runs once.
                  sessionKey = (KerberosKey) keyStore.getKey(CredentialKeystorePrincipal.getDefaultKeyAlias(), keyPassword);
               }
            }
            catch (Exception kse)
            {
               // Wrapped as a LoginException with its cause, so the outer catch reports it like
               // the other login failures.
               throw (LoginException) new LoginException(WssMessageBundle.KRB5_SEC_NO_SESS_KEY.format(kse))
                     .initCause(kse);
            }

            Set<AuthNDefaultPropertyPrincipal> defaultPrincipalSet = sub
                  .getPrincipals(AuthNDefaultPropertyPrincipal.class);
            Iterator<AuthNDefaultPropertyPrincipal> iterator = defaultPrincipalSet.iterator();
            // Each default principal overwrites the ticket and expiry, so with several principals
            // the last one read wins; with none, serviceTicket stays null.
            while (iterator.hasNext())
            {
               AuthNDefaultPropertyPrincipal authNDefaultPrincipal = iterator.next();
               Map<String, Object> config = (Map<String, Object>) authNDefaultPrincipal
                     .getProperty("AuthNPrincipal");
               serviceTicketExpiryDate = (Date) config.get("serviceTicketExpiryDate");
               final String base64encodedtoken = (String) config.get("base64EncodedServiceTicket");
               serviceTicket = base64encodedtoken;
            }
            // setting secretKey makes getSecretKey return the session
            // key that EncryptBuilder uses.
            secretKey = sessionKey;
            // The decoded ticket bytes become the token content; the Base64 form is kept for
            // caching and lookup.
            setToken(Base64.decode(serviceTicket));

            // Fills in the AP-REQ value type only when no value type has been set.
            if ("".equals(getValueType()))
            {
               setValueType("http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#GSS_Kerberosv5_AP_REQ");
            }
         }
      }
      catch (Exception e)
      {
         throw new WSSecurityException(WssMessageBundle.KRB5_SEC_LM_ERROR.format(e));
      }
      finally
      {
         if (loginCtx != null)
         {
            try
            {
               // Logout errors are ignored so the rest of the cleanup still runs.
               loginCtx.logout();
            }
            catch (LoginException ex)
            {
            }
         }

         if (loginModule != null && loginModule instanceof ConnectorConnection)
         {
            ((ConnectorConnection) loginModule).closeConnection();
         }

         // Restored last, after the login context and module are finished.
         Thread.currentThread().setContextClassLoader(oldThreadContextCL);
      }
   }
}
