/*
 * Turns a Kerberos binary security token into a credential that carries a secret key and
 * principals. validate looks up the JAAS module by name and builds a configuration around it. It
 * logs in with a callback handler that passes the token bytes, then reads the session key from the
 * only KeyStore among the subject's private credentials. The context class loader captured at
 * construction is used during lookup and login and then put back. The login context and the module
 * connection are released in the finally block.
 */
package com.tibco.trinity.runtime.core.wss.impl;

import com.tibco.trinity.runtime.base.provider.credential.CredentialKeystorePrincipal;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnection;
import com.tibco.trinity.runtime.core.sspi.SecurityTokenCallbackHandler;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNBinaryTokenCallback;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNDefaultPropertyPrincipal;
import com.tibco.trinity.runtime.core.sspi.authn.LoginConfigurationFactory;
import com.tibco.trinity.runtime.core.wss.WssMessageBundle;

import java.security.Key;
import java.security.KeyStore;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.kerberos.KerberosPrincipal;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.spi.LoginModule;

import org.apache.ws.security.WSSecurityException;
import org.apache.ws.security.handler.RequestData;
import org.apache.ws.security.message.token.BinarySecurity;
import org.apache.ws.security.validate.Credential;
import org.apache.ws.security.validate.Validator;

/**
 * Validates a Kerberos AP-REQ binary security token through the configured JAAS (Kerberos
 * authentication) module, which accepts the ticket and leaves the session key in the subject's
 * KeyStore under the default credential alias and password.
 */
public class KerberosTicketValidator implements Validator
{
   /**
    * Passed both to the module lookup and to the configuration factory, which refuses a map
    * holding its reserved NAME or MODULE key.
    */
   private final Map<String, ?> options;

   private final String jaasModuleName;

   private final ClassLoader classLoader;

   public KerberosTicketValidator(Map<String, ?> options, String jaasModuleName)
   {
      this.options = options;
      this.jaasModuleName = jaasModuleName;
      // Captures the loader of the thread that creates the validator, so that validation on
      // another thread resolves the module the same way; a null loader leaves the caller's loader
      // in place.
      this.classLoader = Thread.currentThread().getContextClassLoader();
   }

   public Credential validate(Credential credential, RequestData data) throws WSSecurityException
   {
      // A null credential, or one without a binary token, fails with the cannot-verify message.
      BinarySecurity token = credential == null ? null : credential.getBinarySecurityToken();
      if (token == null)
      {
         throw new WSSecurityException(WssMessageBundle.KRB5_VLDTR_CANT_VERIFY.format(credential));
      }
      LoginModule loginModule = null;
      LoginContext lc = null;
      final ClassLoader origCl = Thread.currentThread().getContextClassLoader();
      try
      {
         if (classLoader != null)
            Thread.currentThread().setContextClassLoader(classLoader);
         // A new module is looked up on every call, and the finally block closes it.
         loginModule = (LoginModule) ConnectorUtils.lookup(jaasModuleName, options);
         Configuration config = LoginConfigurationFactory.getConfiguration(options, loginModule);
         // The login context asks for the MODULE entry of the configuration built around this
         // module, and a null Subject lets it create its own.
         lc = new LoginContext(LoginConfigurationFactory.MODULE, null, new SecurityTokenCallbackHandler(token.getToken(),
               AuthNBinaryTokenCallback.BinaryTokenType.kerberos, null, null, null), config);
         lc.login();
         Subject subject = lc.getSubject();
         Set<KeyStore> keyStores = subject.getPrivateCredentials(KeyStore.class);
         // Zero stores, or more than one, fail with the count in the message; two stores, for
         // example, give a message formatted with 2.
         if (keyStores.size() != 1)
         {
            throw new WSSecurityException(WssMessageBundle.KRB5_VLDTR_NO_SESS_KEY.format(keyStores.size()));
         }
         Key key = keyStores.iterator().next().getKey(CredentialKeystorePrincipal.getDefaultKeyAlias(),
               CredentialKeystorePrincipal.getDefaultKeyPwd());
         // A store without the default alias gives a null key, which fails with a count of 0.
         if (key == null)
         {
            throw new WSSecurityException(WssMessageBundle.KRB5_VLDTR_NO_SESS_KEY.format(0));
         }
         // The encoded session key becomes the secret key. The loop below sets the principal once
         // for each property principal, so when there are several, the last one iterated wins.
         credential.setSecretKey(key.getEncoded());
         // the ticket's client, from the details the Kerberos module puts under "AuthNPrincipal"
         for (AuthNDefaultPropertyPrincipal details : subject.getPrincipals(AuthNDefaultPropertyPrincipal.class))
            credential.setPrincipal(new KerberosPrincipal((String) ((Map<?, ?>) details.getProperty("AuthNPrincipal")).get("clientName")));
         return credential;
      }
      catch (WSSecurityException e)
      {
         // Rethrown unchanged so the specific messages above are not wrapped in the general one.
         throw e;
      }
      catch (Exception e)
      {
         // Any other failure, including a LoginException from login, becomes a cannot-verify error
         // that keeps its cause.
         throw new WSSecurityException(WssMessageBundle.KRB5_VLDTR_CANT_VERIFY.format(e), e);
      }
      finally
      {
         if (lc != null)
         {
            try
            {
               // A failing logout is ignored so that it cannot replace the result or the exception
               // already thrown.
               lc.logout();
            }
            catch (Exception e)
            {
            }
         }
         // Only modules that are connector connections are closed.
         if (loginModule instanceof ConnectorConnection)
            ((ConnectorConnection) loginModule).closeConnection();
         // Restored last, after logout and close have run under the captured loader.
         Thread.currentThread().setContextClassLoader(origCl);
      }
   }
}
