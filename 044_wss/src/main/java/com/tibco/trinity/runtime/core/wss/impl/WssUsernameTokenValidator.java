/*
 * Validates WS-Security username tokens by running a JAAS login through a configured login module.
 * validate reads the request's WSSConfig settings and checks the password type, then routes the
 * token to loginHashed for digests, login for plain text, or handleCustomPassword for other types.
 * Each login path swaps in the class loader captured at construction, looks the module up by name
 * when a name was given, logs in, copies the resulting Subject and logs out again. A SAML
 * assertion found among the subject's public credentials becomes the credential's transformed
 * token.
 */
package com.tibco.trinity.runtime.core.wss.impl;

import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnection;
import com.tibco.trinity.runtime.core.sspi.UsernamePasswordCallbackHandler;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNUsernameToken;
import com.tibco.trinity.runtime.core.sspi.authn.LoginConfigurationFactory;

import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import org.apache.ws.security.WSSConfig;
import org.apache.ws.security.WSUsernameTokenPrincipal;
import org.apache.ws.security.WSSecurityException;
import org.apache.ws.security.handler.RequestData;
import org.apache.ws.security.message.token.UsernameToken;
import org.apache.ws.security.saml.ext.AssertionWrapper;
import org.apache.ws.security.validate.Credential;
import org.apache.ws.security.validate.Validator;
import org.opensaml.saml1.core.Assertion;

public class WssUsernameTokenValidator implements Validator {
   /**
    * Set only by the string constructor. When it is non-null, each login replaces loginModule with
    * a fresh ConnectorUtils.lookup of this name with the options.
    */
   private final String loginModuleName;
   /**
    * Not final because the by-name path overwrites it on every login; the module-instance
    * constructor leaves it fixed.
    */
   private LoginModule loginModule;
   /**
    * Passed both to the name lookup and to LoginConfigurationFactory when the JAAS configuration
    * is built.
    */
   private final Map<String, ?> options;
   /**
    * Context class loader of the constructing thread, installed around each login so the lookup
    * and the login module resolve classes as they did at setup.
    */
   private final ClassLoader classLoader;

   /**
    * Uses the given module instance directly. With a null module and no name, every login returns
    * null and validate then fails.
    */
   public WssUsernameTokenValidator(Map<String, ?> options, LoginModule loginModule) {
      this.loginModule = loginModule;
      this.loginModuleName = null;
      this.options = options;
      this.classLoader = Thread.currentThread().getContextClassLoader();
   }

   public WssUsernameTokenValidator(Map<String, ?> options, String loginModuleName) {
      this.loginModuleName = loginModuleName;
      this.loginModule = null;
      this.options = options;
      this.classLoader = Thread.currentThread().getContextClassLoader();
   }

   /**
    * Returns the same credential with its principal set, or throws FAILED_AUTHENTICATION; a null
    * credential or token throws FAILURE with noCredential instead.
    */
   public Credential validate(Credential credential, RequestData data) throws WSSecurityException {
      if (credential == null || credential.getUsernametoken() == null) {
         throw new WSSecurityException(WSSecurityException.FAILURE, "noCredential");
      }

      boolean bHandleCustomPasswordTypes = false;
      boolean bPasswordsAreEncoded = false;
      String requiredPasswordType = null;
      WSSConfig config = data.getWssConfig();
      // Without a WSSConfig the defaults apply: no custom password types, unencoded passwords and
      // no required type.
      if (config != null) {
         bHandleCustomPasswordTypes = config.getHandleCustomPasswordTypes();
         bPasswordsAreEncoded = config.getPasswordsAreEncoded();
         requiredPasswordType = config.getRequiredPasswordType();
      }

      UsernameToken ut = credential.getUsernametoken();
      // Set before any password is read, so later getters and the AuthNUsernameToken built in
      // loginHashed see the request's encoding setting.
      ut.setPasswordsAreEncoded(bPasswordsAreEncoded);
      String passwordType = ut.getPasswordType();
      // A required type must match exactly; for example, a request that demands PasswordDigest
      // rejects a PasswordText token before any login is tried.
      if (requiredPasswordType != null) {
         if (!requiredPasswordType.equals(passwordType)) {
            throw new WSSecurityException(WSSecurityException.FAILED_AUTHENTICATION);
         }
      }

      Subject subject = null;
      String password = ut.getPassword();
      // Hashed tokens skip the type checks below and go straight to the digest login.
      if(ut.isHashed())
         subject = loginHashed(ut, data);
      else {
         // Plain login runs for PasswordText, or when a password is present and the type is null
         // or blank. For example, type null with password "secret" gives false || false, so login
         // runs. Any other type with a password needs custom handling enabled. A null password
         // with a non-PasswordText type is rejected.
         if (!"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText".equals(passwordType)
               && (password == null
               || (passwordType != null && !"".equals(passwordType.trim())))) {
            if (password != null) {
               if (bHandleCustomPasswordTypes) {
                  subject = handleCustomPassword(ut, data);
               } else {
                  throw new WSSecurityException(WSSecurityException.FAILED_AUTHENTICATION);
               }
            } else { // Password is null
               rejectNullPassword(ut, data);
            }
         } else {
            subject = login(ut, data);
         }
      }
      
      if (subject != null) {
         // Both SAML versions are checked, and a SAML 2.0 assertion wins over a SAML 1.x one. Only
         // the first element from the set's iterator is wrapped, so with several assertions the
         // choice follows set order.
         Set<Assertion> credentials = subject.getPublicCredentials(Assertion.class);
         Set<org.opensaml.saml2.core.Assertion> saml2Assertions = subject.getPublicCredentials(org.opensaml.saml2.core.Assertion.class);
         if(saml2Assertions != null && !saml2Assertions.isEmpty()) {
            AssertionWrapper saml2AssertionWrapper = new AssertionWrapper(saml2Assertions.iterator().next());
            credential.setTransformedToken(saml2AssertionWrapper);
         }
         else if(credentials != null && !credentials.isEmpty()) {
            AssertionWrapper assertionWrapper = new AssertionWrapper(credentials.iterator().next());
            credential.setTransformedToken(assertionWrapper);
         }
         // the result names the user by this principal
         credential.setPrincipal(new WSUsernameTokenPrincipal(ut.getName(), ut.isHashed()));
         return credential;
      }
      // Reached when no login module is configured, which leaves subject null.
      throw new WSSecurityException(WSSecurityException.FAILED_AUTHENTICATION);
   }

   /**
    * Reject a cleartext password where the password is null
    */
   void rejectNullPassword(UsernameToken usernametoken, RequestData data) throws WSSecurityException {
      // Always throws FAILED_AUTHENTICATION, so validate never returns a credential on this path.
      throw new WSSecurityException(WSSecurityException.FAILED_AUTHENTICATION);
   }

   /**
    * Handle custom password types. It may be used by sub-classes. By default
    * it runs the plain login and returns its subject.
    */
   Subject handleCustomPassword(UsernameToken usernametoken, RequestData data) throws WSSecurityException {
      return login(usernametoken, data);
   }
   
    /**
     * Authenticates a hashed username/password usernameToken.
     *
     * @param usernameToken  The UsernameToken object extracted from the SOAP header
     * @param data           The RequestData instance used to transfer information between the handlers and the processors
     * @return the authenticated subject, or <code>null</code> if no login module is configured
     */
    Subject loginHashed(UsernameToken usernameToken, RequestData data) throws WSSecurityException {

        LoginContext lc = null;
        AuthNUsernameToken authNUsernameToken;
        UsernamePasswordCallbackHandler callbackHandler;
        Subject subject = null;
        // With neither a module nor a name nothing is attempted and null is returned, which
        // validate turns into FAILED_AUTHENTICATION.
        if(loginModule != null || loginModuleName != null) {
           // Saved before the swap and restored in finally, so the caller's thread keeps its own
           // loader even when login throws.
           final ClassLoader origCl = Thread.currentThread().getContextClassLoader();
            try {
                if(classLoader != null) {
                   Thread.currentThread().setContextClassLoader(classLoader);
                }
                
                if(loginModuleName != null) {
                   loginModule = (LoginModule) ConnectorUtils.lookup(loginModuleName, options);
                }

                // Carries the name, password, nonce, created time, encoding flag and hashed flag,
                // so the login module gets the digest inputs through the callback handler.
                authNUsernameToken = new AuthNUsernameToken(usernameToken.getName(), usernameToken.getPassword(),
                        usernameToken.getNonce(), usernameToken.getCreated(), usernameToken.getPasswordsAreEncoded(),
                        usernameToken.isHashed());
                
                callbackHandler = new UsernamePasswordCallbackHandler.Builder().usernameToken(authNUsernameToken).build();
                        
                Configuration config = LoginConfigurationFactory.getConfiguration(options, loginModule);
                // The fixed application name is resolved against the Configuration built for this
                // module, not against the JVM-wide JAAS configuration.
                lc = new LoginContext("com.tibco.trinity.runtime.core.sspi.MODULE", null,
                                      callbackHandler, config);
                if (lc != null) {
                    lc.login();
                    Subject origSubject = lc.getSubject();
                    // Copied into a new writable Subject before logout runs in finally. Because
                    // the Subject constructor copies the principal and credential sets, the copy
                    // keeps what login added even if logout empties the original.
                    subject = new Subject(false, origSubject.getPrincipals(), origSubject.getPublicCredentials(), origSubject.getPrivateCredentials());
                }
            } catch (LoginException e) {
                // A failed login becomes FAILED_AUTHENTICATION with the LoginException as its
                // cause. Errors from logout and from closing the connection in finally are
                // swallowed, so they cannot replace that result.
                throw new WSSecurityException(WSSecurityException.FAILED_AUTHENTICATION, null, null, (Throwable)e);
            } finally {
                if (lc != null) {
                    try {
                        lc.logout();
                    } catch (LoginException e) {
                    }
                }
                if(loginModule != null) {
                    try {
                        // A module that is also a ConnectorConnection has its connection closed
                        // after every login attempt, whether it succeeded or failed.
                        if(loginModule instanceof ConnectorConnection)
                           ((ConnectorConnection)loginModule).closeConnection();
                    }
                    catch(Exception e) {
                    }
                }
                Thread.currentThread().setContextClassLoader(origCl);
            }
        }
        return subject;
    }   
    /**
     * Authenticates a username/password usernameToken.
     *
     * @param usernameToken The UsernameToken object extracted from the SOAP
     *           header
     * @param data The RequestData instance used to transfer information between
     *           the handlers and the processors
     * @return the authenticated subject, or <code>null</code> if no login module is configured
     */
    Subject login(UsernameToken usernameToken, RequestData data) throws WSSecurityException {

        LoginContext lc = null;
        Subject subject = null;
        if(loginModule != null || loginModuleName != null) {
           final ClassLoader origCl = Thread.currentThread().getContextClassLoader();
            
            try {
                if(classLoader != null) {
                   Thread.currentThread().setContextClassLoader(classLoader);
                }
                
                if(loginModuleName != null) {
                   loginModule = (LoginModule) ConnectorUtils.lookup(loginModuleName, options);
                }

                //create a configuration to add our LoginModule
                Configuration config = LoginConfigurationFactory.getConfiguration(options, loginModule);
                // The plain-text path gives the callback handler only the name and the password as
                // a char array; nonce and created time are not used here.
                lc = new LoginContext("com.tibco.trinity.runtime.core.sspi.MODULE", null,
                                      new UsernamePasswordCallbackHandler(usernameToken.getName(), usernameToken.getPassword().toCharArray()), 
                                      config);
                if (lc != null) {
                    lc.login();
                    Subject origSubject = lc.getSubject();
                    subject = new Subject(false, origSubject.getPrincipals(), origSubject.getPublicCredentials(), origSubject.getPrivateCredentials());
                }
            } catch (LoginException e) {
                throw new WSSecurityException(WSSecurityException.FAILED_AUTHENTICATION, null, null, (Throwable)e);
            } finally {
                if (lc != null) {
                    try {
                        lc.logout();
                    } catch (LoginException e) {
                    }
                }
                if(loginModule != null) {
                    try {
                        if(loginModule instanceof ConnectorConnection)
                           ((ConnectorConnection)loginModule).closeConnection();
                    }
                    catch(Exception e) {
                    }
                }
                Thread.currentThread().setContextClassLoader(origCl);
            }
        }
        return subject;
    }   
}
