/*
 * Named principal group that holds a set of member principals; login modules use it as the shared
 * "Roles" group they fill on commit. Membership checks also look inside nested groups, and
 * equality depends on the name alone.
 */
package com.tibco.trinity.runtime.core.provider.authn;

import java.io.Serializable;
import java.security.Principal;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public class AuthNGroupPrincipal implements Group, Serializable {
	private static final long serialVersionUID = 1L;
	private final String name;
	private final Set<Principal> users = new HashSet<Principal>();

	public AuthNGroupPrincipal(String name) {
		// A null name is rejected because equals, hashCode and toString all use it.
		if (name == null) {
			throw new NullPointerException();
		}
		this.name = name;
	}

	public boolean addMember(Principal p) {
		return users.add(p);
	}

	public boolean removeMember(Principal member) {
		return users.remove(member);
	}

	public boolean isMember(Principal member) {
		// Direct members are checked first, then each member that is itself a group is asked in
		// turn.
		if (users.contains(member)) {
			return true;
		}
		for (Principal p : users) {
			if (p instanceof Group) {
				if (((Group) p).isMember(member)) {
					return true;
				}
			}
		}
		return false;
	}

	public Enumeration<Principal> members() {
		return Collections.enumeration(users);
	}

	public String getName() {
		return name;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(getClass().getName());
		sb.append(' ').append(name).append(" (members: ");
		for (Principal p : users) {
			sb.append(p.getName()).append(',');
		}
		// Turns the trailing comma into ')'; with members a and b the result ends in "(members:
		// a,b)" in set order, and with no members the trailing space is replaced, giving
		// "(members:)".
		sb.setCharAt(sb.length() - 1, ')');
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Two groups with the same name are equal even when their members differ, which fits
		// findOrCreateGroup matching by name.
		if (obj instanceof AuthNGroupPrincipal) {
			return name.equals(((AuthNGroupPrincipal) obj).name);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
