/*
 * Exposes realm user and group operations through a connector connection. The constructor accepts
 * only a managed connection that also implements RealmDatabase, and every realm method then casts
 * mc to RealmDatabase, forwards its arguments unchanged, and returns the result or lets any
 * exception propagate. The class declares no fields of its own and checks or converts no argument,
 * so nulls, duplicate names, empty arrays and limits reach the managed connection exactly as the
 * caller gave them.
 */
package com.tibco.trinity.realm.core.provider.jdbc;

import com.tibco.atlas.auth.realm.Group;
import com.tibco.atlas.auth.realm.GroupAlreadyExistsException;
import com.tibco.atlas.auth.realm.GroupNotFoundException;
import com.tibco.atlas.auth.realm.GroupNotWriteableException;
import com.tibco.atlas.auth.realm.InvalidPasswordException;
import com.tibco.atlas.auth.realm.QuerySyntaxException;
import com.tibco.atlas.auth.realm.UserAlreadyExistsException;
import com.tibco.atlas.auth.realm.UserNotFoundException;
import com.tibco.atlas.auth.realm.UserNotWriteableException;
import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnection;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnection;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import javax.resource.ResourceException;
import javax.xml.stream.XMLStreamException;

public class RealmDatabaseConnection extends ConnectorConnection implements RealmDatabase {

	/**
	 * Java requires super(mc) first, so the type check runs only after ConnectorConnection is
	 * built. A managed connection that lacks RealmDatabase is rejected here with a
	 * ClassCastException carrying a formatted message, so the mismatch shows up at construction.
	 */
	public RealmDatabaseConnection(ConnectorManagedConnection mc) {
		super(mc);
		if (!(mc instanceof RealmDatabase)) {
			throw new ClassCastException(BaseMessageBundle.CLASS_CAST.format(mc, mc.getClass().getName(), RealmDatabase.class));
		}
	}

	/**
	 * Closes this connector
	 */
	@Override
	public void closeConnection() {
		super.closeConnection();
	}

	/**
	 * Closes this connector.  Kept for compatibility.
	 */
	@Deprecated
	@Override public void close() throws ResourceException {
		// This calls super.closeConnection() directly rather than this.closeConnection(), so a
		// subclass override of closeConnection is not reached through close.
		super.closeConnection();
	}

	/**
	 * The lookup and membership queries from here to searchUsers are pure pass-throughs: returned
	 * arrays come back as the same references, and GroupNotFoundException propagates unchanged.
	 */
	@Override
	public Group[] getAllGroupsForUser(String userName) {
		return ((RealmDatabase) mc).getAllGroupsForUser(userName);
	}

	@Override
	public String[] getAllMemberUsers(String groupId) throws GroupNotFoundException {
		return ((RealmDatabase) mc).getAllMemberUsers(groupId);
	}

	@Override
	public String[] getChildGroupIds(String groupId) throws GroupNotFoundException {
		return ((RealmDatabase) mc).getChildGroupIds(groupId);
	}

	@Override
	public Group[] getChildGroups(Group parentGroup) throws GroupNotFoundException {
		return ((RealmDatabase) mc).getChildGroups(parentGroup);
	}

	@Override
	public String getFullPath(Group group, String separator) throws GroupNotFoundException {
		return ((RealmDatabase) mc).getFullPath(group, separator);
	}

	@Override
	public Group[] getGroupsByIds(String[] ids) {
		return ((RealmDatabase) mc).getGroupsByIds(ids);
	}

	@Override
	public Group[] getGroupsForUser(String userName) {
		return ((RealmDatabase) mc).getGroupsForUser(userName);
	}

	@Override
	public String[] getMemberUsers(String groupId) throws GroupNotFoundException {
		return ((RealmDatabase) mc).getMemberUsers(groupId);
	}

	@Override
	public String[] getParentGroupIds(String groupId) throws GroupNotFoundException {
		return ((RealmDatabase) mc).getParentGroupIds(groupId);
	}

	@Override
	public Group[] getParentGroups(Group childGroup) throws GroupNotFoundException {
		return ((RealmDatabase) mc).getParentGroups(childGroup);
	}

	@Override
	public Group[] getTopLevelGroups() {
		return ((RealmDatabase) mc).getTopLevelGroups();
	}

	/**
	 * These three flags are asked of the managed connection on every call for the given id or
	 * name; nothing is cached here.
	 */
	@Override
	public boolean isGetAllMemberUsersEfficient(String groupId) {
		return ((RealmDatabase) mc).isGetAllMemberUsersEfficient(groupId);
	}

	@Override
	public boolean isGetGroupsForUserEfficient(String userName) {
		return ((RealmDatabase) mc).isGetGroupsForUserEfficient(userName);
	}

	@Override
	public boolean isGetMemberUsersEfficient(String groupId) {
		return ((RealmDatabase) mc).isGetMemberUsersEfficient(groupId);
	}

	@Override
	public boolean isMember(String userName, String groupId) throws GroupNotFoundException {
		return ((RealmDatabase) mc).isMember(userName, groupId);
	}

	/**
	 * The limit is passed through unchanged, so what zero or a negative limit means is decided by
	 * the managed connection. A QuerySyntaxException for the query propagates as thrown.
	 */
	@Override
	public Group[] searchGroups(String query, int limit) throws QuerySyntaxException {
		return ((RealmDatabase) mc).searchGroups(query, limit);
	}

	@Override
	public String[] searchUsers(String query, int limit) throws QuerySyntaxException {
		return ((RealmDatabase) mc).searchUsers(query, limit);
	}

	/**
	 * The write operations from here on add no transaction, rollback or retry. A failure partway
	 * leaves whatever state the managed connection left behind.
	 */
	@Override
	public void addUsersToGroup(Group group, String[] userNames) throws GroupNotFoundException, GroupNotWriteableException, UserNotFoundException {
		((RealmDatabase) mc).addUsersToGroup(group, userNames);
	}

	/**
	 * Both group-with-users creators return the Group built by the managed connection; parentGroup
	 * and the member arrays are forwarded as given, null included.
	 */
	@Override
	public Group createGroupWithUsers(String groupName, String description, String[] memberUserNames, Group parentGroup, Group[] memberChildGroups)
			throws GroupNotFoundException, GroupAlreadyExistsException, GroupNotWriteableException, UserNotFoundException {
		return ((RealmDatabase) mc).createGroupWithUsers(groupName, description, memberUserNames, parentGroup, memberChildGroups);
	}

	@Override
	public Group createTopLevelGroupWithUsers(String groupName, String description, String[] memberUserNames, Group[] memberChildGroups)
			throws GroupNotFoundException, GroupAlreadyExistsException, GroupNotWriteableException, UserNotFoundException {
		return ((RealmDatabase) mc).createTopLevelGroupWithUsers(groupName, description, memberUserNames, memberChildGroups);
	}

	/**
	 * Password arrays, here and in createUser, changePassword and resetPassword, are passed by
	 * reference; this method neither copies nor clears the char[].
	 */
	@Override
	public void createUserWithGroups(String userName, char[] password, Group[] memberGroups) throws InvalidPasswordException, UserAlreadyExistsException,
			GroupNotWriteableException, GroupNotFoundException, UserNotWriteableException {
		((RealmDatabase) mc).createUserWithGroups(userName, password, memberGroups);
	}

	/**
	 * modifyGroup takes both member users and child groups, while modifyGroupWithUsers takes only
	 * users; each forwards to the method of the same name.
	 */
	@Override
	public void modifyGroup(Group group, String[] memberUserNames, Group[] memberChildGroups) throws GroupNotWriteableException, GroupNotFoundException, UserNotFoundException {
		((RealmDatabase) mc).modifyGroup(group, memberUserNames, memberChildGroups);
	}

	@Override
	public void modifyGroupWithUsers(Group group, String[] memberUserNames) throws GroupNotWriteableException, GroupNotFoundException, UserNotFoundException {
		((RealmDatabase) mc).modifyGroupWithUsers(group, memberUserNames);
	}

	@Override
	public void modifyUserWithGroups(String userName, Group[] memberGroups) throws UserNotFoundException, UserNotWriteableException, GroupNotFoundException,
			GroupNotWriteableException {
		((RealmDatabase) mc).modifyUserWithGroups(userName, memberGroups);
	}

	/**
	 * The removal methods take the items to remove first and the group second, the reverse of
	 * addUsersToGroup, so keep that argument order when calling.
	 */
	@Override
	public void removeChildGroupsForGroup(Group[] childGroupsToRemove, Group parentGroup) throws GroupNotFoundException, GroupNotWriteableException {
		((RealmDatabase) mc).removeChildGroupsForGroup(childGroupsToRemove, parentGroup);
	}

	@Override
	public void removeUsersFromGroup(String[] userNames, Group group) throws GroupNotFoundException, GroupNotWriteableException {
		((RealmDatabase) mc).removeUsersFromGroup(userNames, group);
	}

	@Override
	public void changeDescription(Group group, String newDescription) throws GroupNotFoundException, GroupNotWriteableException {
		((RealmDatabase) mc).changeDescription(group, newDescription);
	}

	@Override
	public void changePassword(String userName, char[] oldPassword, char[] newPassword) throws InvalidPasswordException, UserNotFoundException, UserNotWriteableException {
		((RealmDatabase) mc).changePassword(userName, oldPassword, newPassword);
	}

	@Override
	public Group createGroup(String groupName, String description, Group parentGroup, Group[] childGroups) throws GroupNotFoundException,
			GroupAlreadyExistsException, GroupNotWriteableException {
		return ((RealmDatabase) mc).createGroup(groupName, description, parentGroup, childGroups);
	}

	/**
	 * Unlike createGroup, this signature also lists UserNotFoundException, so callers must handle
	 * it even though no user names are passed.
	 */
	@Override
	public Group createTopLevelGroup(String groupName, String description, Group[] childGroups) throws GroupNotFoundException, GroupAlreadyExistsException, GroupNotWriteableException,
			UserNotFoundException {
		return ((RealmDatabase) mc).createTopLevelGroup(groupName, description, childGroups);
	}

	@Override
	public void createUser(String userName, char[] password) throws InvalidPasswordException, UserNotWriteableException, UserAlreadyExistsException {
		((RealmDatabase) mc).createUser(userName, password);
	}

	/**
	 * The deleteable and writeable checks are answered anew on each call and hold nothing
	 * afterwards. A later remove or modify can still throw the NotWriteable exceptions its
	 * signature declares.
	 */
	@Override
	public boolean isDeleteableGroup(Group group) {
		return ((RealmDatabase) mc).isDeleteableGroup(group);
	}

	@Override
	public boolean isDeleteableUser(String userName) {
		return ((RealmDatabase) mc).isDeleteableUser(userName);
	}

	@Override
	public boolean isWriteableGroup(Group group) {
		return ((RealmDatabase) mc).isWriteableGroup(group);
	}

	@Override
	public boolean isWriteableUser(String userName) {
		return ((RealmDatabase) mc).isWriteableUser(userName);
	}

	/**
	 * sourceGroup, targetParentGroup and targetGroup are forwarded in that order; how targetGroup
	 * differs from targetParentGroup is decided by the managed connection.
	 */
	@Override
	public void moveGroup(Group sourceGroup, Group targetParentGroup, Group targetGroup) throws GroupNotFoundException, GroupNotWriteableException {
		((RealmDatabase) mc).moveGroup(sourceGroup, targetParentGroup, targetGroup);
	}

	@Override
	public void removeGroup(Group group) throws GroupNotWriteableException, GroupNotFoundException {
		((RealmDatabase) mc).removeGroup(group);
	}

	@Override
	public void removeUser(String userName) throws UserNotWriteableException, UserNotFoundException {
		((RealmDatabase) mc).removeUser(userName);
	}

	@Override
	public void renameGroup(Group group, String newName) throws GroupAlreadyExistsException, GroupNotFoundException, GroupNotWriteableException {
		((RealmDatabase) mc).renameGroup(group, newName);
	}

	@Override
	public void renameUser(String oldUserName, String newUserName) throws UserAlreadyExistsException, UserNotFoundException, UserNotWriteableException {
		((RealmDatabase) mc).renameUser(oldUserName, newUserName);
	}

	@Override
	public void resetPassword(String userName, char[] newPassword) throws InvalidPasswordException, UserNotFoundException, UserNotWriteableException {
		((RealmDatabase) mc).resetPassword(userName, newPassword);
	}

	/**
	 * This method does not open or close the caller's stream itself and declares no checked
	 * exception.
	 */
	@Override
	public void exportUsersGroups(OutputStream usersGrupsPortableFormatOutputstream) {
		((RealmDatabase) mc).exportUsersGroups(usersGrupsPortableFormatOutputstream);
	}

	/**
	 * Besides the realm exceptions, XMLStreamException is declared and passes through unchanged.
	 */
	@Override
	public void importUsersGroups(InputStream usersGroupsPortableFormatInputstream) throws InvalidPasswordException, UserNotWriteableException, UserAlreadyExistsException,
			GroupNotFoundException, GroupAlreadyExistsException, GroupNotWriteableException, UserNotFoundException, XMLStreamException {
		((RealmDatabase) mc).importUsersGroups(usersGroupsPortableFormatInputstream);
	}

	/**
	 * This is the only method RealmDatabase declares itself; the exclude flag is forwarded as
	 * given.
	 */
	@Override
	public void excludeUserFromLockouts(String userName, boolean exclude) throws UserNotFoundException {
		((RealmDatabase) mc).excludeUserFromLockouts(userName, exclude);
	}
	
	/**
	 * Returns the managed connection's option map as a raw Map, the same reference, with no copy
	 * made here.
	 */
	@Override
	public Map getOptions() {
		return ((RealmDatabase) mc).getOptions();
	}

}
