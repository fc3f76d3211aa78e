/*
 * Implements the sample authentication rule: a user name of at most eight characters logs in only
 * when the password equals that name followed by the configured suffix. doLogin, doLogout and
 * getRoles fill in hooks of AbstractLoginModule. initialize must run first, since it builds and
 * validates the configuration that doLogin reads. A successful login records a simple principal
 * and, when enabled in the configuration, SAML 1.1 and 2.0 principals that carry signed
 * assertions.
 */
package com.tibco.trinity.runtime.core.provider.authn.sample;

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

public class SampleAuthNLoginModule extends AbstractLoginModule<SampleConfiguration> {

	// //////////////////////////////////////////
	// Member
	// //////////////////////////////////////////

	private final Collection<Principal> principals = new ArrayList<Principal>();

	private String username;

	/**
	 * Filled from the callbacks in doLogin; doLogout clears them, overwriting the password
	 * characters before dropping the reference.
	 */
	private char[] password;
	private String passwordSuffix;

	protected SampleConfiguration sampleConfiguration;

	// //////////////////////////////////////////
	// AbstractLoginModule
	// //////////////////////////////////////////

	@Override
	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState,
			Map<String, ?> options) {
		super.initialize(subject, callbackHandler, sharedState, options);
		// An invalid configuration, such as an empty password suffix, surfaces here as an
		// unchecked exception, so a bad setup fails at initialize instead of at login.
		sampleConfiguration = generateConfig(SampleConfiguration.class, options, ProviderNames.sample);
		try {
			sampleConfiguration.validate();
		} catch (InvalidPropertyException e) {
			throw new RuntimeException(BaseMessageBundle.INVALID_CONFIG.format(e), e);
		}
	}

	/**
	 * Overwrites each password character with a space so the array no longer holds the secret,
	 * then drops both references; a null password is left as is.
	 */
	private void clearCredentials() {
		username = null;
		if (password != null) {
			for (int pwc = 0; pwc < password.length; pwc++) {
				password[pwc] = ' ';
			}
			password = null;
		}
	}
	
	// //////////////////////////////////////////
	// LoginModule
	// //////////////////////////////////////////

	@Override
	protected boolean doLogin() throws Exception {
		passwordSuffix = sampleConfiguration.getPasswordSuffix();
		// With no handler there is no way to obtain credentials, so login fails at once.
		if (callbackHandler == null) {
			throw new LoginException(BaseMessageBundle.NO_CBH.format(callbackHandler));
		}

		PasswordCallback passCB = new PasswordCallback("password: ", false);
		NameCallback ncb = new NameCallback("user name: ");
		try {
			Callback[] callbacks = new Callback[2];
			callbacks[0] = ncb;
			callbacks[1] = passCB;
			callbackHandler.handle(callbacks);
			this.username = ncb.getName();
			this.password = passCB.getPassword();
		} catch (IOException ioe) {
			throw (LoginException) new LoginException(ioe.toString()).initCause(ioe);
		} catch (UnsupportedCallbackException e) {
			throw (LoginException) new LoginException(BaseMessageBundle.NO_CBH.format(e.getCallback())).initCause(e);
		} finally {
			// Runs whether or not handling succeeded; the password was already taken, since
			// getPassword returns a copy of the callback's array.
			passCB.clearPassword();
		}

		// user names longer than 8 characters are always rejected
		boolean shortpass = this.username == null || this.username.length() <= 8;
		boolean res = shortpass;
		if (shortpass) {
			// Example: with suffix "123", user "alice" must enter "alice123"; a null user name
			// fails here and is reported with the wrong-password message.
			if (this.username == null || !((this.username + passwordSuffix).equals(String.valueOf(this.password)))) {
				res = false;
			}
		}
		if (!res) {
			// The message tells a too-long user name apart from a wrong password.
			throw shortpass ? new FailedLoginException(SampleMessageBundle.SAMPLE_LM_WRONG_PWD.format(this.username))
					: new FailedLoginException(SampleMessageBundle.SAMPLE_LM_WRONG_UN.format());
		}

		// Reached only after the password check passes.
		handleExternalAttributes(this.sampleConfiguration, username, null, null, ProviderNames.wss.name(),
				callbackHandler);

		SampleSAML11Assertion saml11assertion = null;
		SampleSAML20Assertion saml20assertion = null;
		if (this.sampleConfiguration.getEnableSAML11Assertion())
			saml11assertion = new SampleSAML11Assertion(this.username,
					"urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified"
					, this.sampleConfiguration, this.options);
		if (this.sampleConfiguration.getEnableSAML20Assertion())
			saml20assertion = new SampleSAML20Assertion(this.username,
					"urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified"
					, this.sampleConfiguration, this.options);

		// SAML principals go through addPrincipal, 2.0 before 1.1, while the simple principal goes
		// straight into the local list that getRoles returns.
		if (saml20assertion != null)
			this.addPrincipal(new AuthNSAML20Principal(this.username, saml20assertion));
		if (saml11assertion != null)
			this.addPrincipal(new AuthNSAML11Principal(this.username, saml11assertion));

		principals.add(new AuthNSimplePrincipal(username));
		return true;
	}

	protected boolean doLogout() throws Exception {
		principals.clear();
		clearCredentials();
		return true;
	}

	@Override
	protected Collection<? extends Principal> getRoles() throws LoginException {
		return principals;
	}

	@Override
	protected String getLoggerName()
	{
		return SampleMessageBundle.LOGGER;
	}
}
