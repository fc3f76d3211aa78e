/*
 * Stores realm users, groups, group nesting and password histories in a JDBC data source and
 * implements the static group realm manager operations on top of them. Most public methods take
 * their own connection from the data source; most write paths turn auto-commit off, run all their
 * SQL on that one connection and then commit or roll back. Private helpers receive the caller's
 * connection, so their reads and writes join that transaction. A Group whose id is non-null and
 * all digits is looked up by id, and any other Group is looked up by name. Password changes go
 * through a password enforcement manager fed with the policy and history loaded from the database.
 * Export and import stream users with their hash history, followed by the group tree, as XML.
 */
package com.tibco.trinity.realm.core.provider.realm.jdbc;

import com.tibco.atlas.auth.realm.ExportedHashedPassword;
import com.tibco.atlas.auth.realm.ExportedPassword;
import com.tibco.atlas.auth.realm.ExportedPasswordHistory;
import com.tibco.atlas.auth.realm.Group;
import com.tibco.atlas.auth.realm.GroupAlreadyExistsException;
import com.tibco.atlas.auth.realm.GroupNotFoundException;
import com.tibco.atlas.auth.realm.GroupNotWriteableException;
import com.tibco.atlas.auth.realm.InvalidPasswordException;
import com.tibco.atlas.auth.realm.StaticGroupRealmManagerService;
import com.tibco.atlas.auth.realm.User;
import com.tibco.atlas.auth.realm.UserAlreadyExistsException;
import com.tibco.atlas.auth.realm.UserNotFoundException;
import com.tibco.atlas.auth.realm.UserNotWriteableException;
import com.tibco.neo.util.Base64;
import com.tibco.security.swi.tibcryptx.excp.password.PasswordMismatchException;
import com.tibco.security.swi.tibcryptx.pswd.HashedPassword;
import com.tibco.security.swi.tibcryptx.pswd.HashedPasswordPolicy2;
import com.tibco.security.swi.tibcryptx.pswd.PasswordPolicy;
import com.tibco.security.tibcryptx.password.PasswordEnforcementMgr;
import com.tibco.trinity.realm.core.provider.jdbc.AuthMessageBundle;
import com.tibco.trinity.realm.core.provider.jdbc.RealmUtil;
import com.tibco.trinity.realm.core.provider.jdbc.password.DatabasePasswordEnforcementMgr;
import com.tibco.trinity.realm.core.provider.jdbc.password.DatabasePasswordHistory;
import com.tibco.trinity.realm.core.provider.jdbc.password.DatabasePasswordPolicy;
import com.tibco.trinity.realm.core.provider.jdbc.password.NolockoutPasswordPolicy;
import com.tibco.trinity.realm.core.provider.realm.jdbc.groups.GroupQueries;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;
import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.Namespace;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Manages users and groups stored in a JDBC data source.
 */
public class BatchMatrixRealmManagerService implements StaticGroupRealmManagerService {

    /**
     * Namespace URI of the Realm, User and HashedPassword elements written by exportUsersGroups;
     * importUsersGroups matches elements by local name only, so it does not check this URI.
     */
    static final String REALM_NAMESPACE = "http://xsd.tns.tibco.com/trinity/realm/2009";
    // line separator written between exported elements
    static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");
    /**
     * Realm manager option key for the hashing algorithm.
     * @see #REPETITION_COUNT
     */
    public static final String HASH_ALOGIRTHM = "hashAlgorithm";
    /**
     * Realm manager option key for the hash repetition count.
     * @see #HASH_ALOGIRTHM
     */
    public static final String REPETITION_COUNT = "repetitionCount";
    /**
     * Shared by every instance; used for debug traces of skipped import entries and for the info
     * message when an excluded user gives a wrong old password.
     */
    protected static Logger logger = LoggerFactory.getLogger("com.tibco.amx.ra.dbrealm");
    /*
     * Contains the realm manager options
     */
    protected final Map<String,String> Options;
    /**
     * Source of every connection; it must be set through setSessionFactory before any database
     * method runs, since none of them checks it for null.
     */
    private DataSource dataSource;

    /**
     * environment for the DB realm
     *
     * @param properties the realm manager options
     */
    public BatchMatrixRealmManagerService(final Map<String,?> properties) {
        // Unchecked cast: the caller's map is stored as is, not copied, and getOptions later puts
        // String values into it, so the map must be mutable and its values must be Strings.
        this.Options = (Map<String,String>)properties;
    }

    /**
     * Radix for formatting group ids with Long.toString and parsing them with Long.valueOf
     * wherever a conversion passes it; defaults to 10.
     */
    private int identifierRadix = 10;
    private final PasswordEnforcementMgr passwordEnforcementMgr = new DatabasePasswordEnforcementMgr();

    /**
     * Returns the data source; getOptions takes its connection through this getter.
     */
    public DataSource getSessionFactory() {
        return this.dataSource;
    }

    /**
     * set the data source of the DB realm
     *
     * @param dataSource the data source to use
     */
    public void setSessionFactory(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * set the name of the realm
     *
     * @deprecated has no effect
     */
    @Deprecated
    public void setRealmName(final String realmName) {
    }

    /**
     * set the radix used to format and parse group identifiers
     *
     * @param radix the radix to be used in the toString() method of the
     * identifier
     */
    public void setIdentifierRadix(int radix) {
        // Should be set before any group ids are handed out, because ids returned earlier were
        // formatted with the old radix. Example: id 255 is "ff" in radix 16 but "255" in radix 10.
        this.identifierRadix = radix;
    }

    /**
     * Finds the group row by exact name and returns its ID formatted in identifierRadix, so ID 26
     * becomes "q" with radix 36. Zero rows fall through to the message-bundle RuntimeException
     * after both statements are closed.
     */
    private String lookupGroupId(final Connection connection, final Group group)
            throws SQLException {
        try (PreparedStatement userStmt = connection
                .prepareStatement("SELECT * FROM GROUPS WHERE NAME = ?")) {
            userStmt.setString(1, group.getName());
            try (ResultSet rs = userStmt.executeQuery()) {
                if (rs.next()) {
                    long id = rs.getLong("ID");
                    String idStr = Long.toString(id, identifierRadix);
                    // A second row means the name is not unique in GROUPS, and the id to return
                    // would be ambiguous, so the lookup fails instead of picking one.
                    if (rs.next()) {
                        // more than one group with this name
                        throw new RuntimeException("multiple results?!");
                    }
                    return idStr;
                }
            }
        }
        // Reached only when the query returned no row for the name.
        throw new RuntimeException(AuthMessageBundle.BTCH_REALM_MNGR_SVC_WRONG_ID_TYPE.format(group.getName()));
    }

    /**
     * This check and the three after it return true for any input, including null, without
     * touching the database.
     */
    public boolean isWriteableGroup(Group group) {
        return true;
    }

    public boolean isWriteableUser(String username) {
        return true;
    }

    /**
     * @param group The group to check
     * @return deleteable or not
     */
    public boolean isDeleteableGroup(Group group) {
        return true;
    }

    public boolean isDeleteableUser(String username) {
        return true;
    }

    /**
     * @param ids The group ids
     * @return an array with group data, or null for unknown group ids
     */
    public Group[] getGroupsByIds(String[] ids) {
        // Declared outside the try so the finally block can close it; it stays null if
        // getConnection throws.
        Connection conn = null;

        try {
            conn = dataSource.getConnection();

            List<Group> groupResult = new ArrayList<Group>();

            // The result keeps the order and length of ids, with null in the slot of each id that
            // has no group. For ids {"3","99"} where only group 3 exists, the result is {group 3,
            // null}. An id that does not parse in identifierRadix throws NumberFormatException.
            for (String groupId : ids) {
                Group group = getGroupById(conn, groupId);
                if (group == null) {
                    groupResult.add(null);
                } else {
                    // The id is taken again from a name lookup through lookupGroupId, so the
                    // returned id belongs to the row holding that name and is formatted in
                    // identifierRadix.
                    group = new Group(lookupGroupId(conn, group), group.getName(),
                            group.getDescription());
                    groupResult.add(group);
                }
            }
            return groupResult.toArray(new Group[groupResult.size()]);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    // A failure while closing is only printed, so it never replaces the result or
                    // an exception already leaving the try block.
                    e.printStackTrace();
                }
            }
        }
    }

    public void moveGroup(Group oldGroup, Group newParentGroup, Group newFullPath)
            throws GroupNotFoundException, GroupNotWriteableException {
        // Every call throws; groups cannot be moved between parents here.
        throw new UnsupportedOperationException("move not yet supported");
    }

    public Group createGroup(String name, String desc, Group parentGroup, Group[] referredGroups)
            throws GroupNotFoundException, GroupAlreadyExistsException, GroupNotWriteableException {
        Group group = null;

        // No users are passed, so createGroupWithUsers never looks a user up and the
        // UserNotFoundException it declares cannot arise on this path; the empty catch only
        // satisfies the checked signature.
        try {
            group = createGroupWithUsers(name, desc, null, parentGroup, referredGroups);
        } catch (UserNotFoundException e) {
        }

        return group;
    }

    public Group createTopLevelGroup(String name, String desc, Group[] referredGroups)
            throws GroupNotFoundException, GroupAlreadyExistsException, GroupNotWriteableException, UserNotFoundException {
        // A top-level group is one with no SUBGROUPS row naming it as child, so passing no parent
        // is all that makes it top level; the referred groups still become its children.
        return createGroupWithUsers(name, desc, null, null, referredGroups);
    }

    public Group createTopLevelGroupWithUsers(String name, String desc, String[] users, Group[] referredGroups)
            throws GroupNotFoundException, GroupAlreadyExistsException, GroupNotWriteableException,
            UserNotFoundException {
        // Same as createTopLevelGroup, but the named users also become direct members in the same
        // transaction.
        return createGroupWithUsers(name, desc, users, null, referredGroups);
    }

    /**
     * Creates the group row, its user links, its parent link and its child links on one connection
     * and commits only after all of them succeed. Any SQLIntegrityConstraintViolationException
     * from these inserts is reported as GroupAlreadyExistsException for the name, a missing user
     * is rethrown as UserNotFoundException, and other SQL or runtime failures are wrapped in
     * RuntimeException after rollback.
     */
    public Group createGroupWithUsers(String name, String desc, String[] users, Group parentGroup,
                                      Group[] referredGroups) throws GroupNotFoundException, GroupNotWriteableException,
            UserNotFoundException, GroupAlreadyExistsException {
        // An all-digit name such as "42" is rejected with IllegalArgumentException before any
        // connection is taken; the empty name counts as all digits and is rejected too, and a null
        // name throws NullPointerException inside isDigits.
        if (isDigits(name)) {
            throw new IllegalArgumentException(AuthMessageBundle.BTCH_REALM_MNGR_SVC_NO_NUMBER.format(name));
        }

        // c keeps a reference to the connection for the catch clauses, where con is out of scope.
        Connection c = null;
        long newGroupId;
        Group newGroup;
        try (Connection con = dataSource.getConnection()) {
            c = con;
            // With auto-commit off, the group row and all of its link rows form one unit: a
            // failure after the insert into Groups is rolled back instead of leaving a group
            // without its links.
            con.setAutoCommit(false);
            try (PreparedStatement createStmt = con
                    .prepareStatement("INSERT INTO Groups (Name, Description) VALUES (?,?)",
                            Statement.RETURN_GENERATED_KEYS)) {
                createStmt.setString(1, name);
                createStmt.setString(2, desc);
                createStmt.executeUpdate();
                // The statement was prepared with RETURN_GENERATED_KEYS, so the generated key is
                // the new group's ID that the Group_Users and SUBGROUPS rows below refer to.
                newGroupId = getGeneratedKey(createStmt);
            }

            // A null or empty users array adds no membership rows and skips the count check.
            if (users != null && users.length > 0) {
                try (PreparedStatement createStmt = con
                        .prepareStatement("INSERT INTO Group_Users (Group_id, User_id) VALUES (?,?)")) {
                    int cnt = 0;
                    for (String user : users) {
                        // Each name is resolved on the same connection; an unknown name throws
                        // UserNotFoundException, whose catch rolls back, so no part of the new
                        // group is kept.
                        long userId = getUserId(con, user);
                        createStmt.setLong(1, newGroupId);
                        createStmt.setLong(2, userId);
                        // cnt is tested before it is incremented, so executeBatch runs when cnt is
                        // 0, 1000, 2000 and so on, before that row is queued. For 2500 users it
                        // runs before rows 1, 1001 and 2001; the first call has nothing queued,
                        // the next two send 1000 rows each, and the final call below sends the
                        // remaining 500.
                        if (cnt++ % 1000 == 0) {
                            createStmt.executeBatch();
                        }
                        createStmt.addBatch();
                    }
                    // The final executeBatch returns one count per row still queued, which for n
                    // users is (n - 1) % 1000 + 1: 2500 gives 500, 1000 gives 1000 and 1 gives 1.
                    // Any other length throws a RuntimeException, which the generic catch wraps
                    // and rolls back.
                    int[] cnts = createStmt.executeBatch();
                    // the last batch holds between 1 and 1000 rows
                    if (cnts.length != (users.length - 1) % 1000 + 1) {
                        throw new RuntimeException(
                                "Expected " + users.length + " but got " + cnts + " rows updated!?");
                    }
                }
            }

            // A parent adds one SUBGROUPS row with the new group as the child.
            if (parentGroup != null) {
                // A parent named guest, in any letter case, is refused before it is resolved; the
                // RuntimeException reaches the generic catch, which rolls back the group insert.
                if (parentGroup.getName().equalsIgnoreCase("guest")) {
                    throw new RuntimeException(AuthMessageBundle.BTCH_REALM_MNGR_SVC_NO_GUEST.format());
                }

                // The parent may be given by an all-digit id or by name; resolveGroup returns the
                // stored group, whose id is then parsed in identifierRadix, and throws
                // GroupNotFoundException when nothing matches.
                parentGroup = resolveGroup(con, parentGroup);
                try (PreparedStatement createStmt = con
                        .prepareStatement("INSERT INTO SUBGROUPS (CHILDGROUP_ID, PARENTGROUP_ID) VALUES (?,?)")) {
                    createStmt.setLong(1, newGroupId);
                    createStmt.setLong(2, Long.parseLong(parentGroup.getId(), identifierRadix));
                    int num = createStmt.executeUpdate();
                    if (num != 1) {
                        throw new RuntimeException("Expected 1 but got " + num + " rows updated!?");
                    }
                }
            }

            // Referred groups become children: each one is the CHILDGROUP_ID and the new group is
            // the PARENTGROUP_ID, the reverse of the parent link above. They are batched the same
            // way as the users.
            if (referredGroups != null) {
                try (PreparedStatement createStmt = con
                        .prepareStatement("INSERT INTO SUBGROUPS (CHILDGROUP_ID, PARENTGROUP_ID) VALUES (?,?)")) {
                    int cnt = 0;
                    for (Group g : referredGroups) {
                        createStmt
                                .setLong(1, Long.parseLong(resolveGroup(con, g).getId(), identifierRadix));
                        createStmt.setLong(2, newGroupId);
                        if (cnt++ % 1000 == 0) {
                            createStmt.executeBatch();
                        }
                        createStmt.addBatch();
                    }
                    // For an empty but non-null referredGroups array the expected count is (-1 %
                    // 1000) + 1, which is 0 in Java and so matches the empty batch.
                    int[] cnts = createStmt.executeBatch();
                    // the last batch holds up to 1000 rows
                    if (cnts.length != (referredGroups.length - 1) % 1000 + 1) {
                        throw new RuntimeException("Expected " + referredGroups.length
                                + " but got " + cnts + " rows updated!?");
                    }
                }
            }
            // Reached only after every insert and count check has passed, so a committed group
            // always has all of its requested links.
            con.commit();
            // The returned Group carries the generated key formatted in identifierRadix, along
            // with the name and description as given.
            newGroup = new Group(Long.toString(newGroupId, identifierRadix), name, desc);
        } catch (UserNotFoundException e) {
            // Rolls back so the group row inserted earlier is discarded, then rethrows the
            // original exception with any rollback failure attached as suppressed.
            try {
                if (c != null) {
                    c.rollback();
                }
            } catch (SQLException e1) {
                e.addSuppressed(e1);
            }
            throw e;
        } catch (SQLIntegrityConstraintViolationException e) {
            // Any integrity violation during the inserts is reported as a duplicate group name,
            // even when it came from a link row.
            GroupAlreadyExistsException ex = new GroupAlreadyExistsException(name, e);
            try {
                c.rollback();
            } catch (SQLException e1) {
                ex.addSuppressed(e1);
            }
            throw ex;
        } catch (RuntimeException | SQLException e) {
            // Remaining SQL and runtime failures, including the guest refusal and the count
            // mismatches, are rolled back and wrapped in a new RuntimeException.
            RuntimeException rte = new RuntimeException(e);
            try {
                if (c != null) {
                    c.rollback();
                }
            } catch (SQLException e1) {
                rte.addSuppressed(e1);
            }
            throw rte;
        }

        return newGroup;
    }

    /**
     * Reads the first generated key as a long. A statement that returns no generated-key row makes
     * this throw a bare RuntimeException, so callers must prepare their insert with
     * RETURN_GENERATED_KEYS.
     */
    private long getGeneratedKey(PreparedStatement prepareStatement) throws SQLException {
        long newId;
        try (ResultSet rs = prepareStatement.getGeneratedKeys()) {
            if (rs.next()) {
                newId = rs.getLong(1);
            } else {
                throw new RuntimeException();
            }
        }
        return newId;
    }

    /**
     * With null groups, insertUser adds no membership rows; the two group exceptions are wrapped
     * in RuntimeException to fit the narrower signature.
     */
    public void createUser(String username, char[] password)
            throws InvalidPasswordException, UserAlreadyExistsException {
        try {
            createUserWithGroups(username, password, null);
        } catch (GroupNotFoundException e) {
            // can never happen since there were no groups passed
            throw new RuntimeException(e);
        } catch (GroupNotWriteableException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Checks and hashes the initial password, then inserts the user, its password history and its
     * memberships, all in one transaction.
     */
    public void createUserWithGroups(String username, char[] password, Group[] referredGroups)
            throws InvalidPasswordException, UserAlreadyExistsException, GroupNotWriteableException, GroupNotFoundException {
        Connection c = null;
        try (Connection con = dataSource.getConnection()) {
            c = con;
            con.setAutoCommit(false);
            // The empty history is handed to initialPasswordAdd together with the policy read on
            // the same connection, and is then what insertUser saves for the new user.
            DatabasePasswordHistory exportedHistory = new DatabasePasswordHistory();
            User u = new User();
            u.setUsername(username);
            try {
                passwordEnforcementMgr
                        .initialPasswordAdd(username, password, loadPolicy(con), exportedHistory);
            } catch (GeneralSecurityException e) {
                // A policy rejection or hashing failure becomes InvalidPasswordException; nothing
                // has been inserted yet, so the rollback only ends the transaction.
                InvalidPasswordException ex = new InvalidPasswordException(username, e);
                try {
                    con.rollback();
                } catch (SQLException e1) {
                    ex.addSuppressed(e1);
                }
                throw ex;
            }
            // The user row is inserted only after the password check, so a rejected password never
            // leaves a user behind.
            insertUser(con, username, exportedHistory, referredGroups);
            con.commit();
        } catch (SQLIntegrityConstraintViolationException e) {
            // A constraint violation from the inserts, such as a duplicate user name, becomes
            // UserAlreadyExistsException after rollback.
            UserAlreadyExistsException ex = new UserAlreadyExistsException(username, e);
            try {
                if (c != null) {
                    c.rollback();
                }
            } catch (SQLException e1) {
                ex.addSuppressed(e1);
            }

            throw ex;
        } catch (SQLException e) {
            RuntimeException rte = new RuntimeException(e);
            try {
                if (c != null) {
                    c.rollback();
                }
            } catch (SQLException e1) {
                rte.addSuppressed(e1);
            }
            throw rte;
        }
    }

    /**
     * Inserts the user row and its password history, then its memberships, in the caller's
     * transaction. A group that cannot be resolved throws GroupNotFoundException before the commit.
     */
    private void insertUser(Connection con, String username, DatabasePasswordHistory history, Group[] referredGroups)
            throws SQLException, GroupNotFoundException {
        // A new user starts with PasswordReset false, FailureCount 0 and HistorySize 1; the
        // generated Users ID keys the password history and membership rows written next.
        long userId;
        try (PreparedStatement stmt = con
                .prepareStatement("INSERT INTO Users (Name, PasswordReset, FailureCount, HistorySize) VALUES (?,?,?,?)",
                        Statement.RETURN_GENERATED_KEYS)) {
            stmt.setString(1, username);
            stmt.setBoolean(2, false);
            stmt.setInt(3, 0);
            stmt.setInt(4, 1); // the history size
            stmt.executeUpdate();
            userId = getGeneratedKey(stmt);
        }
        // The history is written only after the user row exists, under its new id.
        history.save(con, userId);
        // All membership rows go out in a single batch; each group is resolved by id or name while
        // queuing, so an unknown group throws GroupNotFoundException before any membership row is
        // sent.
        if (referredGroups != null) {
            try (PreparedStatement stmt = con
                    .prepareStatement("INSERT INTO Group_Users (Group_id, User_id) VALUES (?,?)")) {
                for (Group g : referredGroups) {
                    stmt.setLong(1, Long.parseLong(resolveGroup(con, g).getId(), identifierRadix));
                    stmt.setLong(2, userId);
                    stmt.addBatch();
                }
                stmt.executeBatch();
            }
        }
    }

    /**
     * Checks the old password and stores the new one through the enforcement manager in one
     * transaction; the loaded history object is both the input to that check and what gets saved
     * afterwards.
     */
    public void changePassword(String username, char[] oldPassword, char[] newPassword)
            throws InvalidPasswordException, UserNotFoundException {

        Connection c = null;
        try (Connection con = dataSource.getConnection()) {
            c = con;
            con.setAutoCommit(false);
            // Stays true unless the user is excluded from lockouts; on a wrong old password it
            // decides whether the history is saved or discarded.
            boolean onlyResetWillHelp = true;
            DatabasePasswordHistory exportedHistory = null;
            try {
                // Loading the history first makes an unknown user throw UserNotFoundException
                // before the policy is read.
                exportedHistory = loadPasswordHistory(con, username);
                HashedPasswordPolicy2 storedPolicy = loadPolicy(con);
                PasswordPolicy policy = storedPolicy;
                // Excluded users get the stored policy wrapped in NolockoutPasswordPolicy, while
                // all other users get it unchanged.
                if (exportedHistory.isExcluded()) {
                    // excluded users are not locked out
                    policy = new NolockoutPasswordPolicy(storedPolicy);
                    onlyResetWillHelp = false;
                }
                passwordEnforcementMgr
                        .changePassword(username, newPassword, oldPassword, policy, exportedHistory);
                // The user id is looked up again by name to key the saved history.
                exportedHistory.save(con, getUserId(con, username));
                con.commit();
            } catch (RuntimeException e) {
                // Runtime failures roll back the transaction and are rethrown unchanged.
                try {
                    con.rollback();
                } catch (SQLException e1) {
                    e.addSuppressed(e1);
                }
                throw e;
            } catch (PasswordMismatchException e) {
                // For users subject to lockout, the history as left by the failed check is saved
                // and committed before the InvalidPasswordException, so whatever the manager
                // recorded about the failed attempt is persisted.
                if (onlyResetWillHelp) {
                    exportedHistory.save(con, getUserId(con, username));
                    con.commit();
                } else {
                    // For excluded users nothing is saved: the attempt is logged, the thread waits
                    // one second and the transaction is rolled back; an interrupt during the wait
                    // restores the interrupt flag and still rolls back.
                    logger.info("wrong password but can't lock out account " + username);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                        Thread.currentThread().interrupt();
                    } finally {
                        try {
                            con.rollback();
                        } catch (SQLException e1) {
                            e.addSuppressed(e1);
                        }
                    }
                }
                // Both branches end in InvalidPasswordException wrapping the mismatch.
                throw new InvalidPasswordException(username, e);
            } catch (UserNotFoundException e) {
                // An unknown user is rethrown unchanged after rollback.
                try {
                    con.rollback();
                } catch (SQLException e1) {
                    e.addSuppressed(e1);
                }
                throw e;
            } catch (GeneralSecurityException e) {
                // Any other security failure from the manager is rolled back and reported as
                // InvalidPasswordException.
                try {
                    con.rollback();
                } catch (SQLException e1) {
                    e.addSuppressed(e1);
                }
                throw new InvalidPasswordException(username, e);
            }
        } catch (SQLException e) {
            // Failures to get or configure the connection, and SQL errors raised outside the inner
            // catches, are wrapped in RuntimeException after a rollback attempt.
            RuntimeException rte = new RuntimeException(e);
            try {
                if (c != null) {
                    c.rollback();
                }
            } catch (SQLException e1) {
                rte.addSuppressed(e1);
            }
            throw rte;
        }
    }

    /**
     * Sets a new password without the old one, applying the stored policy to it and the user's
     * history. Unlike changePassword, an unknown user is reported as InvalidPasswordException and
     * not as UserNotFoundException.
     */
    public void resetPassword(String username, char[] newPassword)
            throws InvalidPasswordException, UserNotFoundException, UserNotWriteableException {

        Connection c = null;
        try (Connection con = dataSource.getConnection()) {
            c = con;
            con.setAutoCommit(false);
            DatabasePasswordHistory exportedHistory;
            try {
                exportedHistory = loadPasswordHistory(con, username);
                // No NolockoutPasswordPolicy wrapping happens here; every user, excluded or not,
                // gets the stored policy.
                HashedPasswordPolicy2 policy = loadPolicy(con);
                passwordEnforcementMgr.resetPassword(username, newPassword, policy, exportedHistory);
                exportedHistory.save(con, getUserId(con, username));
                con.commit();
            } catch (UserNotFoundException e) {
                try {
                    con.rollback();
                } catch (SQLException e1) {
                    e.addSuppressed(e1);
                }
                throw new InvalidPasswordException(username, e);
            } catch (GeneralSecurityException e) {
                try {
                    con.rollback();
                } catch (SQLException e1) {
                    e.addSuppressed(e1);
                }
                throw new InvalidPasswordException(username, e);
            }
        } catch (SQLException e) {
            // SQL failures are rolled back and wrapped in RuntimeException, with any rollback
            // failure attached as suppressed.
            try {
                if (c != null) {
                    c.rollback();
                }
            } catch (SQLException e1) {
                e.addSuppressed(e1);
            }
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the path from the group up to the root by prepending: each call inserts its own name,
     * with the divider in front of it unless it is the starting group, then recurses into the
     * first parent only. For C under B under A with "/", the buffer goes "C", "B/C", "A/B/C". With
     * several parents only parents[0] is followed, so the path depends on the order the query
     * returns them.
     */
    private void appendGroupPath(Group group, String divider, StringBuffer result, boolean top)
            throws GroupNotFoundException {
        if (!top) {
            result.insert(0, divider);
        }

        result.insert(0, group.getName());

        Group[] parents = getParentGroups(group);
        if (parents.length > 0) {
            appendGroupPath(parents[0], divider, result, false);
        }
    }

    /**
     * Each level of the walk calls getParentGroups, which opens its own connection; an id with no
     * Groups row throws GroupNotFoundException.
     */
    public String getFullPath(Group group, String divider) throws GroupNotFoundException {
        StringBuffer fullPath = new StringBuffer();
        appendGroupPath(group, divider, fullPath, true);

        return fullPath.toString();
    }

    /**
     * Depth-first walk on one connection: adds the group's direct members, then recurses into each
     * child group; the set keeps a user reached through several paths only once. Each visited
     * group is checked for existence by addDirectMemberUsers.
     */
    private void collectMemberUsers(Connection con, Long groupId, Set<String> results)
            throws GroupNotFoundException, SQLException {
        addDirectMemberUsers(con, groupId, results);
        List<Long> childGroupIds = findChildGroupIds(con, groupId);
        for (Long cid : childGroupIds) {
            collectMemberUsers(con, cid, results);
        }
    }

    /**
     * Returns direct and nested members; a null id is rejected, a non-numeric id becomes
     * GroupNotFoundException, and the order of the names follows the HashSet and is not defined.
     */
    public String[] getAllMemberUsers(String groupId) throws GroupNotFoundException {
        if (groupId == null) {
            throw new IllegalArgumentException(AuthMessageBundle.BTCH_REALM_MNGR_SVC_NO_ID.format());
        }
        Connection con;
        try {
            con = dataSource.getConnection();
            try {
                Set<String> results = new HashSet<String>();
                try {
                    collectMemberUsers(con, Long.valueOf(groupId), results);
                } catch (NumberFormatException nf) {
                    throw new GroupNotFoundException(groupId, nf);
                }
                return results.toArray(new String[results.size()]);
            } finally {
                // The connection is not a try-with-resources resource, so this finally closes it
                // on every path out of the inner try.
                if (con != null) {
                    con.close();
                }
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Only direct memberships through Group_Users are returned; groups that contain the user only
     * through a subgroup are not included, and an unknown name matches no rows.
     */
    public Group[] getAllGroupsForUser(String username) {
        Connection con;
        try {
            con = dataSource.getConnection();
            try (PreparedStatement pstmt = con.prepareStatement(
                    "SELECT      Groups.Id,Groups.Name,Description "
                            + "FROM Groups INNER JOIN Group_Users ON Groups.Id = Group_Users.Group_id "
                            + "INNER JOIN Users ON Users.id = Group_Users.User_id "
                            + "WHERE Users.Name = ?")) {
                pstmt.setString(1, username);
                return GroupQueries.readGroups(pstmt);
            } finally {
                if (con != null) {
                    con.close();
                }
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Direct children only: groups whose SUBGROUPS row names the parent's id, parsed in
     * identifierRadix. No existence check is made, so an unknown parent id matches no rows instead
     * of throwing GroupNotFoundException.
     */
    public Group[] getChildGroups(Group parentGroup) throws GroupNotFoundException {
        Connection con;
        try {
            con = dataSource.getConnection();
            try (PreparedStatement pstmt = con.prepareStatement(
                    "SELECT    Groups.Id,   Groups.Name,   Description    FROM Groups INNER JOIN SubGroups ON Groups.id = SubGroups.ChildGroup_id WHERE SubGroups.ParentGroup_id = ?")) {
                pstmt.setLong(1, Long.valueOf(parentGroup.getId(), identifierRadix));
                return GroupQueries.readGroups(pstmt);
            } finally {
                if (con != null) {
                    con.close();
                }
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Throws GroupNotFoundException for an id with no Groups row, so an empty result always means
     * an existing group without direct members.
     */
    private void addDirectMemberUsers(Connection con, Long groupId, Set<String> results)
            throws GroupNotFoundException, SQLException {
        if (!groupExists(con, groupId)) {
            throw new GroupNotFoundException(String.valueOf(groupId));
        }

        // The WHERE on GROUP_USERS.GROUP_ID drops the rows the LEFT JOIN would pad with nulls, so
        // it acts as an inner join and returns only users with a membership row in this group.
        try (PreparedStatement pstmt = con.prepareStatement(
                "select NAME from USERS LEFT JOIN GROUP_USERS ON USERS.ID = GROUP_USERS.USER_ID WHERE GROUP_USERS.GROUP_ID = ?")) {
            pstmt.setLong(1, groupId);
            try (ResultSet rs = pstmt.executeQuery()) {
                while (rs.next()) {
                    results.add(rs.getString("NAME"));
                }
            }
        }
    }

    /**
     * Direct members only, unlike getAllMemberUsers; the null check, the NumberFormatException
     * mapping and the undefined order are the same.
     */
    public String[] getMemberUsers(String groupId) throws GroupNotFoundException {

        if (groupId == null) {
            throw new IllegalArgumentException(AuthMessageBundle.BTCH_REALM_MNGR_SVC_NO_ID.format());
        }
        Connection con;
        try {
            con = dataSource.getConnection();
            try {
                Set<String> results = new HashSet<String>();

                try {
                    addDirectMemberUsers(con, Long.valueOf(groupId), results);
                } catch (NumberFormatException nf) {
                    throw new GroupNotFoundException(groupId, nf);
                }

                return results.toArray(new String[results.size()]);
            } finally {
                if (con != null) {
                    con.close();
                }
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the ids of the direct parents of the child, formatted as decimal strings by
     * readIdStrings; an id with no Groups row throws GroupNotFoundException.
     */
    public String[] getParentGroupIds(String childGroupId) throws GroupNotFoundException {
        Connection con;
        try {
            con = dataSource.getConnection();
            try {
                if (!groupExistsForId(con, childGroupId)) {
                    throw new GroupNotFoundException(childGroupId);
                }
                // As in addDirectMemberUsers, the WHERE on the joined table makes the LEFT JOIN
                // behave as an inner join, so only groups that are parents of the child come back.
                try (PreparedStatement pstmt = con.prepareStatement(
                        "SELECT id FROM Groups  LEFT JOIN SubGroups  ON Groups.ID = SubGroups.ParentGroup_ID      WHERE SubGroups.ChildGroup_ID = ?")) {
                    pstmt.setLong(1, Long.valueOf(childGroupId, identifierRadix));

                    try (ResultSet rs = pstmt.executeQuery()) {
                        return readIdStrings(rs);
                    }
                }
            } finally {
                if (con != null) {
                    con.close();
                }
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Direct children only, as decimal id strings built by toIdStrings; an id with no Groups row
     * throws GroupNotFoundException.
     */
    public String[] getChildGroupIds(String groupId) throws GroupNotFoundException {
        Connection con;
        try {
            con = dataSource.getConnection();
            try {
                if (!groupExistsForId(con, groupId)) {
                    throw new GroupNotFoundException(groupId);
                }

                return toIdStrings(findChildGroupIds(con, Long.valueOf(groupId)));
            } finally {
                if (con != null) {
                    con.close();
                }
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Formats each id with Long.toString in base 10, keeping the list order.
     */
    private String[] toIdStrings(List<Long> childGroupIds) {
        String[] results = new String[childGroupIds.size()];
        int cnt = 0;
        for (Long id : childGroupIds) {
            results[cnt++] = id.toString();
        }
        return results;
    }

    /**
     * Reads column 1 of every row as a long and formats it in base 10; the caller owns and closes
     * the result set.
     */
    private String[] readIdStrings(ResultSet rs) throws SQLException {
        List<String> results = new ArrayList<String>();
        while (rs.next()) {
            results.add(Long.toString(rs.getLong(1)));
        }
        return results.toArray(new String[results.size()]);
    }

    /**
     * Runs on the caller's connection, so it sees that transaction's uncommitted rows; it makes no
     * existence check, so an unknown id yields an empty list, and SQL errors are wrapped in
     * RuntimeException.
     */
    private List<Long> findChildGroupIds(Connection con, Long groupId) {
        try (PreparedStatement pstmt = con.prepareStatement(
                "SELECT id FROM Groups "
                        + "JOIN subgroups ON Groups.ID = Subgroups.ChildGroup_ID "
                        + "WHERE SubGroups.ParentGroup_id = ?")) {
            pstmt.setLong(1, groupId);
            try (ResultSet rs = pstmt.executeQuery()) {
                List<Long> results = new ArrayList<Long>();
                while (rs.next()) {
                    results.add(rs.getLong(1));
                }
                return results;
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Direct parents with id, name and description; a null id throws NumberFormatException from
     * the existence check. appendGroupPath calls this once per level of the path.
     */
    public Group[] getParentGroups(Group childGroup) throws GroupNotFoundException {
        Connection con;
        try {
            con = dataSource.getConnection();
            try {
                if (!groupExistsForId(con, childGroup.getId())) {
                    throw new GroupNotFoundException(childGroup.getId());
                }
                try (PreparedStatement pstmt = con.prepareStatement(
                        "SELECT id,name,description FROM Groups  LEFT JOIN SubGroups  ON Groups.ID = SubGroups.ParentGroup_ID      WHERE SubGroups.ChildGroup_ID = ?")) {
                    pstmt.setLong(1, Long.valueOf(childGroup.getId(), identifierRadix));

                    return GroupQueries.readGroups(pstmt);
                }
            } finally {
                if (con != null) {
                    con.close();
                }
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Same result as getAllGroupsForUser: direct memberships only, found by joining Groups,
     * Group_Users and Users on the user name.
     */
    public Group[] getGroupsForUser(String username) {
        Connection con;
        try {
            con = dataSource.getConnection();
            try (PreparedStatement pstmt = con.prepareStatement(
                    "SELECT Groups.Id,Groups.Name,Description          FROM Groups JOIN Group_Users              ON Groups.Id = Group_Users.Group_Id          JOIN Users ON Group_Users.User_Id = Users.Id          WHERE Users.Name = ?")) {
                pstmt.setString(1, username);
                return GroupQueries.readGroups(pstmt);
            } finally {
                if (con != null) {
                    con.close();
                }
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A group is top level when the LEFT JOIN finds no SUBGROUPS row with it as the child, which
     * the IS NULL test selects; a group that is a child of any other group is left out, and the
     * extra parentGroup_id column is null in every returned row.
     */
    public Group[] getTopLevelGroups() {
        Connection con;
        try {
            con = dataSource.getConnection();
            try (PreparedStatement pstmt = con.prepareStatement(
                    "SELECT Groups.Id,       Groups.Name,       Groups.Description,       SubGroups.parentGroup_id FROM Groups LEFT JOIN Subgroups    ON Groups.Id = SubGroups.CHILDgroup_ID WHERE SubGroups.ParentGroup_Id IS NULL");) {
                return GroupQueries.readGroups(pstmt);
            } finally {
                if (con != null) {
                    con.close();
                }
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * True when at least one Group_Users row links this group id to a user of that exact name; the
     * id arrives as a long, so no radix applies.
     */
    private boolean isDirectUserMember(Connection con, long groupId, String username)
            throws SQLException {
        String sql =
                "SELECT 1 FROM Group_Users INNER JOIN Users "
                        + "ON Group_Users.User_id = Users.Id "
                        + "WHERE Group_Users.Group_Id = ? "
                        + "AND Users.name = ?";
        try (PreparedStatement pstmt = con.prepareStatement(sql)) {
            pstmt.setLong(1, groupId);
            pstmt.setString(2, username);

            try (ResultSet rs = pstmt.executeQuery()) {
                return rs.next();
            }
        }
    }

    /**
     * Checks the group itself, then each child subtree in turn, and stops at the first match. Each
     * level goes through the public getChildGroupIds, which opens and closes its own connection
     * while the caller's stays open, so at most two connections are in use at once.
     */
    private boolean isUserMemberOfGroupTree(Connection con, Long groupId, String username)
            throws SQLException, NumberFormatException, GroupNotFoundException {
        if (isDirectUserMember(con, groupId, username)) {
            return true;
        }

        for (String childGroupId : getChildGroupIds(groupId.toString())) {
            if (isUserMemberOfGroupTree(con, Long.valueOf(childGroupId), username)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Membership means direct membership in the group or in any group below it. A null id is
     * refused with IllegalArgumentException and an id with no Groups row throws
     * GroupNotFoundException.
     */
    public boolean isMember(String username, String groupId) throws GroupNotFoundException {
        if (groupId == null) {
            throw new IllegalArgumentException(AuthMessageBundle.BTCH_REALM_MNGR_SVC_NO_ID.format());
        }

        Connection con;
        try {
            con = dataSource.getConnection();
            try {
                if (!groupExistsForId(con, groupId)) {
                    throw new GroupNotFoundException(groupId);
                }

                try {
                    if (isUserMemberOfGroupTree(con, Long.valueOf(groupId), username)) {
                        return true;
                    }
                } catch (NumberFormatException nf) {
                    throw new GroupNotFoundException(groupId, nf);
                }

                return false;
            } finally {
                if (con != null) {
                    con.close();
                }
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Replaces all direct user members and all child links of the group with the given lists in
     * one transaction; the group's own parent links are kept.
     */
    public void modifyGroup(Group group, String[] users, Group[] referredGroups)
            throws GroupNotFoundException, UserNotFoundException {
        // con stays null until all statements are prepared and auto-commit is about to be turned
        // off, so the catch only rolls back once the transaction has begun.
        Connection con = null;

        try (Connection con2 = dataSource.getConnection();
             PreparedStatement removeUserGroup = con2
                     .prepareStatement("DELETE FROM Group_Users WHERE Group_id = ?");
             PreparedStatement removeChildGroups = con2
                     .prepareStatement("DELETE FROM SubGroups WHERE ParentGroup_id = ?");
             PreparedStatement addUserGroup = con2
                     .prepareStatement("INSERT INTO Group_Users (Group_id, User_id) VALUES (?,?)");
             PreparedStatement addChildGroup = con2
                     .prepareStatement("INSERT INTO SubGroups (ParentGroup_id, ChildGroup_id) VALUES (?,?)")) {
            con = con2;
            con.setAutoCommit(false);
            long groupId = Long.valueOf(group.getId());
            removeUserGroup.setLong(1, groupId);
            // The membership rows are deleted before the existence check; the rollback in the
            // not-found branch undoes that delete.
            removeUserGroup.executeUpdate();
            // A group id with no Groups row is treated as the group not being found.
            if (!groupExists(con, groupId)) {
                Exception cause = new Exception("Can't find it under " + group.getId());
                GroupNotFoundException excep = new GroupNotFoundException(group.getName(), cause);
                try {
                    con.rollback();
                } catch (Exception e) {
                    excep.addSuppressed(e);
                }

                throw excep;
            }

            // Only rows where this group is the parent are deleted, so the group stays attached to
            // its own parents.
            removeChildGroups.setLong(1, groupId);
            removeChildGroups.executeUpdate();
            // Neither users nor referredGroups may be null. Each user is looked up before the
            // batch is sent, so an unknown name rolls back the deletes and throws
            // UserNotFoundException before any new row goes out.
            for (String user : users) {
                Long uid = findUserId(con, user);
                if (uid == null) {
                    UserNotFoundException excep = new UserNotFoundException(user);
                    try {
                        con.rollback();
                    } catch (Exception e) {
                        excep.addSuppressed(e);
                    }

                    throw excep;
                }
                addUserGroup.setLong(1, groupId);
                addUserGroup.setLong(2, uid);
                addUserGroup.addBatch();
            }

            addUserGroup.executeBatch();

            // Child ids are taken from the Group objects as given and parsed in identifierRadix,
            // without resolving those groups first.
            for (Group subgroup : referredGroups) {
                addChildGroup.setLong(1, groupId);
                addChildGroup.setLong(2, Long.valueOf(subgroup.getId(), identifierRadix));
                addChildGroup.addBatch();
            }
            addChildGroup.executeBatch();

            con.commit();
        } catch (SQLException e) {
            RuntimeException cause = new RuntimeException(e);

            try {
                if (con != null) {
                    con.rollback();
                }
            } catch (SQLException e1) {
                e.addSuppressed(e1);
            }

            throw cause;
        }
    }

    /**
     * Replaces the user's memberships: the new rows are queued first, then the old rows are
     * deleted, then the queue is sent, so the user ends with exactly the given groups, or with
     * none when referredGroups is null.
     */
    public void modifyUserWithGroups(String username, Group[] referredGroups)
            throws UserNotFoundException, GroupNotFoundException {
        Connection con = null;
        try (Connection con2 = dataSource.getConnection();
             PreparedStatement removeGroupUser = con2
                     .prepareStatement("DELETE FROM Group_Users WHERE User_id = ?");
             PreparedStatement addGroupUser = con2
                     .prepareStatement("INSERT INTO Group_Users (Group_id, User_id) VALUES (?,?)");) {
            // The user id is looked up before auto-commit is turned off, so an unknown user throws
            // UserNotFoundException before anything changes.
            long userId = getUserId(con2, username);
            con = con2;
            con.setAutoCommit(false);
            if (referredGroups != null) {
                for (Group g : referredGroups) {
                    // Group ids are used as given without resolving the groups; a
                    // SQLIntegrityConstraintViolationException from the batch is reported as
                    // GroupNotFoundException listing all referred groups.
                    addGroupUser.setLong(1, Long.valueOf(g.getId()));
                    addGroupUser.setLong(2, userId);
                    addGroupUser.addBatch();
                }
            }
            removeGroupUser.setLong(1, userId);
            removeGroupUser.executeUpdate();
            addGroupUser.executeBatch();
            con.commit();
        } catch (SQLIntegrityConstraintViolationException e) {
            GroupNotFoundException ex = new GroupNotFoundException(Arrays.toString(referredGroups));

            try {
                con.rollback();
            } catch (SQLException e1) {
                ex.addSuppressed(e1);
            }
            throw ex;
        } catch (SQLException e) {
            RuntimeException cause = new RuntimeException(e);
            try {
                if (con != null) {
                    con.rollback();
                }
            } catch (SQLException e1) {
                cause.addSuppressed(e1);
            }
            throw cause;
        }
    }

    /**
     * Deletes each parent-child link in one batch without changing auto-commit; the groups
     * themselves remain, and a group that was not linked deletes nothing and raises no error.
     */
    public void removeChildGroupsForGroup(Group[] groups, Group parent)
            throws GroupNotFoundException, GroupNotWriteableException {
        try (Connection con2 = dataSource.getConnection();
             PreparedStatement removeGroup = con2
                     .prepareStatement("DELETE FROM SubGroups WHERE ParentGroup_Id = ? AND ChildGroup_id = ?");) {
            Long parentId = Long.valueOf(parent.getId());
            for (Group g : groups) {
                removeGroup.setLong(1, parentId);
                removeGroup.setLong(2, Long.valueOf(g.getId()));
                removeGroup.addBatch();
            }
            removeGroup.executeBatch();
        } catch (SQLException e) {
            RuntimeException cause = new RuntimeException(e);
            throw cause;
        }
    }

    /**
     * Resolves the group by id or name, then removes its links in both directions, its memberships
     * and finally its row, so no SUBGROUPS or Group_Users row is left naming the deleted group;
     * the four steps commit together.
     */
    public void removeGroup(Group group) throws GroupNotWriteableException, GroupNotFoundException {

        try (
                Connection con2 = dataSource.getConnection();
                PreparedStatement removeSubgroups = con2
                        .prepareStatement("DELETE FROM SubGroups WHERE ChildGroup_id = ? OR ParentGroup_id = ?");
                PreparedStatement removeGroupUser = con2
                        .prepareStatement("DELETE FROM Group_Users WHERE Group_id = ?");
                PreparedStatement removeGroup = con2
                        .prepareStatement("DELETE FROM Groups WHERE Id = ?");) {
            con2.setAutoCommit(false);
            Group mappedGroup = resolveGroup(con2, group);
            long groupId = Long.parseLong(mappedGroup.getId());
            removeSubgroups.setLong(1, groupId);
            removeSubgroups.setLong(2, groupId);
            removeSubgroups.executeUpdate();
            removeGroupUser.setLong(1, groupId);
            removeGroupUser.executeUpdate();
            removeGroup.setLong(1, groupId);
            removeGroup.executeUpdate();
            con2.commit();
        } catch (SQLException e) {
            RuntimeException exeption = new RuntimeException(e);
            throw exeption;
        }
    }

    /**
     * Deletes the memberships, then the password rows, then the user row, in one transaction; the
     * id is looked up inside it, and an unknown user throws UserNotFoundException before any
     * delete.
     */
    public void removeUser(String username) throws UserNotWriteableException, UserNotFoundException {
        Connection con = null;
        try (Connection con2 = dataSource.getConnection();
             PreparedStatement removeUserGroup = con2
                     .prepareStatement("DELETE FROM Group_Users WHERE User_Id = ?");
             PreparedStatement removeUserPasswords = con2
                     .prepareStatement("DELETE FROM Passwords WHERE User_Id = ?");
             PreparedStatement removeUser = con2.prepareStatement("DELETE FROM USERS WHERE id = ?");) {
            con = con2;
            con.setAutoCommit(false);
            long userId = getUserId(con2, username);
            removeUserGroup.setLong(1, userId);
            removeUserGroup.executeUpdate();
            removeUserPasswords.setLong(1, userId);
            removeUserPasswords.executeUpdate();
            removeUser.setLong(1, userId);
            removeUser.executeUpdate();
            con.commit();
        } catch (SQLException e) {
            try {
                if (con != null) {
                    con.rollback();
                }
            } catch (SQLException e1) {
                e.addSuppressed(e1);
            }

            throw new RuntimeException(e);
        }
    }

    /**
     * remove the named users from the named group.
     * Unknown users are skipped.
     *
     * @param usernames the users to remove
     * @param group the group to remove them from
     *
     * @throws GroupNotFoundException if the group does not exist
     */
    public void removeUsersFromGroup(String[] usernames, Group group)
            throws GroupNotFoundException, GroupNotWriteableException {
        // A group that cannot be resolved throws GroupNotFoundException before anything is
        // deleted.
        try (
                Connection con = dataSource.getConnection();
                PreparedStatement pstmt = con
                        .prepareStatement("DELETE FROM Group_Users WHERE User_Id = ? AND Group_id = ?");) {
            con.setAutoCommit(false);
            Group mappedGroup = resolveGroup(con, group);

            // Parameter 2 holds the group id for every row, so it is bound once before the loop;
            // only parameter 1 changes per user.
            pstmt.setLong(2, Long.valueOf(mappedGroup.getId(), identifierRadix));
            for (String n : usernames) {
                Long userId = findUserId(con, n);
                if (userId != null) {
                    pstmt.setLong(1, userId);
                    pstmt.addBatch();
                }
            }
            pstmt.executeBatch();
            con.commit();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Updates by id when the group's id is all digits, otherwise by name; zero updated rows means
     * no group matched. Auto-commit is left as the connection has it.
     */
    public void changeDescription(Group group, String description)
            throws GroupNotFoundException, GroupNotWriteableException {
        try (Connection con2 = dataSource.getConnection();
             PreparedStatement descriptionUpdate = prepareGroupStatement(
                     "UPDATE Groups SET Description = ? WHERE ", con2, group);) {
            descriptionUpdate.setString(1, description);
            int updatedRows = descriptionUpdate.executeUpdate();
            if (updatedRows == 0) {
                throw new GroupNotFoundException(group.getId());
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same id-or-name matching as changeDescription; a constraint violation on the new name
     * becomes GroupAlreadyExistsException.
     */
    public void renameGroup(Group group, String newGroupName)
            throws GroupAlreadyExistsException, GroupNotFoundException, GroupNotWriteableException {
        try (Connection con2 = dataSource.getConnection();
             PreparedStatement renameStmt = prepareGroupStatement(
                     "UPDATE Groups SET Name = ? WHERE ", con2, group);) {

            renameStmt.setString(1, newGroupName);
            int updatedRows = renameStmt.executeUpdate();
            if (updatedRows == 0) {
                throw new GroupNotFoundException(group.getId());
            }
        } catch (SQLIntegrityConstraintViolationException e) {
            throw new GroupAlreadyExistsException(newGroupName, e);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * prepares a statement that selects the group by its numeric id if it has one,
     * otherwise by its name; the group is bound to the second parameter
     */
    private PreparedStatement prepareGroupStatement(String sqlPrefix, Connection con, Group group)
            throws SQLException {
        // The prefix ends in WHERE, so for id "12" and the description prefix the SQL is "UPDATE
        // Groups SET Description = ? WHERE id= ?", with parameter 1 left for the caller to bind.
        // An empty id counts as digits and fails in parseLong with NumberFormatException; the
        // caller closes the returned statement.
        final String idColumn = "id";
        final String nameColumn = "name";
        boolean useId = group.getId() != null && isDigits(group.getId());

        PreparedStatement pstmt = con.prepareStatement(
                sqlPrefix + (useId ? idColumn : nameColumn) + "= ?");
        if (useId) {
            pstmt.setLong(2, Long.parseLong(group.getId(), identifierRadix));
        } else {
            pstmt.setString(2, group.getName());
        }
        return pstmt;
    }

    /**
     * Matches the old name exactly; zero rows means no such user, and a constraint violation
     * becomes UserAlreadyExistsException.
     */
    public void renameUser(String srcUser, String destUser)
            throws UserAlreadyExistsException, UserNotFoundException, UserNotWriteableException {
        try (Connection con2 = dataSource.getConnection();
             PreparedStatement pstmt = con2.prepareStatement("UPDATE Users SET name = ? WHERE name = ?");) {
            pstmt.setString(1, destUser);
            pstmt.setString(2, srcUser);
            int updated = pstmt.executeUpdate();
            if (updated == 0) {
                throw new UserNotFoundException(srcUser);
            }
        } catch (SQLIntegrityConstraintViolationException e) {
            throw new UserAlreadyExistsException(destUser, e);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A null or empty pattern matches every group, and each * becomes the SQL % wildcard, so
     * "adm*" becomes "adm%"; other LIKE wildcards such as _ pass through unchanged.
     */
    public Group[] searchGroups(String nameMatch, int maxResults) {
        try (Connection con2 = dataSource.getConnection()) {
            if (nameMatch == null || nameMatch.length() == 0) {
                nameMatch = "%";
            }
            nameMatch = nameMatch.replace('*', '%');

            try (PreparedStatement pstmt = con2
                    .prepareStatement("SELECT id,name,description FROM Groups WHERE name LIKE ? FOR READ ONLY");) {
                pstmt.setString(1, nameMatch);
                // A positive limit caps the query at one row more than asked, so maxResults 50 can
                // return 51 groups; zero or a negative limit sets no cap.
                if (maxResults > 0) {
                    pstmt.setMaxRows(maxResults + 1);
                }
                return GroupQueries.readGroups(pstmt);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same pattern and limit handling as searchGroups, returning user names only.
     */
    public String[] searchUsers(String nameMatch, int maxResults) {
        try (Connection con2 = dataSource.getConnection()) {
            if (nameMatch == null || nameMatch.length() == 0) {
                nameMatch = "%";
            }
            nameMatch = nameMatch.replace('*', '%');

            try (PreparedStatement pstmt = con2
                    .prepareStatement("SELECT Name FROM Users WHERE Name LIKE ? FOR FETCH ONLY");) {
                pstmt.setString(1, nameMatch);
                if (maxResults > 0) {
                    pstmt.setMaxRows(maxResults + 1);
                }
                List<String> ids = queryNames(pstmt);
                return ids.toArray(new String[ids.size()]);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Executes the statement and collects column 1 of every row in order; it is static because it
     * uses no instance state.
     */
    static List<String> queryNames(PreparedStatement pstmt) throws SQLException {
        try (ResultSet rs = pstmt.executeQuery()) {
            List<String> ids = new ArrayList<String>();
            while (rs.next()) {
                ids.add(rs.getString(1));
            }
            return ids;
        }
    }

    /**
     * Each name is looked up before the batch is sent, so an unknown user throws
     * UserNotFoundException before any row is inserted; auto-commit is left unchanged here.
     */
    public void addUsersToGroup(Group group, String[] users)
            throws GroupNotFoundException, GroupNotWriteableException, UserNotFoundException {
        try (Connection con = dataSource.getConnection();
             PreparedStatement pstmt = con
                     .prepareStatement("INSERT INTO Group_Users (User_id, Group_id) VALUES (?,?)");) {
            Group g = this.resolveGroup(con, group);

            pstmt.setLong(2, Long.valueOf(g.getId(), identifierRadix));
            for (String user : users) {
                pstmt.setLong(1, getUserId(con, user));
                pstmt.addBatch();
            }
            pstmt.executeBatch();

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Replaces the direct members of the group with post_users in one transaction; the group id is
     * bound once as parameter 1 for every inserted row.
     */
    public void modifyGroupWithUsers(Group group, String[] post_users)
            throws GroupNotWriteableException, GroupNotFoundException, UserNotFoundException {
        try (Connection con = dataSource.getConnection();
             PreparedStatement removeGroupUser = con
                     .prepareStatement("DELETE FROM Group_Users WHERE Group_id = ?");
             PreparedStatement addGroupUser = con
                     .prepareStatement("INSERT INTO Group_Users (Group_id, User_id) VALUES (?,?)");) {
            con.setAutoCommit(false);
            Group mappedGroup = resolveGroup(con, group);
            long groupId = Long.parseLong(mappedGroup.getId());

            removeGroupUser.setLong(1, groupId);
            removeGroupUser.executeUpdate();
            addGroupUser.setLong(1, groupId);
            for (String user : post_users) {
                long userId;
                try {
                    // An unknown user rolls back the delete above before the exception is
                    // rethrown.
                    userId = getUserId(con, user);
                } catch (UserNotFoundException e) {
                    try {
                        con.rollback();
                    } catch (SQLException e1) {
                        e.addSuppressed(e1);
                    }
                    throw e;
                }
                addGroupUser.setLong(2, userId);
                addGroupUser.addBatch();
            }
            addGroupUser.executeBatch();
            con.commit();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * This hint and the next two return true for any argument.
     */
    public boolean isGetAllMemberUsersEfficient(String groupId) {
        return true;
    }

    public boolean isGetGroupsForUserEfficient(String username) {
        return true;
    }

    public boolean isGetMemberUsersEfficient(String groupId) {
        return true;
    }

    /**
     * Throwing form of findUserId, for callers that need the user to exist.
     */
    private long getUserId(Connection con, String user) throws UserNotFoundException, SQLException {
        Long uid = GroupQueries.findUserId(con, user);
        if (uid == null) {
            throw new UserNotFoundException(user);
        }
        return uid;
    }

    /**
     * Returns null for an unknown name.
     */
    private Long findUserId(Connection con, String user) throws SQLException {
        return GroupQueries.findUserId(con, user);
    }

    /**
     * True when every character is 0 through 9; the empty string has no characters and so returns
     * true, "-5" returns false, and null throws NullPointerException.
     */
    private static boolean isDigits(String name) {
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (ch > '9' || ch < '0') {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks up by id when the id is non-null and all digits, otherwise by name, and returns the
     * stored group. Example: id "7" reads row 7 whatever the name says; id null with name "ops"
     * reads by name. Not found throws GroupNotFoundException carrying the name.
     */
    private Group resolveGroup(Connection con, Group g) throws GroupNotFoundException, SQLException {
        final Group group;
        if (g.getId() != null && isDigits(g.getId())) {
            group = getGroupById(con, g.getId());
        } else {
            // use the name
            group = GroupQueries.findByName(con, g.getName());
        }

        if (group == null) {
            throw new GroupNotFoundException(g.getName());
        }
        return group;
    }

    /**
     * Parses the id in identifierRadix; a null or malformed id throws NumberFormatException.
     */
    private Group getGroupById(Connection con, String id) throws SQLException {
        return GroupQueries.findById(con, Long.valueOf(id, identifierRadix));
    }

    /**
     * Same parsing as getGroupById; a NumberFormatException reaches the caller unchanged.
     */
    private boolean groupExistsForId(Connection con, String id)
            throws NumberFormatException, SQLException {
        Long tid = Long.valueOf(id, identifierRadix);

        return groupExists(con, tid);
    }

    /**
     * A group exists when findById returns a group for the id.
     */
    private boolean groupExists(Connection con, Long tid) throws SQLException {
        Group g = GroupQueries.findById(con, tid);
        if (g == null) {
            return false;
        }

        return true;
    }

    /**
     * Read on each call from the caller's connection; nothing is cached on this instance.
     */
    private HashedPasswordPolicy2 loadPolicy(Connection con) throws SQLException {
        return DatabasePasswordPolicy.loadPasswordPolicy(con);
    }

    /**
     * A null history means no user of that name, which becomes UserNotFoundException.
     */
    private DatabasePasswordHistory loadPasswordHistory(Connection con, String username)
            throws UserNotFoundException, SQLException {
        DatabasePasswordHistory history = DatabasePasswordHistory.getPasswordHistory(con, username);
        if (history == null) {
            throw new UserNotFoundException(username);
        }
        return history;
    }


    /**
     * Writes one Realm element holding each user once, with a HashedPassword element per stored
     * password, followed by the group tree written by RealmUtil. Users are gathered only through
     * top-level groups and their subgroups, so a user with no group membership does not appear.
     */
    public void exportUsersGroups(OutputStream export) {
        try {
            // getOptions refreshes both values from the stored policy; they go on the Realm
            // element, where importUsersGroups compares them with its own database.
            Map<String,String> options = getOptions();
            String repetitionCount = options.get(BatchMatrixRealmManagerService.REPETITION_COUNT);
            String hashAlg = options.get(BatchMatrixRealmManagerService.HASH_ALOGIRTHM);

            XMLOutputFactory xof = XMLOutputFactory.newInstance();
            XMLEventWriter writer = xof.createXMLEventWriter(export);
            XMLEventFactory eventFactory = XMLEventFactory.newInstance();

            // set up root realm element
            Namespace xsiNs = eventFactory
                    .createNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
            Namespace realmNs = eventFactory
                    .createNamespace("", "http://xsd.tns.tibco.com/trinity/realm/2009");

            List<Namespace> namespaces = new ArrayList<Namespace>();
            namespaces.add(xsiNs);
            namespaces.add(realmNs);
            List<Attribute> attributes = new ArrayList<Attribute>();
            Attribute schemaLoc = eventFactory.createAttribute("xsi:schemaLocation",
                    "http://xsd.tns.tibco.com/trinity/realm/2009 users_groups.xsd");
            Attribute hashAlgAttr = eventFactory.createAttribute(HASH_ALOGIRTHM, hashAlg);
            Attribute repetitionAttr = eventFactory
                    .createAttribute(REPETITION_COUNT, repetitionCount);
            attributes.add(schemaLoc);
            attributes.add(hashAlgAttr);
            attributes.add(repetitionAttr);

            // Both namespaces are declared on the root element, so the child elements below are
            // written without namespace declarations of their own.
            writer.add(eventFactory.createStartElement("", REALM_NAMESPACE, "Realm",
                    attributes.iterator(), namespaces.iterator()));

            // Names already written are kept in this list, so a user found under several top-level
            // groups is written once.
            List<String> exportedUsers = new ArrayList<String>();
            for (Group tg : getTopLevelGroups()) {
                for (User su : getAllMemberUsersDetailed(tg.getId())) {
                    if (exportedUsers.contains(su.getUsername())) {
                        continue;
                    }

                    attributes = new ArrayList<Attribute>();
                    attributes.add(eventFactory.createAttribute("name", su.getUsername()));
                    writer.add(eventFactory.createStartElement("", REALM_NAMESPACE, "User",
                            attributes.iterator(), null));

                    for (ExportedPassword ep : su.getPasswordHistory().getHistory()) {
                        attributes = new ArrayList<Attribute>();
                        // The cast holds because getAllMemberUsersDetailed fills each history only
                        // with ExportedHashedPassword objects.
                        ExportedHashedPassword he = (ExportedHashedPassword) ep;
                        // The salt goes in an attribute and the hash in the element text, both
                        // Base64 encoded; importUsersGroups decodes the same layout.
                        attributes.add(eventFactory.createAttribute("salt",
                                Base64.encode(he.getSalt())));
                        writer.add(eventFactory.createStartElement("", REALM_NAMESPACE,
                                "HashedPassword", attributes.iterator(), null));
                        writer.add(eventFactory.createCharacters(Base64.encode(he.getHashedValue())));
                        writer.add(eventFactory.createEndElement("", REALM_NAMESPACE, "HashedPassword"));
                        writer.add(eventFactory.createIgnorableSpace(LINE_SEPARATOR));
                    }

                    writer.add(eventFactory.createEndElement("", REALM_NAMESPACE, "User"));
                    writer.add(eventFactory.createIgnorableSpace(LINE_SEPARATOR));

                    exportedUsers.add(su.getUsername());
                }
            }
            // The group section follows all users, so when the file is read back in order the
            // users exist before the groups add them as members.
            RealmUtil.writeGroups(getTopLevelGroups(), writer, this, XMLEventFactory.newInstance());
            // close the document
            writer.add(eventFactory.createEndDocument());
            writer.close();
        } catch (Exception e) {
            // Any failure, checked or not, is wrapped in RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * Every member user of the group and its subgroups, with the stored password history, current
     * password first.
     */
    public User[] getAllMemberUsersDetailed(String groupId) throws GroupNotFoundException {
        // Member names come from getAllMemberUsers on its own connection; the histories are then
        // read on a second one.
        String[] names = getAllMemberUsers(groupId);
        try (Connection con = dataSource.getConnection()) {
            User[] users = new User[names.length];
            for (int i = 0; i < names.length; i++) {
                users[i] = new User();
                users[i].setUsername(names[i]);
                // A member removed between the two reads makes loadPasswordHistory throw
                // UserNotFoundException, which is wrapped in RuntimeException below.
                for (Object p : loadPasswordHistory(con, names[i]).getHistory()) {
                    ExportedHashedPassword ep = new ExportedHashedPassword();
                    ep.setSalt(((HashedPassword) p).getSalt());
                    ep.setHashedValue(((HashedPassword) p).getHashedValue());
                    users[i].getPasswordHistory().getHistory().add(ep);
                }
            }
            return users;
        } catch (SQLException | UserNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates the user with the exported hashes as its password history, in one transaction with
     * its memberships.
     */
    public void importUserWithHistory(String username, ExportedPasswordHistory pwdHistory,
                                      Group[] referredGroups) throws UserAlreadyExistsException, GroupNotFoundException {
        // Rebuilds stored hashes from the exported salt and hash without rehashing, keeping the
        // list order; every entry must be an ExportedHashedPassword or the cast throws
        // ClassCastException.
        List<HashedPassword> passwords = new ArrayList<HashedPassword>();
        for (ExportedPassword ep : pwdHistory.getHistory()) {
            ExportedHashedPassword he = (ExportedHashedPassword) ep;
            passwords.add(((DatabasePasswordEnforcementMgr) passwordEnforcementMgr)
                    .buildNewHashedPassword(he.getHashedValue(), he.getSalt()));
        }
        DatabasePasswordHistory history = new DatabasePasswordHistory();
        history.setHistory(passwords);
        try (Connection con = dataSource.getConnection()) {
            con.setAutoCommit(false);
            try {
                insertUser(con, username, history, referredGroups);
                con.commit();
            } catch (SQLException | GroupNotFoundException | RuntimeException e) {
                // Rolls back before try-with-resources closes the connection, then passes the
                // original exception on to the outer catches.
                con.rollback();
                throw e;
            }
        } catch (SQLIntegrityConstraintViolationException e) {
            // A constraint violation while inserting, such as a duplicate user name, becomes
            // UserAlreadyExistsException.
            throw new UserAlreadyExistsException(username, e);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Overwrites the hash algorithm and repetition count in the shared Options map with the values
     * of the policy stored in the database and returns that same map, so every call rereads the
     * policy and callers see the instance's own options.
     */
    public Map<String,String> getOptions() {
            try (Connection con = getSessionFactory().getConnection()) {
                DatabasePasswordPolicy p = (DatabasePasswordPolicy) loadPolicy(con);
                Options.put(HASH_ALOGIRTHM, p.getHashAlgorithm());
                Options.put(REPETITION_COUNT, "" + p.getIterationCount());
                return Options;
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }

    }

    /**
     * Reads the document in one pass: the Realm element's hash settings are checked against the
     * database policy, each User element is imported with its hash history, and each outer Group
     * element is handed to importGroup, which consumes its whole subtree. A user that cannot be
     * created is logged and skipped; any other failure ends the import with a RuntimeException,
     * and entries already imported stay committed.
     */
    public void importUsersGroups(InputStream importFile) {
        // Set up the XML input factory without DTDs or external entities
        XMLInputFactory inputFactory = XMLInputFactory.newInstance();
        inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        XMLStreamReader reader = null;
        Integer event;

        try {
            reader = inputFactory.createXMLStreamReader(importFile);
            Map<String,String> options = getOptions();
            String repetitionCount = options.get(BatchMatrixRealmManagerService.REPETITION_COUNT);
            String hashAlg = options.get(BatchMatrixRealmManagerService.HASH_ALOGIRTHM);
            String username;

            while (reader.hasNext()) {
                event = reader.next();

                if (event.equals(XMLStreamConstants.START_ELEMENT) && reader.getName()
                        .getLocalPart().equals("Realm")) {
                    String xhashAlg = reader.getAttributeValue("", HASH_ALOGIRTHM);
                    String xrepetitionCount = reader.getAttributeValue("", REPETITION_COUNT);
                    // The check runs only when the database supplies both values; a Realm element
                    // that lacks either attribute fails it too, because equals against null is
                    // false.
                    if (repetitionCount != null && hashAlg != null) {
                        if (!repetitionCount.equals(xrepetitionCount)
                                || !hashAlg.equals(xhashAlg)) {
                            throw new RuntimeException(
                                    AuthMessageBundle.BTCH_REALM_MNGR_SVC_MISSPEC_HASH_REP_CNT.format());
                        }
                    }
                } else if (event.equals(XMLStreamConstants.START_ELEMENT) && reader.getName()
                        .getLocalPart().equals("User")) {
                    // The inner loop consumes everything up to the end tag of this User, so the
                    // outer loop resumes after it.
                    username = reader.getAttributeValue("", "name");
                    ExportedPasswordHistory exportedHistory = new ExportedPasswordHistory();
                    List<ExportedPassword> expPasswords = new ArrayList<ExportedPassword>();

                    ExportedHashedPassword pswd = null;
                    while (reader.hasNext()) {
                        event = reader.next();

                        if (event.equals(XMLStreamConstants.START_ELEMENT) && reader.getName()
                                .getLocalPart().equals("HashedPassword")) {
                            pswd = new ExportedHashedPassword();
                            String salt = reader.getAttributeValue("", "salt");

                            event = reader.next();
                            // event is either EndElement or Characters
                            String value = reader.getText();

                            // Both values are decoded from Base64 back to the bytes written by
                            // exportUsersGroups.
                            pswd.setSalt(Base64.decode(salt));
                            pswd.setHashedValue(Base64.decode(value));
                            expPasswords.add(pswd);
                        } else if (event.equals(XMLStreamConstants.END_ELEMENT) && reader.getName()
                                .getLocalPart()
                                .equals("User")) {
                            break;
                        }
                    }
                    exportedHistory.setHistory(expPasswords);
                    try {
                        // No groups are passed; memberships are restored later from the Group
                        // elements.
                        importUserWithHistory(username, exportedHistory, null);
                    } catch (UserAlreadyExistsException e) {
                        // the user already exists; continue with the next entry
                        logger.debug(AuthMessageBundle.BTCH_REALM_MNGR_SVC_NO_IMPORTED.format(username, e), e);
                    } catch (Exception e) {
                        // Any other failure for this user is logged at debug level and the import
                        // carries on with the next element.
                        logger.debug(AuthMessageBundle.BTCH_REALM_MNGR_SVC_NO_IMPORTED.format(username, e), e);
                    }
                } else if (event.equals(XMLStreamConstants.START_ELEMENT) && reader.getName()
                        .getLocalPart().equals("Group")) {
                    // Only outer Group elements reach here; nested ones are consumed by
                    // importGroup's own loop.
                    importGroup(reader, event, (Group) null);
                }

            }

        } catch (Exception e) {
            throw new RuntimeException(
                    AuthMessageBundle.BTCH_REALM_MNGR_SVC_IMPORT_FAIL.format(e), e);
        }
    }

    /**
     * Sets the Users.Excluded flag for the named user in its own transaction; zero updated rows
     * means no such user, which is rolled back and reported as UserNotFoundException.
     */
    public void excludeUserFromLockouts(String username, boolean excluded)
            throws UserNotFoundException {
        try (Connection con = dataSource.getConnection()) {
            con.setAutoCommit(false);
            try (PreparedStatement pstmt = con.prepareStatement("UPDATE Users SET Excluded = ? WHERE name = ?")) {
                pstmt.setBoolean(1, excluded);
                pstmt.setString(2, username);
                int updated = pstmt.executeUpdate();
                if (updated == 0) {
                    con.rollback();
                    throw new UserNotFoundException(username);
                }
                con.commit();
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates the group under parentGroup, then reads up to its matching end tag: nested Group
     * elements recurse with this group as parent, and Member texts are collected and added as
     * users after the loop. A group that already exists is referred to by name, so its members and
     * subgroups are still added.
     */
    private void importGroup(XMLStreamReader reader, Integer event, Group parentGroup)
            throws Exception {
        if (event.equals(XMLStreamConstants.START_ELEMENT) && reader.getName().getLocalPart()
                .equals("Group")) {
            String name = reader.getAttributeValue("", "name");
            String description = reader.getAttributeValue("", "description");

            Group newGroup = null;
            String member;
            List<String> users = new ArrayList<String>();

            // A fresh Group exists before createGroup, so the duplicate branch has an object to
            // set the name on while the id stays null.
            newGroup = new Group();
            try {
                // A duplicate name is reported as GroupAlreadyExistsException; any other failure
                // propagates and ends the whole import.
                newGroup = createGroup(name, description, parentGroup, null);
            } catch (GroupAlreadyExistsException e) {
                // refer to the existing group by its name
                logger.debug(AuthMessageBundle.BTCH_REALM_MNGR_SVC_CANT_CREATE_GROUP.format(name, e), e);
                newGroup.setName(name);
            }

            while (reader.hasNext()) {
                event = reader.next();
                // Every element named Group must be processed as subgroup
                if (event.equals(XMLStreamConstants.START_ELEMENT) && reader.getName()
                        .getLocalPart().equals("Group")) {
                    // The recursive call reads through the child's end tag; since event still
                    // holds this start event, the checks below do not take the child's end tag for
                    // this group's own.
                    importGroup(reader, event, newGroup);
                }

                if (event.equals(XMLStreamConstants.START_ELEMENT) && reader.getName()
                        .getLocalPart().equals("Member")) {
                    // The event right after the Member start tag is read as text and taken as the
                    // user name.
                    event = reader.next();
                    member = reader.getText();
                    users.add(member);
                } else if (event.equals(XMLStreamConstants.END_ELEMENT) && reader.getName()
                        .getLocalPart()
                        .equals("Group")) {
                    break;
                }
            }
            // Each user is added in its own call, so an unknown user is logged and skipped without
            // blocking the others.
            for (String user : users) {
                try {
                    // add the collected member to the group
                    addUsersToGroup(newGroup, new String[] {user});
                } catch (Exception e) {
                    // skip invalid users
                    logger.debug(AuthMessageBundle.BTCH_REALM_MNGR_SVC_CANT_ADD_USER.format(parentGroup, e));
                }
            }
        }
    }
}
