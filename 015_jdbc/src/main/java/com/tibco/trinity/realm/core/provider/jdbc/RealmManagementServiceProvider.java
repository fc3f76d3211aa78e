/*
 * Marker type that adds nothing to RealmManagerService, so implementers meet exactly that
 * contract.
 */
package com.tibco.trinity.realm.core.provider.jdbc;

import com.tibco.atlas.auth.realm.RealmManagerService;

public interface RealmManagementServiceProvider extends RealmManagerService {

}
