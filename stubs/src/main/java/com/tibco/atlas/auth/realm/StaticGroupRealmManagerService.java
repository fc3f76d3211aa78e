/*
 * Stand-in for the vendor's writable realm service interface (not served by any registry).
 */
package com.tibco.atlas.auth.realm;

import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public interface StaticGroupRealmManagerService extends RealmManagerService
{
	void addUsersToGroup(Group group, String[] userNames) throws GroupNotFoundException, GroupNotWriteableException, UserNotFoundException;

	Group createGroupWithUsers(String groupName, String description, String[] memberUserNames, Group parentGroup, Group[] memberChildGroups)
			throws GroupNotFoundException, GroupAlreadyExistsException, GroupNotWriteableException, UserNotFoundException;

	Group createTopLevelGroupWithUsers(String groupName, String description, String[] memberUserNames, Group[] memberChildGroups)
			throws GroupNotFoundException, GroupAlreadyExistsException, GroupNotWriteableException, UserNotFoundException;

	void createUserWithGroups(String userName, char[] password, Group[] memberGroups) throws InvalidPasswordException, UserAlreadyExistsException,
			GroupNotWriteableException, GroupNotFoundException, UserNotWriteableException;

	void modifyGroup(Group group, String[] memberUserNames, Group[] memberChildGroups) throws GroupNotWriteableException, GroupNotFoundException, UserNotFoundException;

	void modifyGroupWithUsers(Group group, String[] memberUserNames) throws GroupNotWriteableException, GroupNotFoundException, UserNotFoundException;

	void modifyUserWithGroups(String userName, Group[] memberGroups) throws UserNotFoundException, UserNotWriteableException, GroupNotFoundException,
			GroupNotWriteableException;

	void removeChildGroupsForGroup(Group[] childGroupsToRemove, Group parentGroup) throws GroupNotFoundException, GroupNotWriteableException;

	void removeUsersFromGroup(String[] userNames, Group group) throws GroupNotFoundException, GroupNotWriteableException;

	void changeDescription(Group group, String newDescription) throws GroupNotFoundException, GroupNotWriteableException;

	void changePassword(String userName, char[] oldPassword, char[] newPassword) throws InvalidPasswordException, UserNotFoundException, UserNotWriteableException;

	Group createGroup(String groupName, String description, Group parentGroup, Group[] childGroups) throws GroupNotFoundException,
			GroupAlreadyExistsException, GroupNotWriteableException;

	Group createTopLevelGroup(String groupName, String description, Group[] childGroups) throws GroupNotFoundException, GroupAlreadyExistsException,
			GroupNotWriteableException, UserNotFoundException;

	void createUser(String userName, char[] password) throws InvalidPasswordException, UserNotWriteableException, UserAlreadyExistsException;

	boolean isDeleteableGroup(Group group);

	boolean isDeleteableUser(String userName);

	boolean isWriteableGroup(Group group);

	boolean isWriteableUser(String userName);

	void moveGroup(Group sourceGroup, Group targetParentGroup, Group targetGroup) throws GroupNotFoundException, GroupNotWriteableException;

	void removeGroup(Group group) throws GroupNotWriteableException, GroupNotFoundException;

	void removeUser(String userName) throws UserNotWriteableException, UserNotFoundException;

	void renameGroup(Group group, String newName) throws GroupAlreadyExistsException, GroupNotFoundException, GroupNotWriteableException;

	void renameUser(String oldUserName, String newUserName) throws UserAlreadyExistsException, UserNotFoundException, UserNotWriteableException;

	void resetPassword(String userName, char[] newPassword) throws InvalidPasswordException, UserNotFoundException, UserNotWriteableException;

	void importUsersGroups(InputStream in) throws InvalidPasswordException, UserNotWriteableException, UserAlreadyExistsException, GroupNotFoundException,
			GroupAlreadyExistsException, GroupNotWriteableException, UserNotFoundException, XMLStreamException;
}
