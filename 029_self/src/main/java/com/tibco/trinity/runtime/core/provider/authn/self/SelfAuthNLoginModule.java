/*
 * Authenticates a user by checking that the password is the user name with the shared secret
 * appended, given either in plain form or as a username-token digest. initialize builds and
 * validates the configuration and decrypts the secret, so it must run before login. After a
 * successful check, doLogin gathers external attributes, builds signed SAML 1.1 and 2.0 assertions
 * when each is enabled, and records principals. The SAML principals go through the inherited
 * addPrincipal, while the simple name principal goes into the local list that getRoles returns and
 * doLogout clears.
 */
package com.tibco.trinity.runtime.core.provider.authn.self;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.provider.authn.AbstractLoginModule;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSimplePrincipal;
import com.tibco.trinity.runtime.core.provider.authn.AuthnMessageBundle;
import com.tibco.trinity.runtime.core.sspi.ProviderNames;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNUsernameToken;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNUsernameTokenCallback;

import java.io.IOException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import javax.resource.spi.InvalidPropertyException;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

public class SelfAuthNLoginModule extends AbstractLoginModule<SelfConfiguration> {
	/**
	 * Holds only the simple name principals; getRoles returns this list and doLogout empties it.
	 */
	private final Collection<Principal> principals = new ArrayList<Principal>();
	/**
	 * Decrypted shared secret, set in initialize and reused by every login attempt.
	 */
	private char[] sharedSecret;
	protected SelfConfiguration selfConfiguration;

	@Override
	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> opts) {
		super.initialize(subject, callbackHandler, sharedState, opts);
		this.selfConfiguration = (SelfConfiguration) generateConfig(SelfConfiguration.class, opts, ProviderNames.self);
		try {
			this.selfConfiguration.validate();
		} catch (InvalidPropertyException ipe) {
			// A configuration that fails validation, such as one with an empty shared secret,
			// aborts initialization with an unchecked exception rather than a LoginException.
			throw new RuntimeException(BaseMessageBundle.INVALID_CONFIG.format(ipe), ipe);
		}
		this.sharedSecret = decryptPassword(this.selfConfiguration.getSharedSecret());
	}

	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected boolean doLogin() throws Exception {
		String name = null;
		char[] password = null;
		AuthNUsernameToken usernameToken = null;

		if (this.callbackHandler == null) {
			// Without a handler no credentials can be collected, so login fails at once.
			throw new LoginException(BaseMessageBundle.NO_CBH.format(this.callbackHandler));
		}

		PasswordCallback callback = new PasswordCallback("password: ", false);
		AuthNUsernameTokenCallback usernameTokenCallback = new AuthNUsernameTokenCallback();
		try {
			// Both callbacks go to the handler in one call; if it throws
			// UnsupportedCallbackException for either of them, login fails with a LoginException
			// naming that callback.
			this.callbackHandler.handle(new Callback[] { callback, usernameTokenCallback });
			name = usernameTokenCallback.getName();
			password = callback.getPassword();
			usernameToken = usernameTokenCallback.getUsernameToken();
		} catch (IOException ioe) {
			throw (LoginException) new LoginException(ioe.toString()).initCause(ioe);
		} catch (UnsupportedCallbackException ce) {
			throw (LoginException) new LoginException(BaseMessageBundle.NO_CBH.format(ce.getCallback())).initCause(ce);
		} finally {
			// Wipes the callback's stored password whether or not handling succeeded; getPassword
			// has already returned a separate copy in password.
			callback.clearPassword();
		}

		// The expected password is the user name followed by the shared secret.
		boolean authenticated = false;
		// A hashed username token takes precedence: the name comes from the token, and its
		// password must equal the digest of nonce, creation time and the UTF-8 bytes of user name
		// plus secret.
		if ((usernameToken != null) && (usernameToken.isHashed())) {
			name = usernameToken.getUsername();
			String utPassword = usernameToken.getUTpassword();
			authenticated = AuthNUsernameToken.doPasswordDigest(usernameToken.getNonce(), usernameToken.getCreatedTime(), (usernameToken.getUsername() + String.valueOf(this.sharedSecret)).getBytes("UTF-8")).equals(utPassword);
		} else {
			// For user "alice" and secret "xyz", only the password "alicexyz" passes; a null or
			// empty name is rejected even when the strings happen to match.
			String pwd = name + String.valueOf(this.sharedSecret);
			authenticated = (name != null) && (name.length() > 0) && (pwd.equals(String.valueOf(password)));
		}

		// Both checks end here, and a mismatch becomes FailedLoginException.
		if (!authenticated) {
			throw new FailedLoginException(AuthnMessageBundle.INVALID_CREDENTIALS.format());
		}

		// External attributes are looked up only after authentication succeeds, and the same
		// collection feeds both assertions.
		Collection attributeValues = handleExternalAttributes(this.selfConfiguration, name, null, null, ProviderNames.self.name(), this.callbackHandler);
		SelfSAML11Assertion selfAssertion = null;
		SelfSAML20Assertion selfAssertion20 = null;

		if (this.selfConfiguration.getEnableSAML11Assertion()) {
			// Both assertion types use the SAML 1.1 unspecified name-id format, and each
			// constructor signs its assertion before returning.
			selfAssertion = new SelfSAML11Assertion(name, "urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified", attributeValues, this.selfConfiguration, this.options);
		}

		if (this.selfConfiguration.getEnableSAML20Assertion()) {
			selfAssertion20 = new SelfSAML20Assertion(name, "urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified", attributeValues, this.selfConfiguration, this.options);
		}
		// The SAML 2.0 principal is added before the 1.1 one.
		if (selfAssertion20 != null) {
			addPrincipal(new AuthNSAML20Principal(name, selfAssertion20));
		}
		if (selfAssertion != null) {
			addPrincipal(new AuthNSAML11Principal(name, selfAssertion));
		}
		// The simple principal is added on every successful login, whatever the SAML flags say.
		this.principals.add(new AuthNSimplePrincipal(name));
		return true;
	}

	protected boolean doLogout() throws Exception {
		// Only the local list is cleared here; principals added through addPrincipal are not
		// touched by this method.
		this.principals.clear();
		return true;
	}

	protected Collection<? extends Principal> getRoles() throws LoginException {
		return this.principals;
	}

	protected String getLoggerName() {
		return "com.tibco.amx.ra.self";
	}
}
