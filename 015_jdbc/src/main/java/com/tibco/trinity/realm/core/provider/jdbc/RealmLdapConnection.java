/*
 * Wraps a connector managed connection as a client handle for realm directory queries: groups,
 * group membership, user and group searches, export and options. The constructor rejects any
 * managed connection that does not implement RealmLdap. Each query method casts mc to RealmLdap
 * and passes its arguments and result through unchanged, so results, exceptions and null handling
 * come from that implementation. Closing goes through the base class.
 */
package com.tibco.trinity.realm.core.provider.jdbc;

import com.tibco.atlas.auth.realm.Group;
import com.tibco.atlas.auth.realm.GroupNotFoundException;
import com.tibco.atlas.auth.realm.QuerySyntaxException;
import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnection;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnection;

import java.io.OutputStream;
import java.util.Map;

import javax.resource.ResourceException;

public class RealmLdapConnection extends ConnectorConnection implements
		RealmLdap {
	public RealmLdapConnection(ConnectorManagedConnection mc) {
		super(mc);

		// Java requires super(mc) to come first, so the base constructor has already run when this
		// check throws. A null mc fails the instanceof test and then throws NullPointerException
		// at mc.getClass(), not ClassCastException.
		if (!(mc instanceof RealmLdap)) {
			throw new ClassCastException(BaseMessageBundle.CLASS_CAST.format(
					mc, mc.getClass().getName(), RealmLdap.class));
		}
	}

	/**
	 * @deprecated use {@link #closeConnection()} instead
	 */
	@Deprecated
	public void close() throws ResourceException {
		super.close();
	}
	
	@Override
	public void closeConnection() {
		// Adds no behaviour over the base class, and the deprecated close() above also only
		// delegates to its base counterpart.
		super.closeConnection();
	}
	
	public Group[] getAllGroupsForUser(String name) {
		return ((RealmLdap) mc).getAllGroupsForUser(name);
	}

	public String[] getAllMemberUsers(String id) throws GroupNotFoundException {
		return ((RealmLdap) mc).getAllMemberUsers(id);
	}

	public String[] getChildGroupIds(String id) throws GroupNotFoundException {
		return ((RealmLdap) mc).getChildGroupIds(id);
	}

	public Group[] getChildGroups(Group parent) throws GroupNotFoundException {
		return ((RealmLdap) mc).getChildGroups(parent);
	}

	public String getFullPath(Group parent, String group_name)
			throws GroupNotFoundException {
		return ((RealmLdap) mc).getFullPath(parent, group_name);
	}

	public Group[] getGroupsByIds(String[] gids) {
		return ((RealmLdap) mc).getGroupsByIds(gids);
	}

	public Group[] getGroupsForUser(String uid) {
		return ((RealmLdap) mc).getGroupsForUser(uid);
	}

	public String[] getMemberUsers(String id) throws GroupNotFoundException {
		return ((RealmLdap) mc).getMemberUsers(id);
	}

	public String[] getParentGroupIds(String id) throws GroupNotFoundException {
		return ((RealmLdap) mc).getParentGroupIds(id);
	}

	public Group[] getParentGroups(Group child) throws GroupNotFoundException {
		return ((RealmLdap) mc).getParentGroups(child);
	}

	public Group[] getTopLevelGroups() {
		return ((RealmLdap) mc).getTopLevelGroups();
	}

	public boolean isGetAllMemberUsersEfficient(String id) {
		return ((RealmLdap) mc).isGetAllMemberUsersEfficient(id);
	}

	public boolean isGetGroupsForUserEfficient(String uid) {
		return ((RealmLdap) mc).isGetGroupsForUserEfficient(uid);
	}

	public boolean isGetMemberUsersEfficient(String id) {
		return ((RealmLdap) mc).isGetMemberUsersEfficient(id);
	}

	public boolean isMember(String name, String groupID)
			throws GroupNotFoundException {
		return ((RealmLdap) mc).isMember(name, groupID);
	}

	/**
	 * The query string and timeOut pass through untouched, so their syntax and units are set by
	 * the RealmLdap implementation, which reports bad syntax as QuerySyntaxException.
	 */
	public Group[] searchGroups(String query, int timeOut)
			throws QuerySyntaxException {
		return ((RealmLdap) mc).searchGroups(query, timeOut);
	}

	public String[] searchUsers(String query, int timeOut)
			throws QuerySyntaxException {
		return ((RealmLdap) mc).searchUsers(query, timeOut);
	}

	/**
	 * The stream is neither flushed nor closed here, so the caller keeps ownership of it.
	 */
	public void exportUsersGroups(OutputStream outstream) {
		((RealmLdap) mc).exportUsersGroups(outstream);
	}

	public Map getOptions() {
		return ((RealmLdap) mc).getOptions();
	}
}
