/*
 * Adapts a DBRealmProvider to the connector's managed-connection contract. The constructor builds
 * one provider from the DB configuration and the option map. getConnection hands out
 * RealmDatabaseConnection handles bound to this instance, and each RealmDatabase method forwards
 * its call unchanged to that provider. The provider is the only state, and every handle this
 * instance creates reaches that same provider through it. Identity comes from the provider too:
 * equals, hashCode and toString all delegate to it, so two managed connections built over equal
 * providers compare equal.
 */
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
import com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase;
import com.tibco.trinity.realm.core.provider.jdbc.RealmDatabaseConnection;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnection;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.security.auth.Subject;
import javax.xml.stream.XMLStreamException;

/**
 * The Class ConnectorManagedConnectionImpl.
 */
public class ConnectorManagedConnectionImpl extends ConnectorManagedConnection implements RealmDatabase
{
    /**
     * Instantiates a new connector managed connection impl.
     * 
     * @param configuration configuration
     * @param map map
     */
    public ConnectorManagedConnectionImpl ( DBConfiguration configuration,
                                            Map< String, ? > map )
    {
        // The option map goes to the base class first, as Java requires of a super call, and the
        // same map is then handed to the provider, so both see identical options.
        super(map);
        // Any exception from building the provider, checked or not, is caught here, so the final
        // field is assigned only when construction succeeds and a failed build returns no instance
        // at all.
        try
        {
            // The factory's createManagedConnection passes its own DBConfiguration field here
            // along with the options it resolved, so every managed connection from one factory
            // reads the same configuration object.
            realmProvider = new DBRealmProvider( configuration, map);
        }
        catch (Exception ex)
        {
            // Wrapping in RuntimeException lets this constructor declare no exceptions, which the
            // factory's createManagedConnection needs because it declares none either; the message
            // is the cause's toString and the cause is kept for its stack trace.
            throw new RuntimeException(ex.toString(), ex);
        }
    }
    
    /** The realm provider. */
    private final DBRealmProvider realmProvider;
    
    /** 
     * {@inheritDoc}
     * 
     * @see javax.resource.spi.ManagedConnection#getConnection(javax.security.auth.Subject, javax.resource.spi.ConnectionRequestInfo)
     */
    @Override
    public RealmDatabaseConnection getConnection(Subject subject, ConnectionRequestInfo cInfo) throws ResourceException
    {
        // A new handle is made on every call, even for the same subject and request info, and it
        // holds a reference back to this managed connection rather than to the provider; subject
        // and cInfo are not used.
        RealmDatabaseConnection conn = new RealmDatabaseConnection(this);
        // The handle is passed to the inherited addConnection before it is returned, so the base
        // class receives every handle created here.
        addConnection(conn);
        return conn;
    }
 
	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#addUsersToGroup(com.tibco.atlas.auth.realm.Group, java.lang.String[])
	 */
	public void addUsersToGroup(Group group, String[] userNames) throws GroupNotFoundException, GroupNotWriteableException, UserNotFoundException
	{
		// Like the other RealmDatabase methods below, this adds no checks or translation:
		// arguments reach the provider as given, and its checked exceptions, such as
		// GroupNotFoundException or UserNotFoundException, propagate to the caller unchanged.
		realmProvider.addUsersToGroup(group, userNames);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#changeDescription(com.tibco.atlas.auth.realm.Group, java.lang.String)
	 */
	public void changeDescription(Group group, String description) throws GroupNotFoundException, GroupNotWriteableException
	{
		realmProvider.changeDescription(group, description);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#changePassword(java.lang.String, char[], char[])
	 */
	public void changePassword(String userName, char[] oldPassword, char[] newPassword) throws InvalidPasswordException, UserNotFoundException, UserNotWriteableException
	{
		// The old and new password arrays are passed as the same array objects; this class neither
		// copies nor clears them, so any wiping is left to the provider or the caller.
		realmProvider.changePassword(userName, oldPassword, newPassword);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#createGroup(java.lang.String, java.lang.String,
	 * com.tibco.atlas.auth.realm.Group, com.tibco.atlas.auth.realm.Group[])
	 */
	public Group createGroup(String name, String description, Group parent, Group[] users) throws GroupNotFoundException, GroupAlreadyExistsException, GroupNotWriteableException
	{
		// The parameter named users is a Group array passed in fourth position;
		// createGroupWithUsers below takes user names as a String array in third position instead,
		// with child groups last.
		return realmProvider.createGroup(name, description, parent, users);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#createGroupWithUsers(java.lang.String, java.lang.String,
	 * java.lang.String[], com.tibco.atlas.auth.realm.Group, com.tibco.atlas.auth.realm.Group[])
	 */
	public Group createGroupWithUsers(String name, String description, String[] users, Group parent, Group[] childGroups) throws GroupNotFoundException, GroupAlreadyExistsException, GroupNotWriteableException, UserNotFoundException
	{
		return realmProvider.createGroupWithUsers(name, description, users, parent, childGroups);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#createTopLevelGroup(java.lang.String, java.lang.String, com.tibco.atlas.auth.realm.Group[])
	 */
	public Group createTopLevelGroup(String name, String description, Group[] users) throws GroupNotFoundException, GroupAlreadyExistsException, GroupNotWriteableException, UserNotFoundException
	{
		// Unlike createGroup there is no parent argument, and this signature also declares
		// UserNotFoundException, which createGroup does not.
		return realmProvider.createTopLevelGroup(name, description, users);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#createTopLevelGroupWithUsers(java.lang.String, java.lang.String, java.lang.String[], com.tibco.atlas.auth.realm.Group[])
	 */
	public Group createTopLevelGroupWithUsers(String name, String description, String[] users, Group[] groups) throws GroupNotFoundException, GroupAlreadyExistsException, GroupNotWriteableException, UserNotFoundException
	{
		return realmProvider.createTopLevelGroupWithUsers(name, description, users, groups);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#createUser(java.lang.String, char[])
	 */
	public void createUser(String userName, char[] password) throws InvalidPasswordException, UserNotWriteableException, UserAlreadyExistsException
	{
		// No groups are taken here; createUserWithGroups below passes the user, password and
		// groups to the provider in a single call.
		realmProvider.createUser(userName, password);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#createUserWithGroups(java.lang.String, char[], com.tibco.atlas.auth.realm.Group[])
	 */
	public void createUserWithGroups(String userName, char[] password, Group[] groups) throws InvalidPasswordException, UserAlreadyExistsException, GroupNotWriteableException, GroupNotFoundException, UserNotWriteableException
	{
		realmProvider.createUserWithGroups(userName, password, groups);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj)
	{
		// A peer managed connection is compared by its provider, so two instances wrapping equal
		// providers are equal even if they are distinct objects.
		if (obj instanceof ConnectorManagedConnectionImpl)
		{
			return realmProvider.equals(((ConnectorManagedConnectionImpl) obj).realmProvider);
		}
		// Any other object, including null or a bare DBRealmProvider, goes straight to the
		// provider's equals, so the answer is whatever that method gives; for example, comparing
		// this instance with its own provider returns provider.equals(provider).
		return realmProvider.equals(obj);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#getAllGroupsForUser(java.lang.String)
	 */
	public Group[] getAllGroupsForUser(String userName)
	{
		return realmProvider.getAllGroupsForUser(userName);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#getAllMemberUsers(java.lang.String)
	 */
	public String[] getAllMemberUsers(String group) throws GroupNotFoundException
	{
		return realmProvider.getAllMemberUsers( group);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#getChildGroupIds(java.lang.String)
	 */
	public String[] getChildGroupIds(String group) throws GroupNotFoundException
	{
		return realmProvider.getChildGroupIds( group);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#getChildGroups(com.tibco.atlas.auth.realm.Group)
	 */
	public Group[] getChildGroups(Group group) throws GroupNotFoundException
	{
		return realmProvider.getChildGroups( group);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#getFullPath(com.tibco.atlas.auth.realm.Group, java.lang.String)
	 */
	public String getFullPath(Group group, String path) throws GroupNotFoundException
	{
		return realmProvider.getFullPath( group, path);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#getGroupsByIds(java.lang.String[])
	 */
	public Group[] getGroupsByIds(String[] groups)
	{
		// The id array is passed whole; no null or empty check happens here, so a null or empty
		// array gets whatever the provider returns for it.
		return realmProvider.getGroupsByIds( groups);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#getGroupsForUser(java.lang.String)
	 */
	public Group[] getGroupsForUser(String users)
	{
		// The parameter named users holds a single user name string and is forwarded as is.
		return realmProvider.getGroupsForUser( users);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#getMemberUsers(java.lang.String)
	 */
	public String[] getMemberUsers(String group) throws GroupNotFoundException
	{
		return realmProvider.getMemberUsers( group);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#getParentGroupIds(java.lang.String)
	 */
	public String[] getParentGroupIds(String group) throws GroupNotFoundException
	{
		return realmProvider.getParentGroupIds( group);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#getParentGroups(com.tibco.atlas.auth.realm.Group)
	 */
	public Group[] getParentGroups(Group group) throws GroupNotFoundException
	{
		return realmProvider.getParentGroups( group);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#getTopLevelGroups()
	 */
	public Group[] getTopLevelGroups()
	{
		return realmProvider.getTopLevelGroups();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode()
	{
		// Hashing uses the same provider that equals compares, so instances that equals treats as
		// equal also share a hash code, provided the provider keeps its own equals and hashCode
		// consistent.
		return realmProvider.hashCode();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#isDeleteableGroup(com.tibco.atlas.auth.realm.Group)
	 */
	public boolean isDeleteableGroup(Group groupId)
	{
		// The parameter named groupId is a Group object, not an id string, and goes to the
		// provider unchanged.
		return realmProvider.isDeleteableGroup( groupId);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#isDeleteableUser(java.lang.String)
	 */
	public boolean isDeleteableUser(String userName)
	{
		return realmProvider.isDeleteableUser( userName);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#isGetAllMemberUsersEfficient(java.lang.String)
	 */
	public boolean isGetAllMemberUsersEfficient(String name)
	{
		// None of the three efficiency queries is cached here; each call reaches the provider
		// again with the given name.
		return realmProvider.isGetAllMemberUsersEfficient( name);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#isGetGroupsForUserEfficient(java.lang.String)
	 */
	public boolean isGetGroupsForUserEfficient(String name)
	{
		return realmProvider.isGetGroupsForUserEfficient( name);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#isGetMemberUsersEfficient(java.lang.String)
	 */
	public boolean isGetMemberUsersEfficient(String name)
	{
		return realmProvider.isGetMemberUsersEfficient( name);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#isMember(java.lang.String, java.lang.String)
	 */
	public boolean isMember(String userName, String groupName) throws GroupNotFoundException
	{
		return realmProvider.isMember( userName, groupName);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#isWriteableGroup(com.tibco.atlas.auth.realm.Group)
	 */
	public boolean isWriteableGroup(Group name)
	{
		// The parameter named name is a Group object, forwarded unchanged.
		return realmProvider.isWriteableGroup( name);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#isWriteableUser(java.lang.String)
	 */
	public boolean isWriteableUser(String userName)
	{
		return realmProvider.isWriteableUser( userName);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#modifyGroup(com.tibco.atlas.auth.realm.Group, java.lang.String[], com.tibco.atlas.auth.realm.Group[])
	 */
	public void modifyGroup(Group group, String[] userNames, Group[] ultimateChildGroups) throws GroupNotWriteableException, GroupNotFoundException, UserNotFoundException
	{
		// The user names and ultimateChildGroups are forwarded together in one call;
		// modifyGroupWithUsers below passes only user names.
		realmProvider.modifyGroup( group, userNames, ultimateChildGroups);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#modifyGroupWithUsers(com.tibco.atlas.auth.realm.Group, java.lang.String[])
	 */
	public void modifyGroupWithUsers(Group group, String[] userNames) throws GroupNotWriteableException, GroupNotFoundException, UserNotFoundException
	{
		realmProvider.modifyGroupWithUsers(group, userNames);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#modifyUserWithGroups(java.lang.String, com.tibco.atlas.auth.realm.Group[])
	 */
	public void modifyUserWithGroups(String userName, Group[] groups) throws UserNotFoundException, UserNotWriteableException, GroupNotFoundException, GroupNotWriteableException
	{
		realmProvider.modifyUserWithGroups( userName, groups);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#moveGroup(com.tibco.atlas.auth.realm.Group, com.tibco.atlas.auth.realm.Group,
	 * com.tibco.atlas.auth.realm.Group)
	 */
	public void moveGroup(Group group, Group oldParent, Group newParent) throws GroupNotFoundException, GroupNotWriteableException
	{
		// Arguments keep the order group, old parent, new parent, matching the provider's method
		// one for one.
		realmProvider.moveGroup(group, oldParent, newParent);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#removeChildGroupsForGroup(com.tibco.atlas.auth.realm.Group[], com.tibco.atlas.auth.realm.Group)
	 */
	public void removeChildGroupsForGroup(Group[] groups, Group parent) throws GroupNotFoundException, GroupNotWriteableException
	{
		// As in removeUsersFromGroup, the array comes first and the group second, the reverse of
		// the group-first order used by addUsersToGroup.
		realmProvider.removeChildGroupsForGroup( groups, parent);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#removeGroup(com.tibco.atlas.auth.realm.Group)
	 */
	public void removeGroup(Group group) throws GroupNotWriteableException, GroupNotFoundException
	{
		realmProvider.removeGroup( group);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#removeUser(java.lang.String)
	 */
	public void removeUser(String userName) throws UserNotWriteableException, UserNotFoundException
	{
		realmProvider.removeUser( userName);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#removeUsersFromGroup(java.lang.String[], com.tibco.atlas.auth.realm.Group)
	 */
	public void removeUsersFromGroup(String[] userNames, Group group) throws GroupNotFoundException, GroupNotWriteableException
	{
		realmProvider.removeUsersFromGroup( userNames, group);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#renameGroup(com.tibco.atlas.auth.realm.Group, java.lang.String)
	 */
	public void renameGroup(Group groupName, String newName) throws GroupAlreadyExistsException, GroupNotFoundException, GroupNotWriteableException
	{
		// The parameter named groupName is a Group object; only newName is a string.
		realmProvider.renameGroup( groupName, newName);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#renameUser(java.lang.String, java.lang.String)
	 */
	public void renameUser(String userName, String newName) throws UserAlreadyExistsException, UserNotFoundException, UserNotWriteableException
	{
		realmProvider.renameUser( userName, newName);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#resetPassword(java.lang.String, char[])
	 */
	public void resetPassword(String userName, char[] newPassword) throws InvalidPasswordException, UserNotFoundException, UserNotWriteableException
	{
		// Unlike changePassword no old password is passed, so the provider receives only the user
		// name and the new password array.
		realmProvider.resetPassword( userName, newPassword);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#searchGroups(java.lang.String, int)
	 */
	public Group[] searchGroups(String queryString, int scope) throws QuerySyntaxException
	{
		// The scope int is forwarded without any range check here; a malformed queryString
		// surfaces as the provider's QuerySyntaxException.
		return realmProvider.searchGroups( queryString, scope);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#searchUsers(java.lang.String, int)
	 */
	public String[] searchUsers(String queryString, int scope) throws QuerySyntaxException
	{
		return realmProvider.searchUsers( queryString, scope);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		// The text comes entirely from the provider, so two managed connections whose providers
		// print the same produce identical strings.
		return realmProvider.toString();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#exportUsersGroups(java.io.OutputStream)
	 */
	public void exportUsersGroups(OutputStream out)
	{
		// No checked exceptions are declared here, so nothing checked can propagate from the
		// provider's export through this method.
		realmProvider.exportUsersGroups(out);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#importUsersGroups(java.io.InputStream)
	 */
	public void importUsersGroups(InputStream in) throws InvalidPasswordException, UserNotWriteableException, UserAlreadyExistsException, GroupNotFoundException, GroupAlreadyExistsException, GroupNotWriteableException, UserNotFoundException, XMLStreamException
	{
		// The stream is handed directly to the provider and is not closed here; every user and
		// group exception, plus XMLStreamException, propagates unchanged.
		realmProvider.importUsersGroups(in);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#getAllMemberUsersDetailed(java.lang.String)
	 */
	public User[] getAllMemberUsersDetailed(String group) throws GroupNotFoundException
	{
		return realmProvider.getAllMemberUsersDetailed(group);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#importUserWithHistory(java.lang.String, com.tibco.atlas.auth.realm.ExportedPasswordHistory, com.tibco.atlas.auth.realm.Group[])
	 */
	public void importUserWithHistory(String userName, ExportedPasswordHistory passwordHistory, Group[] groups) throws UserAlreadyExistsException, GroupNotFoundException
	{
		realmProvider.importUserWithHistory(userName, passwordHistory, groups);
	}
	
	/**
	 * Returns the options of the underlying realm provider.
	 * 
	 * @return options
	 */
	public Map<String,String> getOptions() 
	{
		// The constructor took a Map<String,?>, but this returns the provider's
		// Map<String,String>, so the values seen here are whatever strings the provider keeps.
		return realmProvider.getOptions();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase#excludeUserFromLockouts(java.lang.String, boolean)
	 */
	public void excludeUserFromLockouts(String userName, boolean exclude) throws UserNotFoundException 
	{
		// Both true and false are forwarded, so this one call both sets and clears the exclusion
		// for the user.
		realmProvider.excludeUserFromLockouts(userName, exclude);
	}
}
