package com.tibco.trinity.realm.core.provider.jdbc;

/**
 * Declares nothing beyond RealmManagementServiceProvider.
 */
public interface RealmLdap extends RealmManagementServiceProvider {
}
