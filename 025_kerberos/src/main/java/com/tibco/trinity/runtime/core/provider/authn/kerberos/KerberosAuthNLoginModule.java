/*
 * Authenticates a caller through JAAS with Kerberos in one of two ways: by validating a Kerberos
 * or SPNEGO token from a SecurityTokenCallbackHandler, or by logging in with a user name and
 * password and then getting a service ticket for a service principal. initialize builds the
 * configuration and can write a krb5.conf file. doLogin turns that configuration into options for
 * an inner JAAS login module, wrapped in MapConfiguration, and then runs GSS-API context
 * acceptance or initiation inside Subject.doAs. The results become principals: a key-store
 * principal holding the session key, a map principal with ticket or SPNEGO details, optional SAML
 * 1.1 and 2.0 principals, and simple role principals that getRoles returns until doLogout clears
 * them. Whenever a realm, KDC or krb5.conf location is configured, the java.security.krb5 system
 * properties are swapped in under a shared lock and restored afterwards.
 */
package com.tibco.trinity.runtime.core.provider.authn.kerberos;

import com.sun.security.jgss.ExtendedGSSContext;
import com.sun.security.jgss.InquireType;
import com.tibco.neo.util.Base64;
import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.provider.authn.AbstractLoginModule;
import com.tibco.trinity.runtime.core.provider.authn.AuthNKerberosPrincipal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNKeystorePrincipal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSimplePrincipal;
import com.tibco.trinity.runtime.core.sspi.ProviderNames;
import com.tibco.trinity.runtime.core.sspi.SecurityTokenCallbackHandler;
import com.tibco.trinity.runtime.core.sspi.UsernamePasswordCallbackHandler;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNBinaryTokenCallback;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNServicePrincipalNameCallback;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.SecretKey;
import javax.resource.spi.InvalidPropertyException;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.kerberos.KerberosKey;
import javax.security.auth.kerberos.KerberosPrincipal;
import javax.security.auth.kerberos.KerberosTicket;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/**
 * Login module whose GSS helpers also pass tokens back through the instance fields kerberosToken
 * and acceptToken, besides their return values, so doLogin reads those fields right after each
 * helper call.
 */
public class KerberosAuthNLoginModule extends AbstractLoginModule<KerberosConfiguration>
{
  /**
   * Role principals built during doLogin: authorization-data strings plus either the client or the
   * service principal name. They build up across logins and are emptied only by doLogout. getRoles
   * hands out this same list.
   */
  private final Collection<Principal> authenticatedPrincipals = new ArrayList<Principal>();
  /**
   * Both mechanism identifiers are static, so they are shared by every instance and are assigned
   * again each time any instance runs initialize. They are passed to createContext and
   * acceptSecurityContext to choose the plain Kerberos or SPNEGO mechanism.
   */
  private static Oid kerberosOid;
  private static Oid spnegoOid;
  // hold kerberos token
  private byte[] kerberosToken;
  // hold spnego token
  private byte[] spnegoToken;
  // hold acceptsecuritycontext token
  private byte[] acceptToken;

  /**
   * Section headers written by generateKrb5ConfFile, in the order libdefaults, realms,
   * domain_realm.
   */
  private final String libdefaultsSection = "[libdefaults]";
  private final String realmsSection = "[realms]";
  private final String domainRealmSection = "[domain_realm]";

  /**
   * Configuration built once in initialize from the raw options. doLogin reads almost every
   * setting from this field rather than from the copy it builds per call.
   */
  protected KerberosConfiguration kerberosConfiguration;

  /**
   * Lock held while the java.security.krb5.* system properties are
   * temporarily overridden.
   */
  public static final String kerberosLockObject = "kerberosLockObject";

  @Override
  public void initialize(Subject subject, CallbackHandler handler,
      Map<String, ?> mergedOptions, Map<String, ?> options)
  {
    super.initialize(subject, handler, mergedOptions, options);

    // The configuration comes from the module-specific options, not from mergedOptions.
    kerberosConfiguration = generateConfig(KerberosConfiguration.class,
        options, ProviderNames.kerberos);

    try
    {
      // The OIDs are built before validate so that a GSSException from them is reported the same
      // way as a configuration error.
      kerberosOid = new Oid("1.2.840.113554.1.2.2");
      spnegoOid = new Oid("1.3.6.1.5.5.2");
      // validate throws InvalidPropertyException on bad settings, which aborts initialization
      // before any krb5.conf file is written.
      kerberosConfiguration.validate();

      // generate Krb5.conf file using the data passed on options
      if (kerberosConfiguration.krb5ConfFileLocationOption == KerberosConfiguration.Krb5ConfFileLocationOption.autoGenerate)
      {
        String krb5ConfFileLocation = generateKrb5ConfFile();
        kerberosConfiguration.setKrb5ConfFileLocation(krb5ConfFileLocation);
      }

    }
    catch (InvalidPropertyException e)
    {
      // initialize cannot throw checked exceptions, so each of the three failure kinds is wrapped
      // in a RuntimeException carrying the INVALID_CONFIG message.
      throw new RuntimeException(BaseMessageBundle.INVALID_CONFIG.format(e), e);
    }
    catch (GSSException e)
    {
      throw new RuntimeException(BaseMessageBundle.INVALID_CONFIG.format(e), e);
    }
    catch (IOException e)
    {
      throw new RuntimeException(BaseMessageBundle.INVALID_CONFIG.format(e), e);
    }

  }

  private void reset()
  {

  }

  /**
   * Copies configuration values into JAAS option names. The names depend on whether the configured
   * class is the JDK's com.sun.security.auth.module.Krb5LoginModule. For any other class, ticket
   * cache and keytab settings map to useCcache/useDefaultCcache and
   * credsType/useKeytab/useDefaultKeytab. Options only the JDK module knows (storeKey,
   * doNotPrompt, refreshKrb5Config, renewTGT) are dropped with a debug log. principal and debug
   * are added for either class.
   */
  private void populateOptions(HashMap<String, String> options)
  {
    // The class name goes into the same map. MapConfiguration removes it again before the
    // remaining entries reach the login module as options.
    if (kerberosConfiguration.getLoginModuleClass() != null)
    {
      options.put("loginModuleClass",
          kerberosConfiguration.getLoginModuleClass());
    }
    if (kerberosConfiguration.getUseTicketCache() != null)
    {
      // With the JDK module, useTicketCache carries the Boolean as text and ticketCache the path.
      // With other modules, a configured cache path replaces the flag entirely (useCcache=path).
      // Otherwise useDefaultCcache gets the flag.
      if (kerberosConfiguration.getLoginModuleClass() != null
          && kerberosConfiguration.getLoginModuleClass().equals(
              "com.sun.security.auth.module.Krb5LoginModule"))
      {
        options.put("useTicketCache",
            kerberosConfiguration.getUseTicketCache().toString());
        if (kerberosConfiguration.getTicketCache() != null)
        {
          options.put("ticketCache",
              kerberosConfiguration.getTicketCache());
        }
      }
      else
      {
        if (kerberosConfiguration.getTicketCache() != null)
        {
          options.put("useCcache",
              kerberosConfiguration.getTicketCache());
        }
        else
        {
          options.put(
              "useDefaultCcache",
              kerberosConfiguration.getUseTicketCache().toString());
        }
      }
    }
    if (kerberosConfiguration.getUseKeyTab() != null)
    {
      if (kerberosConfiguration.getLoginModuleClass() != null
          && kerberosConfiguration.getLoginModuleClass().equals(
              "com.sun.security.auth.module.Krb5LoginModule"))
      {
        options.put("useKeyTab",
            kerberosConfiguration.getUseKeyTab().toString());
        if (kerberosConfiguration.getKeyTab() != null)
        {
          options
              .put("keyTab", kerberosConfiguration.getKeyTab());
        }
      }
      else
      {
        // With a non-JDK module, credsType is always set to both once useKeyTab is configured,
        // whatever its value. Then either the explicit keytab path or the default-keytab flag is
        // passed.
        options.put("credsType",
            "both");
        if (kerberosConfiguration.getKeyTab() != null)
        {
          options.put("useKeytab",
              kerberosConfiguration.getKeyTab());
        }
        else
        {
          options.put(
              "useDefaultKeytab",
              kerberosConfiguration.getUseKeyTab().toString());
        }
      }

    }

    if (kerberosConfiguration.getStoreKey() != null)
    {
      if (kerberosConfiguration.getLoginModuleClass() != null
          && kerberosConfiguration.getLoginModuleClass().equals(
              "com.sun.security.auth.module.Krb5LoginModule"))
      {
        options.put("storeKey",
            kerberosConfiguration.getStoreKey().toString());
      }
      else
      {
        logger.debug(KerberosMessageBundle.KRB5LM_SUN_SPECIFIC.format("storeKey"));
      }
    }
    if (kerberosConfiguration.getDoNotPrompt() != null)
    {
      if (kerberosConfiguration.getLoginModuleClass() != null
          && kerberosConfiguration.getLoginModuleClass().equals(
              "com.sun.security.auth.module.Krb5LoginModule"))
      {
        options.put("doNotPrompt",
            kerberosConfiguration.getDoNotPrompt().toString());
      }
      else
      {
        logger.debug(KerberosMessageBundle.KRB5LM_SUN_SPECIFIC.format("doNotPrompt"));
      }
    }

    if (kerberosConfiguration.getRefreshKrb5Config() != null)
    {
      if (kerberosConfiguration.getLoginModuleClass() != null
          && kerberosConfiguration.getLoginModuleClass().equals(
              "com.sun.security.auth.module.Krb5LoginModule"))
      {
        options.put("refreshKrb5Config",
            kerberosConfiguration.getRefreshKrb5Config().toString());
      }
      else
      {
        logger.debug(KerberosMessageBundle.KRB5LM_SUN_SPECIFIC.format("refreshKrb5Config"));
      }
    }

    if (kerberosConfiguration.getRenewTGT() != null)
    {
      if (kerberosConfiguration.getLoginModuleClass() != null
          && kerberosConfiguration.getLoginModuleClass().equals(
              "com.sun.security.auth.module.Krb5LoginModule"))
      {
        options.put("renewTGT",
            kerberosConfiguration.getRenewTGT().toString());
      }
      else
      {
        logger.debug(KerberosMessageBundle.KRB5LM_SUN_SPECIFIC.format("renewTGT"));
      }
    }

    // This configured principal is only a default. doLogin overwrites the principal entry with the
    // SPN from the callback or with the user name when those are present.
    if (kerberosConfiguration.getPrincipal() != null)
    {
      options.put("principal",
          kerberosConfiguration.getPrincipal());
    }
    // debug is the flag inherited from the base class. Only true is passed on, and false leaves
    // the option absent.
    if (debug != false)
    {
      options.put("debug", "true");
    }
  }

  /**
   * Runs one authentication. The outcome is the set of principals added through addPrincipal plus
   * the role principals in authenticatedPrincipals. Every failure is raised as an exception. When
   * the callback handler is neither a SecurityTokenCallbackHandler nor a
   * UsernamePasswordCallbackHandler, both branches are skipped, nothing is added, and true is
   * returned.
   */
  protected boolean doLogin() throws Exception
  {
    KerberosTicket kerberosTicket = null;
    LoginContext lc = null;
    Configuration kerberosServiceConfig = null;

    // A fresh configuration is built from the options on every call. It is used only as an
    // argument to the SAML principal factories, and all other decisions read
    // kerberosConfiguration.
    KerberosConfiguration config = generateConfig(
        KerberosConfiguration.class, options, ProviderNames.kerberos);

    if (callbackHandler == null)
    {
      // Without a handler there is no way to obtain a token or credentials, so the login fails at
      // once.
      throw new LoginException(BaseMessageBundle.NO_CBH.format(callbackHandler));
    }

    // Populate the options parameters from config
    HashMap<String, String> tempOptions = new HashMap<String, String>();
    // tempOptions is shared by the inner LoginContext and later by the SAML factories. After the
    // inner configuration has read it, the loginModuleClass entry is gone.
    populateOptions(tempOptions);

    // Token branch: the server validates a token the client produced. The service must log in with
    // its own key first, and then accept the GSS context as that service.
    if (callbackHandler instanceof SecurityTokenCallbackHandler)
    {
      AuthNServicePrincipalNameCallback spncb = null;
      AuthNBinaryTokenCallback commandCallback = null;
      SecurityTokenCallbackHandler cbh = (SecurityTokenCallbackHandler) callbackHandler;

      commandCallback = new AuthNBinaryTokenCallback();
      spncb = new AuthNServicePrincipalNameCallback();
      // One handle call fills both callbacks. The binary-token callback supplies the token bytes
      // and their type, and the SPN callback names the service whose key must decrypt the token.
      Callback[] cbs = new Callback[2];
      cbs[0] = commandCallback;
      cbs[1] = spncb;
      cbh.handle(cbs);

      // Only the field matching the reported type is set. The other keeps whatever an earlier
      // login left there, and later code reads only the field that matches the type.
      if (commandCallback.getBinaryTokenType() == AuthNBinaryTokenCallback.BinaryTokenType.kerberos)
      {
        kerberosToken = commandCallback.getToken();
      }

      if (commandCallback.getBinaryTokenType() == AuthNBinaryTokenCallback.BinaryTokenType.spnego)
      {
        spnegoToken = commandCallback.getToken();
      }
      // An SPN from the caller overrides the configured principal. With neither, the service
      // identity is unknown and the login is refused.
      String tempSpn = spncb.getServicePrincipalName();
      if (tempSpn != null)
      {
        tempOptions.put("principal",
            tempSpn);
      }
      else
      {

        if (kerberosConfiguration.getPrincipal() == null)
        {
          throw new LoginException(KerberosMessageBundle.KRB5LM_NO_SPN.format());
        }
        tempOptions.put("principal",
            kerberosConfiguration.getPrincipal());
      }
      // kerberos processing
      if (!kerberosConfiguration.getUseKeyTab())
      {
        // to get secretkey of server
        throw new LoginException(KerberosMessageBundle.KRB5LM_CANT_GET_SECRETKEY.format());
      }
      SecretKey sessionKey = null;
      // The empty application name does not matter, because MapConfiguration returns its single
      // entry for any name. The null handler means the inner module cannot prompt and must rely on
      // keytab or cache options.
      lc = new LoginContext("", subject, null, new MapConfiguration(
          tempOptions));
      // Call realm and kdc handling code only if atleast realm or
      // kdc property is specified. If neither is specified leave it to
      // system to figure out
      if (kerberosConfiguration.getRealm() == null
          && kerberosConfiguration.getKdc() == null
          && kerberosConfiguration.getKrb5ConfFileLocation() == null)
      {
        lc.login();
      }
      else
      {
        // A String literal is interned, so this local lock is the same object as the public
        // kerberosLockObject constant. Every override block in this class therefore excludes the
        // others, across all instances.
        final String mutex = "kerberosLockObject";
        synchronized (mutex)
        {
          String originalRealm = null;
          String originalKdc = null;
          String originalKrb5ConfLocation = null;
          // login in to service principal used for accepting the
          // security context
          if (kerberosConfiguration.getRealm() != null)
          {
            // System.setProperty returns the previous value. For example, with realm R1 configured
            // and no prior property, it returns null, and the finally block then removes the
            // property instead of writing it back.
            originalRealm = System.setProperty("java.security.krb5.realm",
                kerberosConfiguration.getRealm());
          }
          if (kerberosConfiguration.getKdc() != null)
          {
            originalKdc = System.setProperty("java.security.krb5.kdc",
                kerberosConfiguration.getKdc());
          }
          if (kerberosConfiguration.getKrb5ConfFileLocation() != null)
          {
            originalKrb5ConfLocation = System.setProperty(
                "java.security.krb5.conf",
                kerberosConfiguration.getKrb5ConfFileLocation());
          }
          try
          {
            // The login runs while the overridden properties are in force, so the Kerberos library
            // reads the configured realm, KDC or krb5.conf during it.
            lc.login();
          }
          finally
          {
            // Each property is restored only when this block changed it, so a property set
            // elsewhere and untouched here is left as it was.
            if (kerberosConfiguration.getRealm() != null)
            {
              if (originalRealm != null)
              {
                System.setProperty("java.security.krb5.realm", originalRealm);
              }
              else
              {
                System.getProperties().remove("java.security.krb5.realm");
              }
            }
            if (kerberosConfiguration.getKdc() != null)
            {
              if (originalKdc != null)
              {
                System.setProperty("java.security.krb5.kdc", originalKdc);
              }
              else
              {
                System.getProperties().remove("java.security.krb5.kdc");
              }
            }
            if (kerberosConfiguration.getKrb5ConfFileLocation() != null)
            {
              if (originalKrb5ConfLocation != null)
              {
                System.setProperty("java.security.krb5.conf",
                    originalKrb5ConfLocation);
              }
              else
              {
                System.getProperties().remove("java.security.krb5.conf");
              }
            }
          }
        }
      }
      // The first KerberosPrincipal in the subject, normally added by the inner login, is taken as
      // the server identity. Both token paths fail if the subject holds none.
      KerberosPrincipal serverPrincipal = null;

      Set<KerberosPrincipal> kerbPrincs = subject
          .getPrincipals(KerberosPrincipal.class);
      if (kerbPrincs.size() > 0)
      {
        serverPrincipal = kerbPrincs.iterator().next();
      }

      String clientPrincipal = null;
      // use that to get a context for the client
      Collection<String> securityIDs = null;

      // Plain Kerberos: the whole AP-REQ must be accepted in one acceptSecContext call.
      // acceptToken is nulled first so that only an output token from this call is seen.
      if (commandCallback.getBinaryTokenType() == AuthNBinaryTokenCallback.BinaryTokenType.kerberos)
      {
        GSSContext gssContext = null;
        if (kerberosConfiguration.getRealm() == null
            && kerberosConfiguration.getKdc() == null
            && kerberosConfiguration.getKrb5ConfFileLocation() == null)
        {
          acceptToken = null;
          // Context acceptance reads the service key from the subject's credentials. It therefore
          // needs the same realm, KDC and krb5.conf overrides as the login, which is why it is
          // wrapped in the same pattern again.
          gssContext = acceptSecurityContext(subject, kerberosToken,
              kerberosOid);
        }
        else
        {
          final String mutex = "kerberosLockObject";
          synchronized (mutex)
          {
            String originalRealm = null;
            String originalKdc = null;
            String originalKrb5ConfLocation = null;

            if (kerberosConfiguration.getRealm() != null)
            {
              originalRealm = System.setProperty("java.security.krb5.realm",
                  kerberosConfiguration.getRealm());
            }
            if (kerberosConfiguration.getKdc() != null)
            {
              originalKdc = System.setProperty("java.security.krb5.kdc",
                  kerberosConfiguration.getKdc());
            }
            if (kerberosConfiguration.getKrb5ConfFileLocation() != null)
            {
              originalKrb5ConfLocation = System.setProperty(
                  "java.security.krb5.conf",
                  kerberosConfiguration.getKrb5ConfFileLocation());
            }
            try
            {
              acceptToken = null;
              gssContext = acceptSecurityContext(subject, kerberosToken,
                  kerberosOid);
            }
            finally
            {
              if (kerberosConfiguration.getRealm() != null)
              {
                if (originalRealm != null)
                {
                  System.setProperty("java.security.krb5.realm",
                      originalRealm);
                }
                else
                {
                  System.getProperties().remove("java.security.krb5.realm");
                }
              }
              if (kerberosConfiguration.getKdc() != null)
              {
                if (originalKdc != null)
                {
                  System.setProperty("java.security.krb5.kdc", originalKdc);
                }
                else
                {
                  System.getProperties().remove("java.security.krb5.kdc");
                }
              }
              if (kerberosConfiguration.getKrb5ConfFileLocation() != null)
              {
                if (originalKrb5ConfLocation != null)
                {
                  System.setProperty("java.security.krb5.conf",
                      originalKrb5ConfLocation);
                }
                else
                {
                  System.getProperties().remove("java.security.krb5.conf");
                }
              }
            }
          }
        }

        // Success requires an accepted context, a known server principal and a context established
        // after that single step. The context is only needed for this check, so it is disposed at
        // once, and a failed dispose is only logged.
        if (gssContext != null && serverPrincipal != null
            && gssContext.isEstablished())
        {
          if (gssContext != null)
          {
            try
            {
              gssContext.dispose();
            }
            catch (Exception e)
            {
              logger.trace(KerberosMessageBundle.KRB5LM_IGNORE_DISPOSE_ERROR.format(e), e);
              logger.debug(KerberosMessageBundle.KRB5LM_IGNORE_DISPOSE_ERROR.format(e));
            }
          }
        }
        else
        {
          // A null context here means acceptSecurityContext caught a GSSException and logged it.
          throw new LoginException(KerberosMessageBundle.KRB5LM_TKT_VAL_FAILED.format());
        }

        // The token is parsed a second time, together with the subject, to read the client name,
        // session key, authorization data, service name and expiry that the GSS context does not
        // expose here.
        final KerberosTokenParser tokenUtil = new KerberosTokenParser(
            kerberosToken, subject);
        clientPrincipal = tokenUtil.getClientPrincipalName();
        sessionKey = tokenUtil.getSessionKeyAsKerberosKey();

        // An in-memory JCEKS store. load(null, null) initializes it as empty, which the KeyStore
        // API requires before any setKeyEntry. The session key is stored under the default alias
        // and password that AuthNKeystorePrincipal defines.
        KeyStore serviceTicketKeyStore = KeyStore.getInstance("JCEKS");
        serviceTicketKeyStore.load(null, null);
        serviceTicketKeyStore.setKeyEntry(
            AuthNKeystorePrincipal.getDefaultKeyAlias(), sessionKey,
            AuthNKeystorePrincipal.getDefaultKeyPwd(), null);
        securityIDs = tokenUtil.getAuthzData();
        addPrincipal(new AuthNKeystorePrincipal(clientPrincipal,
            serviceTicketKeyStore));

        // Ticket details are exposed as a map principal named serviceTicketDetails. The raw token
        // is Base64-encoded, and the authorization data also goes in under SecurityIdentifiers.
        Map<String, Object> serviceTicket = new HashMap<String, Object>();
        serviceTicket.put("clientName", tokenUtil.getClientPrincipalName());
        serviceTicket.put("serviceName", tokenUtil.getServicePrincipalName());
        serviceTicket.put("base64EncodedServiceTicket",
            Base64.encode(kerberosToken));
        serviceTicket.put("serviceTicketExpiryDate",
            tokenUtil.getServiceTicketExpiryDate());
        serviceTicket.put("SecurityIdentifiers", securityIDs);

        // Each authorization-data string becomes a role principal that getRoles returns.
        for (String authzDataString : securityIDs)
        {
          authenticatedPrincipals.add(new AuthNSimplePrincipal(authzDataString));
        }

        AuthNKerberosPrincipal serviceTicketPrincipal = new AuthNKerberosPrincipal(
            "serviceTicketDetails", serviceTicket);
        addPrincipal(serviceTicketPrincipal);
      }
      else if (commandCallback.getBinaryTokenType() == AuthNBinaryTokenCallback.BinaryTokenType.spnego)
      {
        // SPNEGO may need several round trips, so the context is not required to be established.
        // Whether it is established is recorded instead, and any output token is returned to the
        // caller through the details map.
        GSSContext spnegoGssContext = null;
        acceptToken = null;

        if (kerberosConfiguration.getRealm() == null
            && kerberosConfiguration.getKdc() == null
            && kerberosConfiguration.getKrb5ConfFileLocation() == null)
        {
          spnegoGssContext = acceptSecurityContext(subject, spnegoToken,
              spnegoOid);
        }
        else
        {
          final String mutex = "kerberosLockObject";
          synchronized (mutex)
          {
            String originalRealm = null;
            String originalKdc = null;
            String originalKrb5ConfLocation = null;

            if (kerberosConfiguration.getRealm() != null)
            {
              originalRealm = System.setProperty("java.security.krb5.realm",
                  kerberosConfiguration.getRealm());
            }
            if (kerberosConfiguration.getKdc() != null)
            {
              originalKdc = System.setProperty("java.security.krb5.kdc",
                  kerberosConfiguration.getKdc());
            }
            if (kerberosConfiguration.getKrb5ConfFileLocation() != null)
            {
              originalKrb5ConfLocation = System.setProperty(
                  "java.security.krb5.conf",
                  kerberosConfiguration.getKrb5ConfFileLocation());
            }
            try
            {
              spnegoGssContext = acceptSecurityContext(subject, spnegoToken,
                  spnegoOid);
            }
            finally
            {
              if (kerberosConfiguration.getRealm() != null)
              {
                if (originalRealm != null)
                {
                  System.setProperty("java.security.krb5.realm",
                      originalRealm);
                }
                else
                {
                  System.getProperties().remove("java.security.krb5.realm");
                }
              }
              if (kerberosConfiguration.getKdc() != null)
              {
                if (originalKdc != null)
                {
                  System.setProperty("java.security.krb5.kdc", originalKdc);
                }
                else
                {
                  System.getProperties().remove("java.security.krb5.kdc");
                }
              }
              if (kerberosConfiguration.getKrb5ConfFileLocation() != null)
              {
                if (originalKrb5ConfLocation != null)
                {
                  System.setProperty("java.security.krb5.conf",
                      originalKrb5ConfLocation);
                }
                else
                {
                  System.getProperties().remove("java.security.krb5.conf");
                }
              }
            }
          }

        }

        // Success here needs only a context and a server principal. The client name is read from
        // the context's source name.
        if (spnegoGssContext != null && serverPrincipal != null)
        {
          clientPrincipal = spnegoGssContext.getSrcName().toString();

          Map<String, Object> spnegoContextDetails = new HashMap<String, Object>();
          spnegoContextDetails.put("clientName", clientPrincipal);
          // AcceptSecurityContext result
          if (!spnegoGssContext.isEstablished())
          {
            spnegoContextDetails.put("acceptSecurityContextInitialized",
                "false");
          }
          else
          {
            spnegoContextDetails.put("acceptSecurityContextInitialized",
            "true");
          }
          // SecurityIds
          KerberosTokenParser tokenUtil = new KerberosTokenParser(
              spnegoGssContext);
          securityIDs = tokenUtil.getAuthzData();
          spnegoContextDetails.put("SecurityIdentifiers", securityIDs);

          for (String authzDataString : securityIDs)
          {
            authenticatedPrincipals.add(new AuthNSimplePrincipal(authzDataString));
          }

          // The context is disposed after the details are read, and a failed dispose is only
          // logged. acceptToken was already copied out by acceptSecurityContext, so disposing does
          // not lose it.
          if (spnegoGssContext != null)
          {
            try
            {
              spnegoGssContext.dispose();
            }
            catch (Exception e)
            {
              logger.trace(KerberosMessageBundle.KRB5LM_IGNORE_DISPOSE_GSS_ERROR.format(e), e);
              logger.debug(KerberosMessageBundle.KRB5LM_IGNORE_DISPOSE_GSS_ERROR.format(e));
            }
          }

          // Add acceptSecurityContextoutputtoken
          if (acceptToken != null)
          {
            // The output token is Base64-encoded so the caller can send it back to the client as
            // the next SPNEGO leg.
            spnegoContextDetails.put("acceptSecurityContextResultToken", Base64.encode(acceptToken));
          }

          AuthNKerberosPrincipal spnegoContextPrincipal = new AuthNKerberosPrincipal(
              "spnegoContextDetails", spnegoContextDetails);
          addPrincipal(spnegoContextPrincipal);
        }
        else
        {
          throw new LoginException(KerberosMessageBundle.KRB5LM_SPNEGO_FAILED.format());
        }
      }
      else
      {
        // Any token type other than kerberos or spnego, including an unset one, is rejected.
        throw new LoginException(KerberosMessageBundle.KRB5LM_NO_SUCH_TOKEN.format());
      }

      // external attributes
      Collection attrs = handleExternalAttributes(
          kerberosConfiguration, clientPrincipal, null, null,
          ProviderNames.kerberos.name(), callbackHandler);

      // The token placed in the optional KerberosToken SAML attribute is the raw token of
      // whichever type arrived. It stays null only for a kerberos login with no token bytes.
      String kerberosTokenXType = null;

      if (commandCallback.getBinaryTokenType() == AuthNBinaryTokenCallback.BinaryTokenType.kerberos
          && kerberosToken != null)
      {
        kerberosTokenXType = Base64.encode(kerberosToken);
      }

      if (commandCallback.getBinaryTokenType() == AuthNBinaryTokenCallback.BinaryTokenType.spnego)
      {
        kerberosTokenXType = Base64.encode(spnegoToken);
      }

      // handle attributes
      final Collection<AuthNSAMLAttributeValue> sAttributes = new ArrayList<AuthNSAMLAttributeValue>();
      if (kerberosConfiguration.getEnableSecurityTokenAttribute()
          && kerberosTokenXType != null)
      {
        sAttributes.add(new AuthNSAMLAttributeValue("KerberosToken",
            "1.3.6.1.5.2", Collections
                .singleton(kerberosTokenXType), null, null));
      }
      // The roles attribute is always added, even when the authorization data is empty, so SAML
      // assertions carry it either way.
      sAttributes.add(new AuthNSAMLAttributeValue("roles", securityIDs));

      if (kerberosConfiguration.getEnableSAML11Assertion())
      {
        // SAML
        addPrincipal(KerberosPrincipalFactory.createSaml11Principal(clientPrincipal,
            config, tempOptions, attrs, sAttributes));
      }
      if (kerberosConfiguration.getEnableSAML20Assertion())
      {
        // SAML 2.0
        addPrincipal(KerberosPrincipalFactory.createSaml20Principal(clientPrincipal,
            config, tempOptions, attrs, sAttributes));
      }

      // providing an authnsimpleprincipal to handle role mapping
      if (clientPrincipal != null)
      {
        authenticatedPrincipals.add(new AuthNSimplePrincipal(clientPrincipal));
      }

    }
    else if (callbackHandler instanceof UsernamePasswordCallbackHandler)
    {
      // Kerberos form authorization processing
      PasswordCallback pwCallBack = new PasswordCallback("password: ", false);
      NameCallback nameCallBack = new NameCallback("user name: ");
      AuthNServicePrincipalNameCallback spnCallBack = new AuthNServicePrincipalNameCallback();
      String userName = null;
      char[] password = null;
      String servicePrincipalName = null;

      try
      {
        // Getting username and password from form authorization
        callbackHandler.handle(new Callback[]
        { nameCallBack, pwCallBack, spnCallBack });

        // The SPN callback may leave servicePrincipalName null. It is still used later both as the
        // GSS target and as a substring to search for.
        userName = nameCallBack.getName();
        password = pwCallBack.getPassword();
        servicePrincipalName = spnCallBack.getServicePrincipalName();
      }
      catch (IOException e)
      {
        throw (LoginException) new LoginException(e.toString()).initCause(e);
      }
      catch (UnsupportedCallbackException e)
      {
        throw (LoginException) new LoginException(
            BaseMessageBundle.NO_CBH.format(e.getCallback())).initCause(e);
      }

      try
      {
        // Clearing out all that we hold in kerberosTicket and SecretKey
        kerberosTicket = null;
        // kerberosToken is cleared so that the check further down sees only a token produced by
        // initiateSecurityContext during this login.
        kerberosToken = null;
        SecretKey secretKey = null;
        LoginContext defaultLoginContext = null;
        String _clientPrincipal = null;
        String serviceTicketClientName = null;
        String serverName = null;
        Date serviceTicketExpiryDate = null;
        int refTicketKeyTabEType = 0;

        // A user name from the form wins over the configured principal. Without either, the inner
        // module would not know whom to log in, so the login fails.
        if (userName != null)
        {
          tempOptions.put("principal",
              userName);
        }
        else
        {
          if (kerberosConfiguration.getPrincipal() == null)
          {
            throw new LoginException(KerberosMessageBundle.KRB5LM_NO_PRINCIPAL.format());
          }
          userName = kerberosConfiguration.getPrincipal();
          tempOptions.put("principal",
              userName);

        }

        KerberosTicket kerberosTGTTicket = null;
        GSSContext gssContext = null;

        // No password combined with ticket cache or keytab lets the inner module log in from those
        // sources without a handler. In every other case the user name and password are supplied
        // through a UsernamePasswordCallbackHandler.
        if (password == null
            && (kerberosConfiguration.getUseTicketCache() || kerberosConfiguration.getUseKeyTab()))
        {
        	defaultLoginContext = new LoginContext("", subject, null,
            new MapConfiguration(tempOptions));
        }
        else
        {
        	defaultLoginContext = new LoginContext("", subject,
            new UsernamePasswordCallbackHandler(userName, password),
            new MapConfiguration(tempOptions));
        }

        if (kerberosConfiguration.getRealm() == null
            && kerberosConfiguration.getKdc() == null
            && kerberosConfiguration.getKrb5ConfFileLocation() == null)
        {
          defaultLoginContext.login();
          // The TGT just obtained is looked up in the subject's private credentials. Its client
          // name becomes the principal name used for the key store and SAML.
          kerberosTGTTicket = findTgt(subject, userName);
          _clientPrincipal = kerberosTGTTicket.getClient().getName();

          // Delegation is requested exactly when the TGT is forwardable. initiateSecurityContext
          // also stores the first initiator token in kerberosToken.
          gssContext = initiateSecurityContext(subject, servicePrincipalName, kerberosTGTTicket
              .isForwardable());
        }
        else
        {
          final String mutex = "kerberosLockObject";
          synchronized (mutex)
          {
            String originalRealm = null;
            String originalKdc = null;
            String originalKrb5ConfLocation = null;

            if (kerberosConfiguration.getRealm() != null)
            {
              originalRealm = System.setProperty("java.security.krb5.realm",
                  kerberosConfiguration.getRealm());
            }
            if (kerberosConfiguration.getKdc() != null)
            {
              originalKdc = System.setProperty("java.security.krb5.kdc",
                  kerberosConfiguration.getKdc());
            }
            if (kerberosConfiguration.getKrb5ConfFileLocation() != null)
            {
              originalKrb5ConfLocation = System.setProperty(
                  "java.security.krb5.conf",
                  kerberosConfiguration.getKrb5ConfFileLocation());
            }
            // Login, TGT lookup and context initiation all run while the overrides are active,
            // because initiation contacts the KDC to get the service ticket.
            try
            {
              defaultLoginContext.login();
              kerberosTGTTicket = findTgt(subject, userName);
              _clientPrincipal = kerberosTGTTicket.getClient().getName();

              // Create Security Context
              gssContext = initiateSecurityContext(subject, servicePrincipalName,
                  kerberosTGTTicket.isForwardable());
            }// try block
            finally
            {
              if (kerberosConfiguration.getRealm() != null)
              {
                if (originalRealm != null)
                {
                  System.setProperty("java.security.krb5.realm", originalRealm);
                }
                else
                {
                  System.getProperties().remove("java.security.krb5.realm");
                }
              }
              if (kerberosConfiguration.getKdc() != null)
              {
                if (originalKdc != null)
                {
                  System.setProperty("java.security.krb5.kdc", originalKdc);
                }
                else
                {
                  System.getProperties().remove("java.security.krb5.kdc");
                }
              }
              if (kerberosConfiguration.getKrb5ConfFileLocation() != null)
              {
                if (originalKrb5ConfLocation != null)
                {
                  System.setProperty("java.security.krb5.conf",
                      originalKrb5ConfLocation);
                }
                else
                {
                  System.getProperties().remove("java.security.krb5.conf");
                }
              }
            }
          }// synchronized
        }
        // Finding Kerberos Service Tickets for service identity
        // corresponding to GSS context
        if (kerberosToken != null)
        {
          Set<KerberosTicket> krbCredentials = subject
              .getPrivateCredentials(KerberosTicket.class);

          // The service ticket is the first private credential whose server name contains the SPN
          // as a substring. For example, SPN HTTP/host1 matches a server named HTTP/host1@R1.
          for (KerberosTicket kTicket : krbCredentials)
          {
            if (kTicket.getServer().getName().contains(
                servicePrincipalName))
            {
              kerberosTicket = kTicket;
              break;
            }
          }
          if (kerberosTicket != null)
          {
            // the key the service takes from the AP-REQ: the authenticator's sub-key
            secretKey = (SecretKey) ((ExtendedGSSContext) gssContext).inquireSecContext(InquireType.KRB5_GET_SESSION_KEY_EX);
            // The client name, server name, expiry and session-key type come from the matched
            // service ticket, not from the TGT.
            serviceTicketClientName = kerberosTicket.getClient().getName();
            serverName = kerberosTicket.getServer().getName();
            serviceTicketExpiryDate = kerberosTicket.getEndTime();
            refTicketKeyTabEType = kerberosTicket.getSessionKeyType();
          }
          else
          {
            throw new LoginException(KerberosMessageBundle.KRB5LM_TKT_SVC_FAIL.format());
          }
          // The context is disposed once the session key has been read from it, and a failed
          // dispose is only logged.
          if (gssContext != null)
          {
            try
            {
              gssContext.dispose();
            }
            catch (Exception e)
            {
              logger.trace(KerberosMessageBundle.KRB5LM_IGNORE_DISPOSE.format(e), e);
              logger.debug(KerberosMessageBundle.KRB5LM_IGNORE_DISPOSE.format(e));
            }
          }
        }
        else
        {
          throw new LoginException(KerberosMessageBundle.KRB5LM_KRB_AUTH_FAIL.format());
        }

        // The key is wrapped as a KerberosKey built from the client principal name, the key bytes,
        // the service ticket's session-key type and version 0. It is then stored in an in-memory
        // JCEKS store under the default alias and password.
        KeyStore serviceTicketKeyStore = KeyStore.getInstance("JCEKS");
        KerberosPrincipal kerberosServicePrincipal = new KerberosPrincipal(
            _clientPrincipal);
        serviceTicketKeyStore.load(null, null);

        serviceTicketKeyStore.setKeyEntry(AuthNKeystorePrincipal
            .getDefaultKeyAlias(), new KerberosKey(kerberosServicePrincipal,
            secretKey.getEncoded(), refTicketKeyTabEType, 0),
            AuthNKeystorePrincipal.getDefaultKeyPwd(), null);
        addPrincipal(new AuthNKeystorePrincipal(_clientPrincipal,
            serviceTicketKeyStore));

        // external attributes
        Collection attrs = handleExternalAttributes(
            kerberosConfiguration, _clientPrincipal, null, null,
            ProviderNames.kerberos.name(), callbackHandler);

        // Handle attributes
        final Collection<AuthNSAMLAttributeValue> sAttributes = new ArrayList<AuthNSAMLAttributeValue>();

        // Adding base64 encoded Kerberos token to SAML
        String kerberosTokenXType = Base64.encode(kerberosToken);

        // get roles
        KerberosTokenParser kerberosTicketTokenUtil = new KerberosTokenParser(
            kerberosToken, subject);
        Collection<String> securityIDs = kerberosTicketTokenUtil
            .getAuthzData();

        for (String authzDataString : securityIDs)
        {
          authenticatedPrincipals.add(new AuthNSimplePrincipal(authzDataString));
        }

        if (kerberosConfiguration.getEnableSecurityTokenAttribute()
            && kerberosTokenXType != null)
        {
          sAttributes.add(new AuthNSAMLAttributeValue("KerberosToken",
              "1.3.6.1.5.2", Collections
                  .singleton(kerberosTokenXType), null, null));
        }
        sAttributes.add(new AuthNSAMLAttributeValue("roles", securityIDs));

        // adding serviceticketdetails to the principal

        Map<String, Object> serviceTicket = new HashMap<String, Object>();
        // The details map has the same keys as in the token branch, but the client name, service
        // name and expiry come from the service ticket in the subject.
        serviceTicket.put("clientName", serviceTicketClientName);
        serviceTicket.put("serviceName", serverName);
        serviceTicket.put("base64EncodedServiceTicket",
            kerberosTokenXType);
        serviceTicket.put("serviceTicketExpiryDate", serviceTicketExpiryDate);
        // adding roles
        serviceTicket.put("SecurityIdentifiers", securityIDs);

        AuthNKerberosPrincipal principal = new AuthNKerberosPrincipal(
            "serviceTicketDetails", serviceTicket);

        addPrincipal(principal);

        if (kerberosConfiguration.getEnableSAML11Assertion())
        {
          // SAML 1.1
          addPrincipal(KerberosPrincipalFactory.createSaml11Principal(
              _clientPrincipal,  config,
              tempOptions,  attrs,  sAttributes));
        }
        if (kerberosConfiguration.getEnableSAML20Assertion())
        {
          // SAML 2.0
          addPrincipal(KerberosPrincipalFactory.createSaml20Principal(
              _clientPrincipal, config,
              tempOptions, attrs, sAttributes));
        }
        // In this branch the SPN, not the client, is added as a role principal, and only when the
        // caller supplied one.
        if (servicePrincipalName != null)
        {
          authenticatedPrincipals.add(new AuthNSimplePrincipal(servicePrincipalName));
        }
      }
      finally
      {
        // The password is cleared whether the login succeeded or threw.
        pwCallBack.clearPassword();
      }
    }
    return true;
  }

  /**
   * Returns the first Kerberos ticket whose client name contains userName. For example, user1
   * matches the client user1@R1. Having other than exactly one ticket only logs a warning, and the
   * method throws only when no ticket matches.
   */
  private KerberosTicket findTgt(Subject subject, String userName) throws LoginException
  {
    // Deferring to default login module to give back the krb5 tgt ticket
    Set<KerberosTicket> krbCredentials = subject
        .getPrivateCredentials(KerberosTicket.class);
    if (krbCredentials == null || krbCredentials.size() != 1)
    {
      logger.warn(KerberosMessageBundle.KRB5LM_NO_CREDS.format(userName));
    }
    KerberosTicket clientKerberosTicket = null;

    for (KerberosTicket kTicket : krbCredentials)
    {
      if (kTicket.getClient().getName().contains(userName))
      {
        clientKerberosTicket = kTicket;
        break;
      }
    }

    if (clientKerberosTicket == null)
    {
      throw new LoginException(KerberosMessageBundle.KRB5LM_TGT_FAIL.format());
    }

    return clientKerberosTicket;
  }

  /**
   * Role principals are dropped so that getRoles returns nothing after logout.
   */
  protected boolean doLogout() throws Exception
  {
    authenticatedPrincipals.clear();
    reset();
    return true;
  }

  protected Collection<? extends Principal> getRoles() throws LoginException
  {
    return authenticatedPrincipals;
  }

  /**
   * Starts a Kerberos GSS context as the subject toward the name passed in userName. Both callers
   * pass the service principal name. The name is created as NT_USER_NAME, mutual authentication is
   * off, and delegation follows the flag. Only the first initSecContext step runs, with an empty
   * input token. Its output is stored in kerberosToken when non-null, and the context is returned.
   * A GSSException is logged and turned into a null return.
   */
  private GSSContext initiateSecurityContext(Subject subject,
      String userName, final boolean delegate) throws GSSException
  {

    final GSSManager manager = GSSManager.getInstance();
    final GSSName name = manager.createName(userName, GSSName.NT_USER_NAME);

    GSSContext context = null;
    byte[] baToken = null;
    // Subject.doAs returns only a single value, so the action packs the context and token into a
    // list, context first and token second.
    PrivilegedAction<ArrayList<Object>> action = new PrivilegedAction<ArrayList<Object>>()
    {
      public ArrayList<Object> run()
      {
        ArrayList<Object> retVal = new ArrayList<Object>();
        byte[] token = null;
        GSSContext context = null;
        byte[] inToken = new byte[0];

        try
        {
          context = manager.createContext(name, kerberosOid, null,
              GSSContext.DEFAULT_LIFETIME);
          context.requestMutualAuth(false);

          if (delegate == true)
          {
            context.requestCredDeleg(true);
          }
          else
          {
            context.requestCredDeleg(false);
          }

          token = context.initSecContext(inToken, 0, inToken.length);

          retVal.add(context);
          retVal.add(token);
          return retVal;
        }
        catch (GSSException e)
        {
          logger.warn(KerberosMessageBundle.KRB5LM_TKT_FAIL.format(e), e);
          retVal = null;
        }
        return retVal;
      }
    };

    // Running inside doAs lets GSS use the TGT held in the subject's private credentials.
    ArrayList<Object> retVal = Subject.doAs(subject, action);

    if (retVal == null)
    {
      return null;
    }
    context = (GSSContext) retVal.get(0);
    baToken = (byte[]) retVal.get(1);
    if (baToken != null)
    {
      kerberosToken = baToken;
    }
    return context;
  }

  /**
   * Accepts the given client token and returns the gss context for the server.
   */
  private GSSContext acceptSecurityContext(Subject subject, final byte[] clientToken,
      Oid oid) throws GSSException
  {
    GSSContext context = null;
    byte[] baToken = null;

    PrivilegedAction<ArrayList<Object>> action = new PrivilegedAction<ArrayList<Object>>()
    {
      public ArrayList<Object> run()
      {
        ArrayList<Object> retVal = new ArrayList<Object>();
        byte[] aToken = null;
        GSSContext context = null;
        try
        {
          context = GSSManager.getInstance().createContext((GSSCredential) null);
          // acceptSecContext message exchange with client
          aToken = context.acceptSecContext(clientToken, 0,
              clientToken.length);

          retVal.add(context);
          retVal.add(aToken);
          return retVal;
        }
        catch (GSSException e)
        {
          logger.warn(KerberosMessageBundle.KRB5LM_TKT_VAL_FAIL.format(e), e);
          retVal = null;
        }
        return retVal;
      }
    };

    ArrayList<Object> retVal = Subject.doAs(subject, action);
    if (retVal == null)
    {
      return null;
    }
    context = (GSSContext) retVal.get(0);
    baToken = (byte[]) retVal.get(1);

    if (baToken != null)
    {
      acceptToken = baToken;
    }
    return context;
  }

  /**
   * Generate Krb5.conf file using the data passed on options or extenision
   * properties.
   * 
   * @return absolute path of the generated Krb5.conf file
   * @throws IOException
   */
  private String generateKrb5ConfFile() throws IOException
  {
    // Writes a krb5.conf built from the configuration. libdefaults holds the realm, clock skew,
    // DNS lookups, lifetimes, flags and encryption types, plus the keytab when useKeyTab is set.
    // realms holds one block for the realm with its KDC and default domain. domain_realm maps the
    // default domain to the realm: for domain d1 and realm R1 the line is .d1 = R1.
    PrintWriter out = null;
    String krb5ConfFileLoc = null;

    try
    {
      // The file location comes from the storage helper's data file for this provider, so the path
      // is resolved within its storage area.
      File krb5ConfFile = kerberosConfiguration.getStorageHelper().getDataFile(ProviderNames.kerberos.name(), kerberosConfiguration.getAutoGeneratedKrb5ConfFileLocation());
      out = new PrintWriter(new BufferedWriter(new FileWriter(krb5ConfFile)));

      out.println(libdefaultsSection);

      out.println(KerberosKrb5ConfigOptionsEnum.realm.value() + "="
          + kerberosConfiguration.getRealm());
      out.println(KerberosKrb5ConfigOptionsEnum.clockskew.value() + "="
          + kerberosConfiguration.getClockskew());
      out.println(KerberosKrb5ConfigOptionsEnum.dnsLookupKdc.value() + "="
          + kerberosConfiguration.getDnsLookupKdc());
      out.println(KerberosKrb5ConfigOptionsEnum.dnsLookupRealm.value() + "="
          + kerberosConfiguration.getDnsLookupRealm());
      out.println(KerberosKrb5ConfigOptionsEnum.ticketLifeTime.value() + "="
          + kerberosConfiguration.getTicketLifeTime());
      out.println(KerberosKrb5ConfigOptionsEnum.renewLifeTime.value() + "="
          + kerberosConfiguration.getRenewLifeTime());
      out.println(KerberosKrb5ConfigOptionsEnum.forwardable.value() + "="
          + kerberosConfiguration.getForwardable());
      out.println(KerberosKrb5ConfigOptionsEnum.noAddresses.value() + "="
          + kerberosConfiguration.getNoAddresses());
      out.println(KerberosKrb5ConfigOptionsEnum.tgsEncryptionTypes.value()
          + "=" + kerberosConfiguration.getTgsEncryptionTypes());
      out.println(KerberosKrb5ConfigOptionsEnum.tktEncryptionTypes.value()
          + "=" + kerberosConfiguration.getTktEncryptionTypes());
      out.println(KerberosKrb5ConfigOptionsEnum.permittedEncryptionTypes
          .value()
          + "=" + kerberosConfiguration.getPermittedEncryptionTypes());
      if (kerberosConfiguration.useKeyTab)
      {
        out.println(KerberosKrb5ConfigOptionsEnum.keytab.value() + "="
            + kerberosConfiguration.getKeyTab());
      }

      out.println(realmsSection);
      out.println(kerberosConfiguration.getRealm() + " = {");

      out.println(KerberosKrb5ConfigOptionsEnum.kdc.value() + "="
          + kerberosConfiguration.getKdc());
      out.println(KerberosKrb5ConfigOptionsEnum.defaultDomain.value() + "="
          + kerberosConfiguration.getDefaultDomain());
      out.println("}");
      out.println(domainRealmSection);
      out.println("." + kerberosConfiguration.getDefaultDomain() + " = "
          + kerberosConfiguration.getRealm());
      krb5ConfFileLoc = krb5ConfFile.getAbsolutePath();

    }
    catch (IOException e)
    {
      // A write failure is logged and rethrown, and initialize turns it into a RuntimeException.
      logger.warn(KerberosMessageBundle.KRB5LM_FAIL_SAVE.format(e));

      throw e;
    }
    finally
    {
      // Flush and close run in finally so that the file is completed even when a write threw.
      // Errors while closing are only logged.
      if (out != null)
      {
        try
        {
          out.flush();
          out.close();
        }
        catch (Exception e)
        {
          logger.trace(KerberosMessageBundle.KRB5LM_IGNORE_SAVE.format(), e);
          logger.debug(KerberosMessageBundle.KRB5LM_IGNORE_SAVE.format(e));
        }

      }
    }
    return krb5ConfFileLoc;
  }

  /**
   * Helper class for options
   */
  private static class MapConfiguration extends Configuration
  {
    HashMap<String, String> mapConfigOptions = new HashMap<String, String>();

    public MapConfiguration(HashMap<String, String> mapConfigOptions)
    {
      this.mapConfigOptions = mapConfigOptions;
    }

    public AppConfigurationEntry[] getAppConfigurationEntry(String lName)
    {
      // remove takes loginModuleClass out of the shared map, so the entries left in it become the
      // login module's options. Since the caller's map is changed, a later call finds no class
      // name.
      String className = (String) mapConfigOptions.remove("loginModuleClass");
      return new AppConfigurationEntry[]
      { new AppConfigurationEntry(className,
          AppConfigurationEntry.LoginModuleControlFlag.REQUIRED,
          mapConfigOptions) };
    }

    @Override
    public void refresh()
    {
    }
  }

  /**
   * The logger name is fixed and does not follow the class name.
   */
  @Override
  protected String getLoggerName()
  {
    return "com.tibco.amx.ra.kerberos";
  }
}
