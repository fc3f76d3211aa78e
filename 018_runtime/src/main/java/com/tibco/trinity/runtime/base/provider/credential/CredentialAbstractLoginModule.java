package com.tibco.trinity.runtime.base.provider.credential;

import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.connector.BeanIntrospector;

import java.lang.reflect.Field;
import java.security.Principal;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * providers of authentication should derive from this class
 */
public abstract class CredentialAbstractLoginModule<T extends CredentialConfiguration> implements LoginModule
{

	protected Subject subject; // subject we are "initialized" with
	protected CallbackHandler callbackHandler;
	protected Map<String, ?> sharedState;
	protected Map<String, ?> options;
	protected Logger logger;

	protected boolean useFirstPass;
	
	/**
	 * goes true on a successful login, false in abort and logout
	 */
	protected boolean loginOk;

	@Override
	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> options)
	{
		this.subject = subject;
		this.callbackHandler = callbackHandler;
		this.sharedState = sharedState;
		this.options = options;

		logger = LoggerFactory.getLogger("com.tibco.amx.ra.keystore"); //$NON-NLS-1$
		if (logger.isTraceEnabled()) {
			logger.trace("initialize, instance=@"+System.identityHashCode(this)); //$NON-NLS-1$
		}

		try {
			// Runs the subclass reset before any login; subject and options are already stored, so
			// doLogout may use them. A failure is thrown as a RuntimeException because initialize
			// cannot throw LoginException.
			doLogout();
		} catch (Exception e) {
			logger.warn(e.toString(), e);

			RuntimeException ioe = new RuntimeException( BaseMessageBundle.INTERNAL_INITIALIZATION_ERROR.format( e ), e );
			throw ioe;
		}
	}

	@SuppressWarnings("unchecked")
	protected T generateConfig(Class<? extends T> type, Map<String, ?> options, String BASE_PACKAGE )
	{
		T config;
		try {
			Field config_field = type.getField("CONFIG_NAME"); //$NON-NLS-1$
			if (options.containsKey(config_field.get(null))) {
				config = (T)options.remove(config_field.get(null));
			} else {
				config = null;
			}

			if (config == null) {
				config = (T)BeanIntrospector.makeConfig(type, options, BASE_PACKAGE.toString());
			} else if (config.isJVM()) {
				config = (T)BeanIntrospector.updateConfig(config, options, BASE_PACKAGE.toString());
			}

			return config;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * decrypts obfuscated passwords
	 */
	protected char[] decryptPassword(char[] pwd)
	{
		if (pwd == null) {
			return null;
		}

		try {
			if (pwd.length > 2 && pwd[0] == '#' && pwd[2] == '!') {
				pwd = ObfuscationEngine.decrypt(String.valueOf(pwd));
			}
		} catch (AXSecurityException e) {
			throw new RuntimeException(e);
		}

		return pwd;
	}

	protected char[] decryptPassword(String pwd)
	{
		if (pwd == null) {
			return null;
		}

		try {
			if (ObfuscationEngine.hasEncryptionPrefix(pwd)) {
				return ObfuscationEngine.decrypt(pwd);
			} else {
				return pwd.toCharArray();
			}
		} catch (AXSecurityException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws LoginException
	 */
	@Override
	public boolean login() throws LoginException
	{
		if (logger.isTraceEnabled()) {
			logger.trace("login @ " + this); //$NON-NLS-1$
		}

		try {
			// The hook's result is kept for commit; a LoginException from the hook leaves loginOk
			// as it was.
			loginOk = doLogin();
			return loginOk;
		} catch (LoginException e) {
			throw e;
		} catch (Exception e) {
			loginOk = false;
			logger.warn(BaseMessageBundle.INTERNAL_ERROR_LOG.format(e), e);
			throw (LoginException) new LoginException(BaseMessageBundle.INTERNAL_LOGIN_ERROR_ENDUSER.format(e)).initCause(e);
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws LoginException
	 */
	@Override
	public boolean commit() throws LoginException
	{
		try {
			if (logger.isTraceEnabled()) {
				logger.trace("commit, loginOk=" + loginOk + " @ " + this);
			}

			// A failed or missing login makes commit a no-op that returns false and leaves the
			// subject untouched.
			if (!loginOk) {
				return false;
			}

			Set<Principal> publicCreds = subject.getPrincipals();
			// Only the principal set is changed here; any credentials are left to subclasses and
			// their principals.
			for (Principal p : getPrincipals()) {
				publicCreds.add(p);
			}

			return true;
		} catch (Exception e) {
			logger.warn(BaseMessageBundle.INTERNAL_ERROR_LOG.format(e), e);
			throw (LoginException) new LoginException(BaseMessageBundle.INTERNAL_COMMIT_ERROR_ENDUSER.format(e)).initCause(e);
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws LoginException
	 */
	@Override
	public boolean abort() throws LoginException
	{
		// Cleared first, so a later commit cannot add principals even if the cleanup below fails.
		loginOk = false;
		if (logger.isTraceEnabled()) {
			logger.trace("abort @ " + this); //$NON-NLS-1$
		}

		try {
			// What commit put on the subject is taken off again; doLogout removes the credentials.
			if (subject != null) {
				subject.getPrincipals().removeAll(getPrincipals());
			}
			return doLogout();
		} catch (LoginException e) {
			throw e;
		} catch (Exception e) {
			logger.warn(BaseMessageBundle.INTERNAL_ERROR_LOG.format(e), e);
			throw (LoginException) new LoginException(BaseMessageBundle.INTERNAL_ABORT_ERROR_ENDUSER.format(e)).initCause(e);
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws LoginException
	 */
	@Override
	public boolean logout() throws LoginException
	{
		try {
			loginOk = false;
			logger.trace("logout @ " + this); //$NON-NLS-1$

			if (subject != null) {
				Set<Principal> publicCreds = subject.getPrincipals();
				for (Principal p : getPrincipals()) {
					publicCreds.remove(p);
				}
			} else {
				// With no subject there are no principals to remove; a stack trace is logged at
				// debug level and doLogout still runs.
				logger.debug("please report this stacktrace", new Exception("investigate further"));
			}

			return doLogout();
		} catch (LoginException e) {
			throw e;
		} catch (Exception e) {
			logger.warn(BaseMessageBundle.INTERNAL_ERROR_LOG.format(e), e);
			throw (LoginException) new LoginException(BaseMessageBundle.INTERNAL_LOGOUT_ERROR_ENDUSER.format(e)).initCause(e);
		}
	}

	/**
	 * Performs the authentication and returns true on success; login wraps any exception other
	 * than LoginException.
	 */
	protected abstract boolean doLogin() throws Exception;

	/**
	 * Releases what doLogin acquired; it is also called from initialize, so it must cope with
	 * nothing having been set up yet.
	 */
	protected abstract boolean doLogout() throws Exception;

	/**
	 * Should return equal principals at commit and at abort or logout, since set removal matches
	 * by equals against what was added.
	 */
	protected abstract Collection<? extends Principal> getPrincipals();
}
