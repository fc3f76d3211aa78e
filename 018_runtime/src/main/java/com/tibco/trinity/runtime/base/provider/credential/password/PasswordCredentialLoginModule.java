package com.tibco.trinity.runtime.base.provider.credential.password;

import com.tibco.security.principals.PropertyPrincipal;
import com.tibco.trinity.runtime.base.ObfuscationHelper;
import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.provider.credential.CredentialAbstractLoginModule;
import com.tibco.trinity.runtime.base.provider.credential.CredentialKeystorePrincipal;
import com.tibco.trinity.runtime.base.provider.credential.CredentialPasswordPrincipal;
import com.tibco.trinity.runtime.base.sspi.ProviderNames;
import com.tibco.trinity.runtime.common.UsernamePasswordCredential;
import com.tibco.trinity.runtime.common.UsernamePasswordHelper;

import java.io.IOException;
import java.security.KeyStore;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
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

/**
 * The login module itself. This module performs the authentication from a
 * username and password, obtained through the callback handler, against an
 * in-memory keystore built from the configured tokens, and creates 
 * the internal Keystore principal required for further processing to retrieve
 * actual entry credentials. The principal created is a combination of the name
 * provided and the matching credential.
 *
 * @param <T> The {@link PasswordConfiguration} for this module
 *
 */
public class PasswordCredentialLoginModule<T extends PasswordConfiguration> extends CredentialAbstractLoginModule<PasswordConfiguration> {
	protected PasswordConfiguration passwordConfiguration;
	private String username;	// the principal

	private KeyStore keyStore;

	private final Collection<PropertyPrincipal> principals = new ArrayList<PropertyPrincipal>(1);

	/* (non-Javadoc)
	 * @see com.tibco.trinity.runtime.base.provider.credential.CredentialAbstractLoginModule#initialize(javax.security.auth.Subject, javax.security.auth.callback.CallbackHandler, java.util.Map, java.util.Map)
	 */
	public void initialize(Subject paramSubject, CallbackHandler cbh, Map<String, ?> sharedMap, Map<String, ?> options)
	{
		// An invalid configuration stops initialization with an unchecked exception, since
		// initialize cannot throw checked ones.
		super.initialize(paramSubject, cbh, sharedMap, options);
		this.passwordConfiguration = generateConfig(options);
		try {
			this.passwordConfiguration.validate();
		} catch (InvalidPropertyException ex) {
			throw new RuntimeException(BaseMessageBundle.INVALID_CONFIG.format(ex.getMessage()), ex);
		}
		final HashMap<String, String> tokenMap = passwordConfiguration.getTokenMap();
		try {
			// Builds an empty in-memory JCEKS keystore; loading with a null stream is what creates
			// it.
			this.keyStore = KeyStore.getInstance("JCEKS"); //$NON-NLS-1$
			keyStore.load(null, null);
			// One key entry per username, each protected by the configured protection parameter.
			// Any failure here aborts initialization as a PasswordRuntimeException.
			for (final String username : tokenMap.keySet()) {
				final char[] keyPasswd = ObfuscationHelper.deobfuscate(tokenMap.get(username));

				final UsernamePasswordCredential entry = UsernamePasswordHelper.makeUsernamePassword(username, keyPasswd);
				keyStore.setKeyEntry(username, entry, (this.decryptPassword(this.passwordConfiguration.getProtectionParameter())), null);
			}
		} catch (Exception ex) {
			throw new PasswordRuntimeException(ex.toString(), ex);
		}
	}

	protected PasswordConfiguration generateConfig(Map<String, ?> options) {
		return (PasswordConfiguration) generateConfig(PasswordConfiguration.class, options, ProviderNames.password.toString());
	}


	/* (non-Javadoc)
	 * @see com.tibco.trinity.runtime.base.provider.credential.CredentialAbstractLoginModule#doLogin()
	 */
	protected boolean doLogin() throws LoginException
	{
		// With no callback handler, or a missing name or empty password, passed stays false and
		// login ends in FailedLoginException.
		char[] password = null;
		boolean passed = false;

		if (callbackHandler != null)
		{
			final PasswordCallback passwordCallback = new PasswordCallback("password: ", false); //$NON-NLS-1$
			final NameCallback nameCallback = new NameCallback("user name: "); //$NON-NLS-1$
			// The name callback comes first and the password callback second, in the order the
			// handler is given them.
			final Callback[] callbacks = new Callback[] { nameCallback, passwordCallback };
			try
			{
				callbackHandler.handle(callbacks);
				username = nameCallback.getName();
				password = passwordCallback.getPassword();
			} catch (final IOException ex) {
				throw (LoginException) new LoginException(ex.toString()).initCause(ex);
			} catch (final UnsupportedCallbackException ex) {
				throw (LoginException) new LoginException(BaseMessageBundle.NO_CBH.format(ex.getCallback())).initCause(ex);
			} finally {
				// getPassword hands back a copy, so the callback's own copy can be cleared at
				// once.
				passwordCallback.clearPassword();
			}

			if (username != null && password != null && password.length != 0)
			{
				try
				{
					password = ObfuscationHelper.deobfuscate(password);
					final UsernamePasswordCredential unp = UsernamePasswordHelper.getUsernamePassword(keyStore, username, password);
					// A missing entry is raised here and then wrapped below, so an unknown user
					// surfaces as PasswordRuntimeException, not FailedLoginException.
					if (unp != null) {
						// Make a new keystore with just one entry in it and attach it to the principal
						final KeyStore pks = KeyStore.getInstance("JCEKS"); //$NON-NLS-1$
						pks.load(null, null);
						pks.setKeyEntry(CredentialKeystorePrincipal.getDefaultKeyAlias(), unp, CredentialKeystorePrincipal.getDefaultKeyPwd(), null);
						this.addPrincipal(this.makeCredentialPasswordPrincipal(username, pks));
						passed = true;
					} else {
						throw new NullPointerException(BaseMessageBundle.PWDCLM_NO_ENTRY.format(this.username));
					}
				} catch (final Exception ex) {
					logger.debug(BaseMessageBundle.PWDCLM_INVALID_UNP.format(), ex);
					throw new PasswordRuntimeException(ex.toString(), ex);
				} finally {
					// The username is not kept past this attempt, whatever the outcome.
					this.username = null;
					for (int i = password.length - 1; i >= 0; i--) {
						password[i] = ' ';
					}
					password = null;
				}
			} else {
				logger.debug(BaseMessageBundle.PWDCLM_NO_UNP.format(username, (password == null ? null : password.length)));
			}
		}
		if (!passed) {
			throw new FailedLoginException(BaseMessageBundle.PWDCLM_INVALID_UNP.format());
		}
		return true;
	}

	/**
	 * Make the principal to be added to the subject. 
	 * This principal should contain the credentials, if any, for an actual
	 * user of the RA (importantly, username and password).
	 * @param name the username to use
	 * @param creds the user's credentials
	 * @return the principal to be added
	 */
	protected CredentialPasswordPrincipal makeCredentialPasswordPrincipal(String name, KeyStore creds) {
		return new CredentialPasswordPrincipal(name, creds);
	}
	
	/**
	 * Credentials are placed on the subject right away and tracked here, so doLogout can remove
	 * exactly what was added.
	 */
	protected void addPrincipal(PropertyPrincipal prin) {
		prin.setSubjectsCredentials(this.subject);
		this.principals.add(prin);
	}

	/* (non-Javadoc)
	 * @see com.tibco.trinity.runtime.base.provider.credential.CredentialAbstractLoginModule#doLogout()
	 */
	@Override
	protected boolean doLogout() throws Exception {
		// Removes from the subject every credential this module added, then forgets the
		// principals.
		for (final PropertyPrincipal prin : this.principals) {
			prin.removeSubjectsCredentials(this.subject);
		}
		this.principals.clear();
		return true;
	}

	/* (non-Javadoc)
	 * @see com.tibco.trinity.runtime.base.provider.credential.CredentialAbstractLoginModule#getPrincipals()
	 */
	@Override
	protected Collection<? extends Principal> getPrincipals() {
		return this.principals;
	}
	
}
