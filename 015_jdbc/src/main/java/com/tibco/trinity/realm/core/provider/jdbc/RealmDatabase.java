/*
 * Adds one operation, excludeUserFromLockouts, to the StaticGroupRealmManagerService contract; it
 * may throw UserNotFoundException.
 */
package com.tibco.trinity.realm.core.provider.jdbc;

import com.tibco.atlas.auth.realm.StaticGroupRealmManagerService;
import com.tibco.atlas.auth.realm.UserNotFoundException;

public interface RealmDatabase extends StaticGroupRealmManagerService {

	void excludeUserFromLockouts(String userName, boolean exclude) throws UserNotFoundException;
}
