/*
 * Implements the JAAS login module contract by handing each phase to an AuthNConnection chosen in
 * initialize. That connection either wraps a LoginModule object passed in the options or is looked
 * up by name. A successful commit adds the optional configured role to the subject's "Roles"
 * group, and logout and abort take it out again. After logout or abort, and after commit when so
 * configured, the connection is closed and cleared. Once cleared, login throws, while logout and
 * abort simply return true.
 */
package com.tibco.trinity.runtime.core.provider.authn;

import com.tibco.security.principals.DefaultPropertyPrincipal;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class AuthNLoginModule implements LoginModule {
	private AuthNConnection connection;
	private String role;
	private Subject subject;
	private boolean closeConnectionOnCommit;

	@Override
	public boolean login() throws LoginException {
		// A null connection means an earlier logout, abort or close-on-commit already released it,
		// so this module instance cannot start a new login.
		if (connection == null) {
			throw new RuntimeException("Don't reuse a LoginContext from which you've logged out or aborted");
		}
		return connection.login();
	}

	@Override
	public boolean logout() throws LoginException {
		// The role goes even when commit already released the connection (CLOSE_CONNECTION_ON_COMMIT).
		if (role != null) {
			AbstractLoginModule.findOrCreateGroup("Roles", subject.getPrincipals(Group.class)).removeMember(new DefaultPropertyPrincipal(role));
		}
		if (connection == null) {
			return true;
		}
		try {
	        return connection.logout();
		} finally {
			releaseConnection();
		}
	}

	@Override
	public boolean abort() throws LoginException {
		if (role != null) {
			AbstractLoginModule.findOrCreateGroup("Roles", subject.getPrincipals(Group.class)).removeMember(new DefaultPropertyPrincipal(role));
		}
		if (connection == null) {
			return true;
		}
		try {
			return connection.abort();
		} finally {
			releaseConnection();
		}
	}

	/**
	 * Nulling the field after closing marks the module as released for later phases and for
	 * finalize, so the connection is not closed twice.
	 */
	private void releaseConnection() {
		connection.closeConnection();
		connection = null;
	}

	@Override
	public boolean commit() throws LoginException {
		if (connection.commit()) {
			if (role != null) {
				// The group is added to the principal set on each successful commit; because
				// getPrincipals is a Set, adding a group that is already present changes nothing.
				Group roles = AbstractLoginModule.findOrCreateGroup("Roles", subject.getPrincipals(Group.class));
				subject.getPrincipals().add(roles);
				roles.addMember(new DefaultPropertyPrincipal(role));
			}
			if (closeConnectionOnCommit) {
				releaseConnection();
			}
			return true;
		} else {
			// A failed commit still releases the connection when close-on-commit is set.
			if (closeConnectionOnCommit) {
				releaseConnection();
			}
			return false;
		}
	}

	@Override
	public void initialize(Subject subject,
			CallbackHandler callbackhandler, Map<String, ?> sharedMap,
			Map<String, ?> options) {
		this.subject = subject;
		role = (String) options.get("com.tibco.trinity.runtime.core.sspi.ROLE");
		// Works on a copy so that removing NAME does not alter the caller's options, and the
		// delegate's initialize receives the options without that key.
		final HashMap<String, ?> copy = new HashMap<String, Object>(options);
		final String name = (String) copy.remove("com.tibco.trinity.runtime.core.sspi.NAME");
		// This special name means the options carry the LoginModule instance itself under the
		// MODULE key; any other name is a connector lookup name.
		if (name.equals("com.tibco.trinity.runtime.core.sspi.MODULE")) {
			connection = new AuthNConnection(
				new ConnectorManagedConnectionImpl((LoginModule)copy.get("com.tibco.trinity.runtime.core.sspi.MODULE")));
		} else {
			connection = (AuthNConnection) ConnectorUtils.lookup(name);
		}
		connection.initialize(subject, callbackhandler, sharedMap, copy);
		// Boolean.parseBoolean returns false for a missing option, so by default the connection
		// stays open after commit until logout or abort.
		closeConnectionOnCommit = Boolean.parseBoolean((String) options.get("com.tibco.trinity.runtime.core.sspi.CLOSE_CONNECTION_ON_COMMIT"));
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			// If the module is collected without logout or abort, the still-open connection is
			// closed here.
			if (connection != null) {
				releaseConnection();
			}
		} finally {
			super.finalize();
		}
	}

}
