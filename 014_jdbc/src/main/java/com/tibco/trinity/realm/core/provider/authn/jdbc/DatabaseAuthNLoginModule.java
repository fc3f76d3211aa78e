/*
 * Authenticates a user name and password against database tables reached through a JNDI
 * DataSource, then loads the user's groups as roles and may add SAML 1.1 and 2.0 principals.
 * initialize validates the configuration and resolves the DataSource once per options map, running
 * DBSetup.ensureTables and optionally loading a password policy file on first use. doLogin reads
 * the credentials through the callback handler, checks them against the stored policy and password
 * history in one transaction, and writes back history changes. Three static weak-keyed maps, keyed
 * by the options map, share the DataSource and a time-limited password policy across module
 * instances.
 */
package com.tibco.trinity.realm.core.provider.authn.jdbc;

import com.tibco.security.AXSecurityException;
import com.tibco.security.principals.DefaultPropertyPrincipal;
import com.tibco.security.swi.tibcryptx.excp.password.AccountLockoutException;
import com.tibco.security.swi.tibcryptx.excp.password.ChangePasswordRequiredException;
import com.tibco.security.swi.tibcryptx.excp.password.InvalidPasswordHistoryException;
import com.tibco.security.swi.tibcryptx.excp.password.InvalidPasswordPolicyException;
import com.tibco.security.swi.tibcryptx.excp.password.PasswordExpiredException;
import com.tibco.security.swi.tibcryptx.excp.password.PasswordMismatchException;
import com.tibco.security.swi.tibcryptx.pswd.HashedPasswordPolicy2;
import com.tibco.security.swi.tibcryptx.pswd.PasswordPolicy;
import com.tibco.security.tibcryptx.password.PasswordEnforcementMgr;
import com.tibco.trinity.realm.core.provider.jdbc.AuthMessageBundle;
import com.tibco.trinity.realm.core.provider.jdbc.DBSetup;
import com.tibco.trinity.realm.core.provider.jdbc.password.DatabasePasswordEnforcementMgr;
import com.tibco.trinity.realm.core.provider.jdbc.password.DatabasePasswordHistory;
import com.tibco.trinity.realm.core.provider.jdbc.password.DatabasePasswordPolicy;
import com.tibco.trinity.realm.core.provider.jdbc.password.NolockoutPasswordPolicy;
import com.tibco.trinity.realm.core.provider.jdbc.password.PasswordPolicyHelper;
import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.provider.authn.AbstractLoginModule;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;
import com.tibco.trinity.runtime.core.provider.authn.LoginConnectionException;
import com.tibco.trinity.runtime.core.sspi.ProviderNames;

import java.io.IOException;
import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLTransientConnectionException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.naming.InitialContext;
import javax.resource.spi.InvalidPropertyException;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.AccountLockedException;
import javax.security.auth.login.AccountNotFoundException;
import javax.security.auth.login.CredentialExpiredException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.sql.DataSource;

/**
 * The database authentication login module is designed to authenticate a user
 * against a database using a data source looked up in JNDI.
 *
 */
public class DatabaseAuthNLoginModule extends AbstractLoginModule<DatabaseConfiguration> {

    /**
     * Filled by doLogin from the group query and returned by getRoles; only doLogout clears it, so
     * a second login on the same instance without logout adds to it.
     */
    private final Collection<Principal> roles = new ArrayList<Principal>();

    /**
     * Set in initialize from the options; doLogin later reads the SAML flags from it.
     */
    DatabaseConfiguration configuration;

    // database cache
    private static final Map<Map<String, ?>, DataSource> dataSourceCache = Collections.synchronizedMap(new WeakHashMap<Map<String, ?>, DataSource>());

    // policy cache
    private static final Map<Map<String, ?>, HashedPasswordPolicy2> policyCache = Collections
            .synchronizedMap(new WeakHashMap<Map<String, ?>, HashedPasswordPolicy2>());

    // policy expiration cache
    private static final Map<Map<String, ?>, Long> policyExpiryCache = Collections.synchronizedMap(new WeakHashMap<Map<String, ?>, Long>());

    /**
     * Resolved in initialize from the cache or JNDI; doLogin opens a fresh connection from it for
     * each attempt.
     */
    private DataSource dataSource;

    /**
     * Checks a password against the active policy and history; the exception it throws decides
     * which login failure doLogin reports.
     */
    private final PasswordEnforcementMgr passwordEnforcementMgr = new DatabasePasswordEnforcementMgr();

    /**
     * Lifetime of a cached password policy in milliseconds; zero or less turns policy caching off
     * in cachePasswordPolicy.
     */
    private long policyExpirationMillis;

    private final boolean enabled = false;

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void initialize(Subject subject, CallbackHandler cbh, Map<String, ?> sharedState, Map<String, ?> options) {
        super.initialize(subject, cbh, sharedState, options);

        configuration = generateConfig(DatabaseConfiguration.class, options, ProviderNames.jdbc);

        try {
            // Invalid configuration becomes an unchecked exception, because LoginModule.initialize
            // cannot throw checked ones.
            configuration.validate();
        } catch (InvalidPropertyException e) {
            throw new RuntimeException(BaseMessageBundle.INVALID_CONFIG.format(e), e);
        }

        // Copied once here, so a later change to the configuration does not alter this instance's
        // caching.
        policyExpirationMillis = configuration.getPolicyExpirationInterval();
        // The options map is the cache key, looked up by Map equality, so instances initialized
        // with equal options share one DataSource.
        dataSource = dataSourceCache.get(options);
        if (dataSource == null) {
            try {
                // Only on a cache miss: look up JNDI, ensure the tables, and if the
                // password.policy system property names a file, load it through a second
                // connection.
                dataSource = findDataSource(configuration);
                try (Connection cxn = dataSource.getConnection()) {
                    DBSetup.ensureTables(cxn);

                    String policyFile = System.getProperty("password.policy");
                    if (policyFile != null) {
                        try (Connection cxn2 = dataSource.getConnection()) {
                            // With auto-commit off, the driver does not commit each statement of
                            // the policy update on its own.
                            cxn2.setAutoCommit(false);
                            PasswordPolicyHelper.updatePasswordPolicy(cxn2, policyFile);
                        }
                    }
                }
            } catch (Exception sce) {
                if (logger.isTraceEnabled()) {
                    logger.trace("Exception while using classLoader: " + Thread.currentThread().getContextClassLoader(), sce);
                }
                // The cache is left empty on any failure, so the next initialize with these
                // options tries the whole setup again.
                throw new RuntimeException(AuthMessageBundle.DBLM_NO_SESSION_FACTORY.format(sce), sce);
            }
            // Cached only after lookup and setup have succeeded.
            dataSourceCache.put(options, dataSource);
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug(AuthMessageBundle.DBLM_SHARED_STATE.format());
            }
        }

        if (debug && logger.isDebugEnabled()) {
            logger.debug(AuthMessageBundle.DBLM_LOADED_WITH.format(configuration));
        }
    }

    /**
     * The method login the data.
     */
    @Override
    protected boolean doLogin() throws IOException, UnsupportedCallbackException, LoginException, InvalidPasswordPolicyException,
            AXSecurityException, InvalidPasswordHistoryException {

        // Get the username and password

        Callback[] callbacks = new Callback[] { new NameCallback(DatabaseAuthNMessageBundle.AuthenticationServiceLoginModule_UserNamePrompt.format()),
                new PasswordCallback(DatabaseAuthNMessageBundle.AuthenticationServiceLoginModule_PasswordPrompt.format(), false) };

        String username = null;
        char[] password = null;
        Connection sqlConnection = null;

        // The loop below treats every callback that is not a NameCallback as a PasswordCallback,
        // which holds for the two built above.
        callbackHandler.handle(callbacks);
        for (Callback cb : callbacks) {
            if (cb instanceof NameCallback) {
                username = ((NameCallback) cb).getName();
            } else {
                // getPassword returns a copy, so clearing the callback leaves this array usable;
                // the finally block blanks it afterwards.
                password = ((PasswordCallback) cb).getPassword();
                ((PasswordCallback) cb).clearPassword();
            }
        }

        // If we get no password
        // then we cannot login
        if (password == null || password.length == 0) {
            // Thrown before the try, so the finally block never sees a null password.
            throw new FailedLoginException("A password is required.");
        }

        try {
            sqlConnection = dataSource.getConnection();
            // Reuses the cached policy for these options while it has not expired; otherwise loads
            // it over this connection and offers it to the cache.
            HashedPasswordPolicy2 policy = getCachedPasswordPolicy();
            if (policy == null) {
                policy = DatabasePasswordPolicy.loadPasswordPolicy(sqlConnection);
                cachePasswordPolicy(policy);
            }

            // From here the history read, the password check and the history write form one
            // transaction; each path below commits or rolls back.
            sqlConnection.setAutoCommit(false);
            DatabasePasswordHistory history = null;
            PasswordPolicy activePolicy = policy;
            boolean isExcluded = false;

            // A missing history row is reported as an unknown account; the warning is logged only
            // when the policy keeps password history, and the read is committed before throwing.
            history = DatabasePasswordHistory.getPasswordHistory(sqlConnection, username);
            if (history == null) {
                if (policy.getHistoryCount() != 0) {
                    logger.warn(AuthMessageBundle.DBLM_NO_PWD_HISTORY.format(truncateForLog(username)));
                }
                sqlConnection.commit();
                throw new AccountNotFoundException(DatabaseAuthNMessageBundle.AuthenticationServiceLoginModule_LoginFailed.format(truncateForLog(username)));
            }
            // Excluded accounts are checked under the NolockoutPasswordPolicy wrapper, and a wrong
            // password for them is never written back to the history.
            if (history.isExcluded()) {
                activePolicy = new NolockoutPasswordPolicy(policy);
                isExcluded = true;
            }

            try {
                // On success the history is written back only if isUpdateNeeded reports a change.
                passwordEnforcementMgr.passwordAuthentication(password, activePolicy, history);
                logger.debug(DatabaseAuthNMessageBundle.AuthenticationServiceLoginModule_InfoAuthenticated.format(username));
                updatePasswordHistory(history, sqlConnection, username);
                sqlConnection.commit();
            } catch (PasswordExpiredException ee) {
                // Expired passwords and passwords that must be changed commit without writing
                // history and surface as CredentialExpiredException.
                sqlConnection.commit();
                throw new CredentialExpiredException(ee.toString());
            } catch (ChangePasswordRequiredException ee) {
                sqlConnection.commit();
                throw new CredentialExpiredException(ee.toString());
            } catch (PasswordMismatchException ee) {
                // For excluded accounts the connection is closed before the wait, so it is not
                // held for five seconds; locking the interned name makes failed attempts for the
                // same user name wait one after another.
                if (isExcluded) {
                    sqlConnection.commit();
                    sqlConnection.close();
                    sqlConnection = null;
                    synchronized (username.intern()) {
                        try {
                            logger.info("wrong password but can't lock out account for " + username + ", delaying response by "
                                    + 5 + " seconds");
                            Thread.sleep(5000L);
                        } catch (InterruptedException i) {
                            // Restores the interrupt flag and ends the delay early.
                            Thread.currentThread().interrupt();
                        }
                        // release this resource quickly
                    }
                } else {
                    // Other accounts store the changed history, including FAILURECOUNT, before the
                    // failure is reported.
                    updatePasswordHistory(history, sqlConnection, username);
                    sqlConnection.commit();
                }
                throw new FailedLoginException(ee.toString());
            } catch (AccountLockoutException ee) {
                // The history is still written back and committed before the lockout is reported.
                updatePasswordHistory(history, sqlConnection, username);
                sqlConnection.commit();
                throw new AccountLockedException(ee.toString());
            }
            // The authentication transaction is finished; the role query runs with auto-commit
            // back on.
            sqlConnection.setAutoCommit(true);

            // Users reach groups through Group_Users; each matching group name becomes one role
            // principal, and a user in no group gets no roles.
            try (PreparedStatement statement = sqlConnection
                    .prepareStatement("SELECT Groups.Name" + "          FROM Groups INNER JOIN Group_Users" + "              ON Groups.Id = Group_Users.Group_Id"
                            + "          INNER JOIN Users ON Group_Users.User_Id = Users.Id" + "          WHERE Users.Name = ?")) {
                statement.setString(1, username);
                try (ResultSet rs = statement.executeQuery()) {
                    while (rs.next()) {
                        roles.add(new DefaultPropertyPrincipal(rs.getString(1)));
                    }
                }
            }
        } catch (SQLException sqlException) {
            // SQL failures roll back and close the connection here, leaving it null for the
            // finally block; a transient connection error becomes LoginConnectionException, any
            // other a plain LoginException.
            logger.warn(DatabaseAuthNMessageBundle.AuthenticationServiceLoginModule_AuthenticationFailed.format(sqlException), sqlException);
            if (sqlConnection != null) {
                try {
                    sqlConnection.rollback();
                } catch (SQLException ee) {
                    logger.info(BaseMessageBundle.IGNORING.format(ee), ee);
                }
                try {
                    sqlConnection.close();
                } catch (SQLException ee) {
                    logger.info(BaseMessageBundle.IGNORING.format(ee), ee);
                }
                sqlConnection = null;
            }
            if (sqlException instanceof SQLTransientConnectionException) {
                throw new LoginConnectionException(sqlException.toString());
            } else {
                throw new LoginException(sqlException.toString());
            }
        } catch (LoginException loginException) {
            // Handles the login failures thrown above; a rollback error is attached as suppressed,
            // so the original exception is the one rethrown.
            logger.info(DatabaseAuthNMessageBundle.AuthenticationServiceLoginModule_AuthenticationFailed.format(truncateForLog(username), loginException));
            if (sqlConnection != null) {
                try {
                    sqlConnection.rollback();
                } catch (SQLException ee) {
                    loginException.addSuppressed(ee);
                }
            }
            throw loginException;
        } catch (RuntimeException theRuntimeException) {
            // Includes the IllegalStateException from updatePasswordHistory; rolling back discards
            // an uncommitted history write.
            if (sqlConnection != null) {
                try {
                    sqlConnection.rollback();
                } catch (SQLException ee) {
                    theRuntimeException.addSuppressed(ee);
                }
            }
            throw theRuntimeException;
        } finally {
            // clear the password array
            for (int i = 0; i < password.length; i++) {
                // Runs on every exit from the try, so the password copy is overwritten on success
                // and on failure alike.
                password[i] = ' ';
            }
            // Closes the connection unless an earlier path has already closed it and set it to
            // null.
            if (sqlConnection != null) {
                try {
                    sqlConnection.close();
                } catch (SQLException sqlException) {
                    logger.info(BaseMessageBundle.IGNORING.format(sqlException), sqlException);
                }
                sqlConnection = null;
            }
        }

        Collection<AuthNSAMLAttributeValue> attributes = null;
        // Roles also go to the SAML assertions as one multi-valued roles attribute; with no roles,
        // attributes stays null.
        if (!roles.isEmpty()) {
            attributes = new ArrayList<AuthNSAMLAttributeValue>();

            List<String> rolesList = new ArrayList<String>(roles.size());
            for (Principal role : roles) {
                rolesList.add(role.getName());
            }
            attributes.add(new AuthNSAMLAttributeValue("roles", rolesList));
        }

        // add a Principal (authenticated identity)
        addPrincipal(new DatabaseUserPrincipal(username));

        // add a Principal (authenticated identity)
        // to represent the authenticated user's SAML Assertion
        if (configuration.getEnableSAML11Assertion()) {
            // A SAML failure throws LoginException after the user principal has already been
            // added.
            addPrincipal(SamlPrincipalFactory.createSaml11Principal(configuration, username, options, attributes, logger));
        }
        if (configuration.getEnableSAML20Assertion()) {
            addPrincipal(SamlPrincipalFactory.createSaml20Principal(configuration, username, options, attributes, logger));
        }

        return true;
    }

    /**
     * Example: a 40-character name is logged as its first 32 characters followed by the truncation
     * note; names of 32 characters or fewer are returned as they are.
     */
    private static String truncateForLog(String username) {
        if (username.length() <= 32) {
            return username;
        }
        return username.substring(0, 32) + "(truncated to 32 characters)";
    }

    /**
     * A past expiry makes cachePasswordPolicy drop the entry, so the get below returns null and
     * doLogin reloads; a missing expiry never removes anything.
     */
    private HashedPasswordPolicy2 getCachedPasswordPolicy() {
        Long expiry = policyExpiryCache.get(options);
        if ((expiry != null) && (expiry > 0) && (expiry < System.currentTimeMillis())) {
            cachePasswordPolicy(null);
        }
        return policyCache.get(options);
    }

    private void cachePasswordPolicy(HashedPasswordPolicy2 policy) {
        // With caching off, nothing is stored or removed.
        if (policyExpirationMillis <= 0) {
            // db password policies won't be cached
            return;
        }
        if (policy == null) {
            policyCache.remove(options);
            policyExpiryCache.remove(options);
        } else {
            policyCache.put(options, policy);
            // Example: with an interval of 60000 ms, a policy cached at time T is dropped by the
            // first lookup after T plus 60000.
            policyExpiryCache.put(options, System.currentTimeMillis() + policyExpirationMillis);
        }
    }

    /**
     * Writes PASSWORDRESET, FAILURECOUNT and HISTORYSIZE only when isUpdateNeeded is true, then
     * calls history.update; any row count other than one, as for an unknown or duplicated name,
     * throws IllegalStateException.
     */
    private void updatePasswordHistory(DatabasePasswordHistory history, Connection cxn, String userName) throws SQLException {
        if (!history.isUpdateNeeded()) {
            return;
        }
        try (PreparedStatement statement = cxn.prepareStatement("UPDATE USERS SET PASSWORDRESET=?, FAILURECOUNT=?, HISTORYSIZE=? WHERE USERS.NAME=?")) {
            statement.setBoolean(1, history.isPasswordReset());
            statement.setInt(2, history.getFailureCount());
            statement.setInt(3, history.getPasswordHistoryLength());
            statement.setString(4, userName);
            if (statement.executeUpdate() != 1) {
                throw new IllegalStateException("Couldn't update?!");
            }
        }
        history.update();
    }

    /**
     * This method logs the user out of the system.
     */
    @Override
    protected boolean doLogout() throws Exception {
        // Only roles are cleared; the shared DataSource and policy caches stay as they are.
        roles.clear();

        return true;
    }

    @Override
    protected Collection<? extends Principal> getRoles() throws LoginException {
        // Returns the live collection rather than a copy.
        return roles;
    }

    /**
     * hook to search for a DataSource in JNDI
     */
    public DataSource findDataSource(DatabaseConfiguration config) throws Exception {

        // look in JNDI

        InitialContext ctx = new InitialContext();
        // The context is closed even when the lookup throws; an object that is not a DataSource
        // fails at the cast, and a null result fails with the exception below.
        final Object lookup;
        try {
            lookup = ctx.lookup(config.getJdbcResource());
        } finally {
            ctx.close();
        }
        if (logger.isDebugEnabled()) {
            logger.debug(AuthMessageBundle.DBLM_JNDI_LOOKUP.format(lookup));
        }
        DataSource ds = (DataSource) lookup;

        if (ds == null) {
            throw new RuntimeException(AuthMessageBundle.DBLM_NO_DS_FOUND.format(config.getJdbcResource()));
        }
        return ds;

    }

    @Override
    protected String getLoggerName() {

        return "com.tibco.amx.ra.dbauth";
    }

}
