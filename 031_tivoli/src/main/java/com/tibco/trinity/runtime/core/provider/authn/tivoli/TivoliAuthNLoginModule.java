package com.tibco.trinity.runtime.core.provider.authn.tivoli;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.provider.authn.AbstractLoginModule;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSimplePrincipal;
import com.tibco.trinity.runtime.core.sspi.ProviderNames;

import java.io.IOException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import javax.resource.spi.InvalidPropertyException;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

/** The JAAS <code>LoginModule</code> for Tivoli. */
public class TivoliAuthNLoginModule
    extends AbstractLoginModule<TivoliConfiguration>
{
  // =========================================================================
  //   C L A S S   D E F I N I T I O N
  // =========================================================================

  /** Subject data ('set's) */
  private final Collection<Principal> roles = new ArrayList<Principal>();

  /** Temporary data to be checked and discarded */
  private String userName;
  /** Temporary data to be checked and discarded */
  private char[] password;

  /** Suffix expected after the user name in the password. */
  private String passwordSuffix;

  /** Config object shortcut (to a superclass' data).  */
  protected TivoliConfiguration tivoliConfiguration;

  // =========================================================================
  //   I N I T I A L I Z E
  // =========================================================================

  public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> optionsMap)
  {
    super.initialize(subject, callbackHandler, sharedState, optionsMap);
    tivoliConfiguration = (TivoliConfiguration) generateConfig(TivoliConfiguration.class, optionsMap, ProviderNames.tivoli);
    try
    {
      tivoliConfiguration.validate();
    }
    catch (InvalidPropertyException e)
    {
      throw new RuntimeException(BaseMessageBundle.INVALID_CONFIG.format(e), e);
    }
  }

  // =========================================================================
  //   B U S I N E S S   M E T H O D S
  // =========================================================================

  private void clearCredentials()
  {
    userName = null;
    if (password != null)
    {
      for (int i = 0; i < password.length; i++) password[i] = ' ';
      password = null;
    }
  }

  /** The real login. This is abstracted to perform tasks around this method, like exception handling. */
  protected boolean doLogin()
      throws Exception
  {
        
    final TivoliConfiguration config = (TivoliConfiguration) generateConfig(TivoliConfiguration.class, options, ProviderNames.tivoli);
    if (callbackHandler == null)
      throw new LoginException(BaseMessageBundle.NO_CBH.format(callbackHandler));

    // Get login and password
    // Note: password-clearing - the pattern below should be always used for security.
    final PasswordCallback passwordCallback = new PasswordCallback("password: ", false);
    final NameCallback loginCallback = new NameCallback("user name: ");

    try
    {
      callbackHandler.handle(new Callback[]{loginCallback, passwordCallback});
      userName = loginCallback.getName();
      password = passwordCallback.getPassword();
    }
    catch (IOException x)
    {
      throw (LoginException) new LoginException(x.toString()).initCause(x);
    }
    catch (UnsupportedCallbackException x)
    {
      throw (LoginException) new LoginException(BaseMessageBundle.NO_CBH.format(x.getCallback())).initCause(x);
    }
    finally
    {
      // Clear password storage requires clearPassword() rather than null
      passwordCallback.clearPassword();
    }

    // Now login.
    final boolean loginOK = userName != null && userName.length() <= 8 &&  // Tivoli precondition
                     (userName+passwordSuffix).equals(String.valueOf(password));
    if (!loginOK)
    {
      if (userName == null || userName.length() <= 8)
        throw new FailedLoginException("Password Incorrect");
      else
        throw new FailedLoginException("User Name Incorrect (shouldn't be longer than 8 chars");
    }
    String nameQualifier = "urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified";
    final TivoliSAML11Assertion samlAssertion11 = new TivoliSAML11Assertion(userName, nameQualifier, config, options);
    final TivoliSAML20Assertion samlAssertion20 = new TivoliSAML20Assertion(userName, nameQualifier, config, options);
    addPrincipal(new AuthNSAML20Principal(userName, samlAssertion20));
    addPrincipal(new AuthNSAML11Principal(userName, samlAssertion11));
    roles.add(new AuthNSimplePrincipal(userName));
    return true;
  }

  protected boolean doLogout()
      throws Exception
  {
    roles.clear();
    clearCredentials();
    return true;
  }

  protected Collection<? extends Principal> getRoles()
      throws LoginException
  {
    return roles;
  }

  // =========================================================================
  //   L O C A L   M E T H O D S
  // =========================================================================

  protected String getLoggerName()
  {
    return TivoliMessageBundle.LOGGER;
  }
}
