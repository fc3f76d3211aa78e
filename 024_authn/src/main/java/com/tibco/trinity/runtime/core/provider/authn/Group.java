package com.tibco.trinity.runtime.core.provider.authn;

import java.security.Principal;

/**
 * A principal holding other principals, in place of java.security.acl.Group (removed in JDK 14).
 */
public interface Group extends Principal {
	boolean addMember(Principal user);

	boolean removeMember(Principal user);

	boolean isMember(Principal member);
}
