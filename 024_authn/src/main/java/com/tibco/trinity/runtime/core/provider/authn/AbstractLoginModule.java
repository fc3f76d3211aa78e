/*
 * Base for login modules that runs the standard login lifecycle. initialize stores the subject,
 * handler and options and clears anything left over; login records whether doLogin succeeded;
 * commit copies the principals gathered through addPrincipal, plus the subclass roles, onto the
 * subject; abort or logout take them off again before calling doLogout. Subclasses supply doLogin,
 * doLogout, getRoles and the logger name, and the loginOk and committed flags carry the outcome
 * from one call to the next. Changes to the subject's principal set are made while holding that
 * set's lock. Helpers build a typed configuration from the options, turn possibly encrypted
 * passwords into plain chars, and gather extra attributes through a callback handler.
 */
package com.tibco.trinity.runtime.core.provider.authn;

import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.security.principals.PropertyPrincipal;
import com.tibco.security.principals.SubjectCredentialSetterPrincipal;
import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.connector.BeanIntrospector;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnection;
import com.tibco.trinity.runtime.core.sspi.AuthNAttributeCallbackHandler;
import com.tibco.trinity.runtime.core.sspi.ProviderNames;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNAttributeCallback;

import java.lang.reflect.Field;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractLoginModule<T extends AuthNConfiguration> implements LoginModule {
	/**
	 * Names under which each kind of authentication token is stored as an attribute; value() gives
	 * the string, e.g. KERBEROS_TOKEN_ATTRIBUTE_NAME yields "KerberosToken".
	 */
	public static enum AuthNTokenAttributeNameEnum {
		X509_TOKEN_ATTRIBUTE_NAME("X509Token"), KERBEROS_TOKEN_ATTRIBUTE_NAME("KerberosToken"), SITEMINDER_TOKEN_ATTRIBUTE_NAME(
				"SiteMinderToken");

		private AuthNTokenAttributeNameEnum(String value) {
			this.value = value;
		}

		private final String value;

		public String value() {
			return value;
		}
	}

	/**
	 * Set by initialize and set to null when logout finishes, so the module must be initialized
	 * again before the next login.
	 */
	protected Subject subject;
	protected CallbackHandler callbackHandler;
	protected Map<String, ?> sharedState;
	protected Map<String, ?> options;
	protected Logger logger;
	protected boolean useFirstPass;
	/**
	 * Result of the last login; commit adds nothing unless it is true, and abort and logout reset
	 * it.
	 */
	protected boolean loginOk;
	protected boolean debug;
	/**
	 * The shared "Roles" group found or created at commit; kept after logout so that a later
	 * initialize can still take this module's roles out of it.
	 */
	private Group rolesGroup;
	/**
	 * True between a successful commit and the abort or logout that undoes it; abort checks it to
	 * decide whether the subject needs cleaning.
	 */
	private boolean committed;
	/**
	 * Principals that subclasses collect through addPrincipal during login; they reach the subject
	 * only on commit.
	 */
	private final Collection<SubjectCredentialSetterPrincipal> addedPrincipals = new ArrayList<SubjectCredentialSetterPrincipal>();

	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState,
			Map<String, ?> options) {

		this.subject = subject;
		this.callbackHandler = callbackHandler;
		this.sharedState = sharedState;
		this.options = options;
		committed = false;

		// A missing "debug" option yields false, since Boolean.valueOf of null is false.
		debug = Boolean.valueOf((String) options.get("debug"));

		// The logger name comes from the subclass, so the logger is created here rather than at
		// construction.
		logger = LoggerFactory.getLogger(getLoggerName());

		if (logger.isTraceEnabled()) {
			logger.debug("initialize, instance=@" + System.identityHashCode(this));
		}

		try {
			// When an instance is reused, the roles it put into a group during an earlier commit
			// are taken out first, and doLogout clears subclass state, so nothing from the
			// previous login carries over.
			if (rolesGroup != null) {
				for (Principal role : getRoles()) {
					rolesGroup.removeMember(role);
				}
			}

			doLogout();
		} catch (Throwable e) {
			logger.warn(BaseMessageBundle.INTERNAL_ERROR_LOG.format(e), e);
			throw new RuntimeException(BaseMessageBundle.INTERNAL_INITIALIZATION_ERROR.format(e), e);
		}
	}

	protected abstract String getLoggerName();

	/**
	 * Builds the typed configuration. The class must expose a public static CONFIG_NAME field, and
	 * that field's value is looked up as a key in options. A ready-made configuration stored under
	 * that key is removed from the map and reused, and it is refreshed from the remaining options
	 * only when isJVM is true; otherwise a new one is made from the options through
	 * BeanIntrospector. Reflection or build errors come out as RuntimeException.
	 */
	protected T generateConfig(Class<T> configClass, Map<String, ?> options, ProviderNames propertyNameSource) {
		try {
			Field configName = configClass.getField("CONFIG_NAME");
			AuthNConfiguration config = null;
			if (options.containsKey(configName.get(null))) {
				config = (AuthNConfiguration) options.remove(configName.get(null));
			}
			if (config == null) {
				config = (T) BeanIntrospector.makeConfig(configClass, options, propertyNameSource.toString());
			}
			else {
				if (config.isJVM()) {
					config = (T) BeanIntrospector.updateConfig(config, options, propertyNameSource.toString());
				}
			}
			return (T) config;
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns null for null. An array longer than two chars whose first char is '#' and third char
	 * is '!' goes to the library decrypt call; e.g. "ab" is too short, while "#a!b" qualifies.
	 * Anything else is returned as the same array, not a copy. Decryption failures are rethrown
	 * unchecked.
	 */
	protected char[] decryptPassword(char[] maybeEncryptedPassword) {
		if (maybeEncryptedPassword == null) {
			return null;
		}

		try {
			if (maybeEncryptedPassword.length > 2 && maybeEncryptedPassword[0] == '#' && maybeEncryptedPassword[2] == '!') {
				return ObfuscationEngine.decrypt(String.valueOf(maybeEncryptedPassword));
			}

			return maybeEncryptedPassword;
		}
		catch (AXSecurityException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * In the String form the prefix test is left to the library's hasEncryptionPrefix, and a plain
	 * value is returned as a new char array.
	 */
	protected char[] decryptPassword(String maybeEncryptedPassword) {
		if (maybeEncryptedPassword == null) {
			return null;
		}

		try {
			if (ObfuscationEngine.hasEncryptionPrefix(maybeEncryptedPassword)) {
				return ObfuscationEngine.decrypt(maybeEncryptedPassword);
			}

			return maybeEncryptedPassword.toCharArray();
		}
		catch (AXSecurityException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Runs the authentication through doLogin and remembers whether it succeeded.
	 */
	public boolean login() throws LoginException {
		if (logger.isTraceEnabled()) {
			logger.trace("login " + this);
		}

		try {
			// The assignment keeps loginOk equal to the returned value, which commit reads to
			// decide whether to add anything.
			return loginOk = doLogin();
		}
		catch (LoginException e) {
			throw e;
		}
		catch (Throwable e) {
			loginOk = false;
			logger.warn(BaseMessageBundle.INTERNAL_ERROR_LOG.format(e), e);
			throw (LoginException) new LoginError(BaseMessageBundle.INTERNAL_LOGIN_ERROR_ENDUSER.format(e)).initCause(e);
		}
	}

	/**
	 * Adds the collected principals and the roles group to the subject. Returns false if the login did not succeed.
	 */
	public boolean commit() throws LoginException {
		try {
			if (logger.isTraceEnabled()) {
				logger.trace("commit, loginOk=" + loginOk + " @ " + this);
			}

			// A failed login makes commit return false and leave the subject untouched.
			if (!loginOk) {
				return false;
			}

			Set<Principal> principals = subject.getPrincipals();

			// Holding the subject's principal set lock keeps other threads from seeing a
			// half-filled set.
			synchronized (principals) {
				committed = true;
				for (Principal p : getPrincipals()) {
					principals.add(p);
					// Property principals push their own credentials into the subject's credential
					// sets.
					if (p instanceof PropertyPrincipal) {
						((PropertyPrincipal) p).setSubjectsCredentials(subject);
					}
				}

				// A "Roles" group already on the subject is reused, so several modules share one
				// group; adding an existing group to the set again changes nothing.
				rolesGroup = findOrCreateGroup("Roles", subject.getPrincipals(Group.class));
				principals.add(rolesGroup);
				for (Principal r : getRoles()) {
					rolesGroup.addMember(r);
				}

				return true;
			}
		}
		catch (LoginException e) {
			throw e;
		}
		catch (Throwable e) {
			logger.warn(BaseMessageBundle.INTERNAL_ERROR_LOG.format(e), e);
			throw (LoginException) new LoginError(BaseMessageBundle.INTERNAL_COMMIT_ERROR_ENDUSER.format(e)).initCause(e);
		}
	}

	/**
	 * Returns the first group whose name matches, or else a new empty AuthNGroupPrincipal; the new
	 * group is not put into the set here, commit does that.
	 */
	static Group findOrCreateGroup(String groupName, Set<Group> groups) {
		for (Group g : groups) {
			if (groupName.equals(g.getName())) {
				return g;
			}
		}

		return new AuthNGroupPrincipal(groupName);
	}

	/**
	 * Discards the collected principals and delegates to doLogout.
	 */
	public boolean abort() throws LoginException {
		// loginOk is cleared first so that a commit after abort adds nothing.
		loginOk = false;
		if (logger.isTraceEnabled()) {
			logger.debug("trace " + this);
		}

		try {
			// What an earlier commit put on the Subject is taken off again before the local list is cleared.
			if (committed) {
				Set<Principal> principals = subject.getPrincipals();
				synchronized (principals) {
					for (Principal p : getPrincipals()) {
						if (p instanceof PropertyPrincipal) {
							((PropertyPrincipal) p).removeSubjectsCredentials(subject);
						}
					}
					// removeAll matches by the principals' equals, so it takes off what commit
					// added.
					principals.removeAll(getPrincipals());
					if (rolesGroup != null) {
						for (Principal r : getRoles()) {
							rolesGroup.removeMember(r);
						}
					}
				}
				committed = false;
			}
			// The local list is cleared whether or not commit ran, so the next login starts empty.
			addedPrincipals.clear();
			return doLogout();
		}
		catch (LoginException e) {
			throw e;
		}
		catch (Throwable e) {
			logger.warn(BaseMessageBundle.INTERNAL_ABORT_ERROR_ENDUSER.format(e), e);
			throw (LoginException) new LoginError(BaseMessageBundle.INTERNAL_ABORT_ERROR_ENDUSER.format(e)).initCause(e);
		}
	}

	/**
	 * Removes the principals and roles added upon commit from the subject, then delegates to doLogout.
	 */
	public boolean logout() throws LoginException {
		try {
			loginOk = false;
			committed = false;
			if (logger.isTraceEnabled()) {
				logger.trace("logout " + this);
			}

			Set<Principal> principals = subject.getPrincipals();
			synchronized (principals) {
				// This is the live collection from getPrincipals: the same elements are removed
				// from the subject and then cleared locally.
				Collection<? extends Principal> userPrincs = getPrincipals();
				for (Principal p : userPrincs) {
					if (p instanceof PropertyPrincipal) {
						((PropertyPrincipal) p).removeSubjectsCredentials(subject);
					}
				}

				principals.removeAll(userPrincs);
				userPrincs.clear();
				if (rolesGroup != null) {
					for (Principal r : getRoles()) {
						rolesGroup.removeMember(r);
					}
				}

				// doLogout runs inside the lock, after the subject has been cleaned.
				return doLogout();
			}
		}
		catch (LoginException e) {
			throw e;
		}
		catch (Throwable e) {
			logger.warn(BaseMessageBundle.INTERNAL_ERROR_LOG.format(e), e);
			throw (LoginException) new LoginError(BaseMessageBundle.INTERNAL_LOGOUT_ERROR_ENDUSER.format(e)).initCause(e);
		}
		finally {
			// Runs whatever the outcome, so after logout this instance holds no subject, handler
			// or options until initialize is called again.
			subject = null;
			callbackHandler = null;
			sharedState = null;
			options = null;
		}
	}

	protected abstract boolean doLogin() throws Exception;

	protected abstract boolean doLogout() throws Exception;

	/**
	 * commit, abort and logout all iterate whatever this returns, so an override changes what is
	 * added to and removed from the subject.
	 */
	protected Collection<? extends SubjectCredentialSetterPrincipal> getPrincipals() {
		return addedPrincipals;
	}

	protected void addPrincipal(SubjectCredentialSetterPrincipal p) {
		addedPrincipals.add(p);
	}

	/**
	 * Group removal matches by equality, so the roles returned at cleanup must equal those
	 * returned at commit to be taken out.
	 */
	protected abstract Collection<? extends Principal> getRoles() throws LoginException;

	protected void closeConnector(ConnectorConnection c) {
		if (c != null) {
			c.closeConnection();
		}
	}

	/**
	 * Lets a handler supply extra attributes for the subject. With no handler class configured,
	 * the given handler is used only if it is an AuthNAttributeCallbackHandler; otherwise the
	 * named class is loaded through the thread context class loader and its static
	 * getInstance(String) is called with serviceName. Returns null when no handler applies or the
	 * handler sets no attributes; any failure is rethrown as RuntimeException.
	 */
	protected static Collection<AuthNSAMLAttributeValue> handleExternalAttributes(AuthNConfiguration config, String subjectName,
			Map<String, Collection<String>> contextAttributes, Collection<Principal> directRolesForPrincipal, String serviceName,
			CallbackHandler internalAttributesCallbackHandler) {
		// check if user provided callback handler
		String externalAttributesCallbackHandlerClassName = config.getExternalAttributesCallbackHandlerClass();
		CallbackHandler attributesCallbackHandler = null;
		// handle external attributes
		try {

			// look for callbackhandler decleared by the user
			if (externalAttributesCallbackHandlerClassName == null) {
				// no external attributes handler specified -
				// try to use my current callback handler if it is of type AuthNAttributeCallbackHandler
				if (internalAttributesCallbackHandler instanceof AuthNAttributeCallbackHandler) {
					attributesCallbackHandler = internalAttributesCallbackHandler;
				}
			}
			else {
				attributesCallbackHandler = (CallbackHandler) Class.forName(externalAttributesCallbackHandlerClassName, true,
						Thread.currentThread().getContextClassLoader()).getMethod("getInstance", new Class[] { String.class }).invoke(
						null, new Object[] { serviceName });
			}

			if (attributesCallbackHandler != null) {
				// The handler receives the subject name, its direct roles and the context
				// attributes, and fills in the external attributes on this same callback object.
				Callback attributesCallback = new AuthNAttributeCallback(subjectName, directRolesForPrincipal, contextAttributes);

				attributesCallbackHandler.handle(new Callback[] { attributesCallback });

				Map<String, String> externalAttributes = ((AuthNAttributeCallback) attributesCallback).getExternalAttributes();

				if (externalAttributes != null) {
					// Each entry becomes a single-valued attribute; e.g. {"dept"="eng"} gives one
					// attribute "dept" whose value set is ["eng"].
					Collection<AuthNSAMLAttributeValue> attributes = new ArrayList<AuthNSAMLAttributeValue>(externalAttributes.size());

					for (Map.Entry<String, String> e : externalAttributes.entrySet()) {
						attributes.add(new AuthNSAMLAttributeValue(e.getKey(), Collections.singleton(e.getValue())));
					}
					return attributes;
				}
			}
			return null;
		}
		catch (Throwable e) {
			throw new RuntimeException(e);
		}
	}
}
