/*
 * Represents a user who logged in through the database as a principal. The login name is also
 * stored in the principal's single allowed property, DatabaseName, and equals compares that
 * property. The credential hooks leave the subject unchanged.
 */
package com.tibco.trinity.realm.core.provider.authn.jdbc;

import com.tibco.security.principals.LaxPropertyPrincipal;

import java.util.HashSet;
import java.util.Set;

import javax.security.auth.Subject;

/**
 * Principal for the JDBC user.
 */
public class DatabaseUserPrincipal extends LaxPropertyPrincipal {

    public static final String DATABASENAME = "DatabaseName";

    private static final long serialVersionUID = 1L;

    /**
     * This set is shared by every instance and handed to the superclass as the only allowed
     * property name.
     */
    private static final Set<String> propertyNames = new HashSet<String>(1);
    static {
        propertyNames.add(DATABASENAME);
    }

    /**
     * Principal constructor
     *
     * @param loginName
     *            The user name
     */
    public DatabaseUserPrincipal(String loginName) {
        super(loginName, propertyNames);
        // Copying the login name into DatabaseName gives equals a value to compare.
        setProperty(DATABASENAME, loginName);
    }

    /**
     * No credentials are added to the subject.
     */
    public void setSubjectsCredentials(Subject subject) {
    }

    /**
     * No credentials are removed from the subject.
     */
    public void removeSubjectsCredentials(Subject subject) {
    }

    @Override
    public String toString() {
        return getName() + ' ' + super.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (obj instanceof DatabaseUserPrincipal) {
            DatabaseUserPrincipal other = (DatabaseUserPrincipal) obj;
            String otherValue = other.getProperty(DATABASENAME);
            String myValue = getProperty(DATABASENAME);
            // Two principals are equal when their DatabaseName values match. For example, two
            // principals both built from "alice" are equal even though they are separate objects.
            return myValue.equals(otherValue);
        }
        return false;
    }
}
