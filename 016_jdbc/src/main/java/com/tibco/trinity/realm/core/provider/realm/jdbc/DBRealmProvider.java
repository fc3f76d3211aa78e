package com.tibco.trinity.realm.core.provider.realm.jdbc;

import com.tibco.atlas.auth.realm.ExportedPasswordHistory;
import com.tibco.atlas.auth.realm.Group;
import com.tibco.atlas.auth.realm.GroupAlreadyExistsException;
import com.tibco.atlas.auth.realm.GroupNotFoundException;
import com.tibco.atlas.auth.realm.GroupNotWriteableException;
import com.tibco.atlas.auth.realm.InvalidPasswordException;
import com.tibco.atlas.auth.realm.QuerySyntaxException;
import com.tibco.atlas.auth.realm.User;
import com.tibco.atlas.auth.realm.UserAlreadyExistsException;
import com.tibco.atlas.auth.realm.UserNotFoundException;
import com.tibco.atlas.auth.realm.UserNotWriteableException;
import com.tibco.security.swi.tibcryptx.excp.password.InvalidPasswordPolicyException;
import com.tibco.trinity.realm.core.provider.jdbc.AuthMessageBundle;
import com.tibco.trinity.realm.core.provider.jdbc.ConfigurationException;
import com.tibco.trinity.realm.core.provider.jdbc.DBSetup;
import com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase;
import com.tibco.trinity.realm.core.provider.jdbc.password.PasswordPolicyHelper;
import com.tibco.trinity.runtime.core.connector.BeanIntrospector;
import com.tibco.trinity.runtime.core.sspi.ProviderNames;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

import javax.naming.InitialContext;
import javax.resource.spi.InvalidPropertyException;
import javax.security.auth.login.LoginException;
import javax.sql.DataSource;
import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of a realm stored in a database. All realm operations are delegated
 * to a realm manager service backed by a JNDI data source.
 */
public class DBRealmProvider implements RealmDatabase {

    /**
     * Realm name used for this realm.
     */
    public static final String REALM_NAME = "system";

    /**
     * The realm manager service to which all realm operations are delegated.
     */
    final BatchMatrixRealmManagerService realmManager;
        
    /**
     * Hands out the database connections used while setting up the database.
     */
    final ConnectionTransaction transaction;

    /**
     * The data source that backs this realm.
     */
    final DataSource dataSource;

    /** Local logger. */
    final Logger logger = LoggerFactory.getLogger("com.tibco.amx.ra.dbrealm");
    
    /** Configuration of the datastore being used. */
    private final DBConfiguration configuration;

    /**
     * Constructor. Applies any overrides to the configuration, looks up the data source
     * and makes sure the database tables exist.
     *
     * @param configuration The bean representing the specific configuration the user provided.
     * @param options The map of name-value pairs used as configuration overrides and passed
     * to the realm manager.
     */
    public DBRealmProvider(DBConfiguration configuration, Map<String, ?> options)
    throws Exception {

        /*
         * Apply any overrides from the options map to the configuration.
         */
        this.configuration = generateConfig(DBConfiguration.class, configuration, ProviderNames.jdbcrealm, options);

        /*
         * Look up the JNDI data source named in the configuration, hand it to the realm
         * manager, and make sure the table schema exists.
         */
        String jndiName = this.configuration.getJdbcResource();
        // The manager gets the raw options map rather than the overridden configuration, so
        // whatever it reads from the options arrives exactly as the caller supplied it.
        this.realmManager = new BatchMatrixRealmManagerService(options);
        // This throws ConfigurationException when the JNDI name resolves to null, so construction
        // stops before any connection is requested.
        this.dataSource = lookupDataSource(jndiName);
        // The session factory must be set before the transaction helper is used. openConnection
        // draws every connection from this manager's getSessionFactory(), so moving this line down
        // would leave it without a source.
        this.realmManager.setSessionFactory(dataSource);
        // The helper casts the manager back to BatchMatrixRealmManagerService. That holds here
        // because realmManager is created as that type above.
        this.transaction = ConnectionTransaction.create(this.realmManager);
        // This runs last because it opens connections through this.transaction, so every field
        // above must already be assigned. Any SQL, I/O or policy failure aborts the constructor.
        initializeDatabase(dataSource);
            
    }

    /**
     * Ensures the database tables exist and, if the <code>password.policy</code> system
     * property is set, updates the stored password policy.
     *
     * @param dataSource The data source of this realm.
     * @throws SQLException In the event of database errors.
     */
    private void initializeDatabase(DataSource dataSource)
    throws SQLException, InvalidPasswordPolicyException, IOException {

        // The connection comes with auto-commit off, and a transient connection failure is retried
        // once inside openConnection.
        Connection connection = transaction.openConnection();
        try {
            // Table creation runs on the first connection, so it stays pending until that
            // connection commits or rolls back.
            DBSetup.ensureTables(connection);
            
            //if PasswordPolicy is set, Update the db to reflect policy changes
            String passwordPolicy = System.getProperty("password.policy");
            // The stored policy changes only when the system property is present. When it is
            // absent, whatever policy the database already holds is left as it is.
            if (passwordPolicy != null) {
                // The policy update uses a second connection of its own. Try-with-resources closes
                // it even when updatePasswordPolicy throws, and that exception then propagates out
                // of this method.
                try (Connection conn = transaction.openConnection()) {
                    PasswordPolicyHelper.updatePasswordPolicy(conn, passwordPolicy);
                }
            }

            // commit and rollback act only on the connection the helper holds in its field, and
            // return at once when that field is null.
            transaction.commit();
        } finally {
            // The finally block also runs when ensureTables or the policy update throws. The local
            // connection is closed here only if it is still open, which avoids closing it a second
            // time.
            if (!connection.isClosed()) {
                transaction.rollback();
                connection.close();
            }
        }
        
    }

    /**
     * Looks up the data source for the given JNDI name, and verifies that it exists.
     * 
     * @param jndiName The JNDI resource name used for the lookup.
     * @return The data source associated with the lookup name.
     * @exception Exception If any errors occur.
     */
    DataSource lookupDataSource(String jndiName)
    throws Exception {
        // An unbound JNDI name makes lookup throw a NamingException, so that case never reaches
        // the null check below.
        InitialContext context = new InitialContext();
        Object dbReference;
        try {
            dbReference = context.lookup(jndiName);
        } finally {
            context.close();
        }
        // The guard skips formatting the message when debug logging is off.
        if (logger.isDebugEnabled()) {
            logger.debug(AuthMessageBundle.DBREALM_JNDI_LOOKUP.format(dbReference));
        }
        // The cast comes before the null check. A null reference passes through the cast, while a
        // bound object that is not a DataSource fails here with ClassCastException.
        DataSource dataSource = (DataSource) dbReference;
        // This catches a name that is bound but resolves to null, and reports that name in the
        // message.
        if (dataSource == null) {
            throw new ConfigurationException(AuthMessageBundle.DBREALM_NO_JDBC_DS_FOUND.format(jndiName));
        }
        return dataSource;
    }

    /**
     * Every RealmDatabase method from here through excludeUserFromLockouts passes its arguments
     * unchanged to realmManager and returns its result. Exceptions it throws reach the caller as
     * they are, with no wrapping or logging here.
     */
    @Override
    public void addUsersToGroup(Group group, String[] users)
            throws GroupNotFoundException, GroupNotWriteableException, UserNotFoundException {
        realmManager.addUsersToGroup(group, users);
    }

    @Override
    public void changeDescription(Group group, String description)
            throws GroupNotFoundException, GroupNotWriteableException {
        realmManager.changeDescription(group, description);
    }

    @Override
    public void changePassword(String userName, char[] currentPassword, char[] newPassword)
            throws InvalidPasswordException, UserNotFoundException, UserNotWriteableException {
        realmManager.changePassword(userName, currentPassword, newPassword);
    }

    @Override
    public Group createGroup(String name, String description, Group parentGroup, Group[] additionalParents)
            throws GroupNotFoundException, GroupAlreadyExistsException, GroupNotWriteableException {
        return realmManager.createGroup(name, description, parentGroup, additionalParents);
    }

    @Override
    public Group createGroupWithUsers(String name, String description, String[] users, Group parentGroup,
            Group[] additionalParents)
            throws GroupNotFoundException,
            GroupAlreadyExistsException,
            GroupNotWriteableException,
            UserNotFoundException {
        return realmManager.createGroupWithUsers(name, description, users, parentGroup, additionalParents);
    }

    @Override
    public Group createTopLevelGroup(String name, String description, Group[] additionalParents)
            throws GroupNotFoundException, GroupAlreadyExistsException, GroupNotWriteableException, UserNotFoundException {
        return realmManager.createTopLevelGroup(name, description, additionalParents);
    }

    @Override
    public Group createTopLevelGroupWithUsers(String name, String description, String[] users, Group[] additionalParents)
            throws GroupNotFoundException,
            GroupAlreadyExistsException,
            GroupNotWriteableException,
            UserNotFoundException {
        return realmManager.createTopLevelGroupWithUsers(name, description, users, additionalParents);
    }

    @Override
    public void createUser(String username, char[] password)
            throws InvalidPasswordException, UserNotWriteableException, UserAlreadyExistsException {
        realmManager.createUser(username, password);
    }

    @Override
    public void createUserWithGroups(String username, char[] password, Group[] groups)
            throws InvalidPasswordException,
            UserAlreadyExistsException,
            GroupNotWriteableException,
            GroupNotFoundException,
            UserNotWriteableException {
        realmManager.createUserWithGroups(username, password, groups);
    }

    @Override
    public Group[] getAllGroupsForUser(String userId) {
        return realmManager.getAllGroupsForUser(userId);
    }

    @Override
    public String[] getAllMemberUsers(String groupId)
            throws GroupNotFoundException {
        return realmManager.getAllMemberUsers(groupId);
    }

    @Override
    public String[] getChildGroupIds(String groupId)
            throws GroupNotFoundException {
        return realmManager.getChildGroupIds(groupId);
    }

    @Override
    public Group[] getChildGroups(Group group) throws GroupNotFoundException {
        return realmManager.getChildGroups(group);
    }

    @Override
    public String getFullPath(Group group, String delimiter)
            throws GroupNotFoundException {
        return realmManager.getFullPath(group, delimiter);
    }

    @Override
    public Group[] getGroupsByIds(String[] groupIds) {
        return realmManager.getGroupsByIds(groupIds);
    }

    @Override
    public Group[] getGroupsForUser(String userName) {
        return realmManager.getGroupsForUser(userName);
    }

    @Override
    public String[] getMemberUsers(String groupId) throws GroupNotFoundException {
        return realmManager.getMemberUsers(groupId);
    }

    @Override
    public String[] getParentGroupIds(String groupId)
            throws GroupNotFoundException {
        return realmManager.getParentGroupIds(groupId);
    }

    @Override
    public Group[] getParentGroups(Group group)
            throws GroupNotFoundException {
        return realmManager.getParentGroups(group);
    }

    @Override
    public Group[] getTopLevelGroups() {
        return realmManager.getTopLevelGroups();
    }

    @Override
    public boolean isDeleteableGroup(Group group) {
        return realmManager.isDeleteableGroup(group);
    }

    @Override
    public boolean isDeleteableUser(String userName) {
        return realmManager.isDeleteableUser(userName);
    }

    @Override
    public boolean isGetAllMemberUsersEfficient(String groupId) {
        return realmManager.isGetAllMemberUsersEfficient(groupId);
    }

    @Override
    public boolean isGetGroupsForUserEfficient(String userName) {
        return realmManager.isGetGroupsForUserEfficient(userName);
    }

    @Override
    public boolean isGetMemberUsersEfficient(String groupId) {
        return realmManager.isGetMemberUsersEfficient(groupId);
    }

    @Override
    public boolean isMember(String userName, String groupId)
            throws GroupNotFoundException {
        return realmManager.isMember(userName, groupId);
    }

    @Override
    public boolean isWriteableGroup(Group group) {
        return realmManager.isWriteableGroup(group);
    }

    @Override
    public boolean isWriteableUser(String userName) {
        return realmManager.isWriteableUser(userName);
    }

    @Override
    public void modifyGroup(Group group, String[] users, Group[] parentGroups)
            throws GroupNotWriteableException,
            GroupNotFoundException,
            UserNotFoundException {
        realmManager.modifyGroup(group, users, parentGroups);
    }

    @Override
    public void modifyGroupWithUsers(Group group, String[] users)
            throws GroupNotWriteableException,
            GroupNotFoundException,
            UserNotFoundException {
        realmManager.modifyGroupWithUsers(group, users);
    }

    @Override
    public void modifyUserWithGroups(String userName, Group[] groups)
            throws UserNotFoundException,
            UserNotWriteableException,
            GroupNotFoundException,
            GroupNotWriteableException {
        realmManager.modifyUserWithGroups(userName, groups);
    }

    @Override
    public void moveGroup(Group group, Group sourceParent, Group targetParent)
            throws GroupNotFoundException, GroupNotWriteableException {
        realmManager.moveGroup(group, sourceParent, targetParent);
    }

    @Override
    public void removeChildGroupsForGroup(Group[] groups, Group parent)
            throws GroupNotFoundException, GroupNotWriteableException {
        realmManager.removeChildGroupsForGroup(groups, parent);
    }

    @Override
    public void removeGroup(Group group)
            throws GroupNotWriteableException, GroupNotFoundException {
        realmManager.removeGroup(group);
    }

    @Override
    public void removeUser(String userName)
            throws UserNotWriteableException, UserNotFoundException {
        realmManager.removeUser(userName);
    }

    @Override
    public void removeUsersFromGroup(String[] usernames, Group group)
            throws GroupNotFoundException, GroupNotWriteableException {
        realmManager.removeUsersFromGroup(usernames, group);
    }

    @Override
    public void renameGroup(Group group, String newName)
            throws GroupAlreadyExistsException,
            GroupNotFoundException,
            GroupNotWriteableException {
        realmManager.renameGroup(group, newName);
    }

    @Override
    public void renameUser(String oldName, String newName)
            throws UserAlreadyExistsException,
            UserNotFoundException,
            UserNotWriteableException {
        realmManager.renameUser(oldName, newName);
    }

    @Override
    public void resetPassword(String userName, char[] newPassword)
            throws InvalidPasswordException, UserNotFoundException, UserNotWriteableException {
        realmManager.resetPassword(userName, newPassword);
    }

    @Override
    public Group[] searchGroups(String query, int maxResults)
            throws QuerySyntaxException {
        return realmManager.searchGroups(query, maxResults);
    }

    @Override
    public String[] searchUsers(String query, int maxResults)
            throws QuerySyntaxException {
        return realmManager.searchUsers(query, maxResults);
    }

    @Override
    public void excludeUserFromLockouts(String userName, boolean exclude)
            throws UserNotFoundException {
        realmManager.excludeUserFromLockouts(userName, exclude);
    }

    /**
     * Applies the given overrides to the configuration when it is present and
     * <code>isJVM()</code> returns true.
     *
     * @param type The configuration class (unused).
     * @param baseConfig The configuration bean to be updated.
     * @param providerName The provider name under which the overrides are applied.
     * @param modifiers The override properties.
     * @return The updated configuration bean, or the given one if nothing was applied.
     */
    protected DBConfiguration generateConfig(Class<?> type, DBConfiguration baseConfig, ProviderNames providerName, Map<String, ?> modifiers) {
       try {
           // Overrides are applied only when a configuration exists and isJVM() is true. Otherwise
           // the input is returned untouched, and a null input comes back as null.
           if (baseConfig != null && baseConfig.isJVM()) {
                // The provider name is passed in its string form. The type argument plays no part
                // in the update.
                return (DBConfiguration) BeanIntrospector.updateConfig(baseConfig, modifiers, providerName.toString());
           }
       } catch (Exception exc) {
           // Checked introspection failures are wrapped so that this method declares no
           // exceptions. The original exception stays available as the cause.
           throw new RuntimeException(exc);
       }
       return baseConfig;
    }

    /**
     * Verifies that the configuration options are valid.
     *
     * @throws LoginException In the event of a bad config property.
     */
    protected synchronized void initialize()
    throws LoginException {
        try {
            // This must run after the constructor has assigned configuration, because it reads
            // that field without a null check.
            this.configuration.validate();
        } catch (InvalidPropertyException prope) {
            // Only the text of the property error is carried over. The original exception is not
            // attached as the cause of the LoginException.
            throw new LoginException(prope.toString());
        }
    }
    

    /**
     * Exports the users and groups of this realm.
     *
     * @param outputStream The stream to which the export is written.
     */
    public void exportUsersGroups(OutputStream outputStream) {
        realmManager.exportUsersGroups(outputStream);
    }

    /**
     * Imports users and groups from the given XML stream.
     *
     * @param inputStream The source XML stream that is to be imported.
     * @throws XMLStreamException XML format was found to be invalid or incomplete.
     */
    public void importUsersGroups(InputStream inputStream)
    throws InvalidPasswordException, UserNotWriteableException, UserAlreadyExistsException,
    GroupNotFoundException, GroupAlreadyExistsException, GroupNotWriteableException,
    UserNotFoundException, XMLStreamException {
        // Import failures propagate at the first bad user or group. This layer attempts no undo of
        // entries already written.
        realmManager.importUsersGroups(inputStream);
    }

    /**
     * Get the user details for all of the members of the given group.
     *
     * @param groupId The ID of the group.
     * @return The User data values for all member users.
     * @throws GroupNotFoundException The group ID is not valid.
     */
    public User[] getAllMemberUsersDetailed(String groupId)
    throws GroupNotFoundException {
        return realmManager.getAllMemberUsersDetailed(groupId);
    }
    
    /**
     * Imports a user together with its password history and assigns it to the given groups.
     *
     * @param username The username that will be imported.
     * @param history The exported password history of the user.
     * @param groups The groups to which the user is assigned.
     * @throws UserAlreadyExistsException The user being imported already exists.
     * @throws GroupNotFoundException One of the groups does not exist.
     */
    public void importUserWithHistory(String username, ExportedPasswordHistory history, Group[] groups)
    throws UserAlreadyExistsException, GroupNotFoundException {
        // The history is passed with the user so that imported password rules can take it into
        // account, instead of the user starting with an empty history.
        realmManager.importUserWithHistory(username, history, groups);
    }

    /**
     * Returns the options of the realm manager.
     *
     * @return The options map of the realm manager.
     */
    public Map<String, String> getOptions() {
        // This returns whatever map the manager exposes, with no copy made here.
        return realmManager.getOptions();
    }

}
