/*
 * Stand-in for the vendor's read-only realm service interface (not served by any registry).
 */
package com.tibco.atlas.auth.realm;

import java.io.OutputStream;
import java.util.Map;

public interface RealmManagerService
{
	Group[] getAllGroupsForUser(String userName);

	String[] getAllMemberUsers(String groupId) throws GroupNotFoundException;

	String[] getChildGroupIds(String groupId) throws GroupNotFoundException;

	Group[] getChildGroups(Group parentGroup) throws GroupNotFoundException;

	String getFullPath(Group group, String separator) throws GroupNotFoundException;

	Group[] getGroupsByIds(String[] ids);

	Group[] getGroupsForUser(String userName);

	String[] getMemberUsers(String groupId) throws GroupNotFoundException;

	String[] getParentGroupIds(String groupId) throws GroupNotFoundException;

	Group[] getParentGroups(Group childGroup) throws GroupNotFoundException;

	Group[] getTopLevelGroups();

	boolean isGetAllMemberUsersEfficient(String groupId);

	boolean isGetGroupsForUserEfficient(String userName);

	boolean isGetMemberUsersEfficient(String groupId);

	boolean isMember(String userName, String groupId) throws GroupNotFoundException;

	Group[] searchGroups(String query, int limit) throws QuerySyntaxException;

	String[] searchUsers(String query, int limit) throws QuerySyntaxException;

	void exportUsersGroups(OutputStream out);

	Map getOptions();
}
