/*
 * Static JDBC lookups against the GROUPS and USERS tables. The find methods prepare a
 * one-parameter query, bind the value, and pass the statement to readGroup, which maps the single
 * expected row onto a Group. The caller owns the Connection, and each method closes only the
 * statement and result set it opens. readGroups is the multi-row counterpart for statements
 * prepared elsewhere.
 */
package com.tibco.trinity.realm.core.provider.realm.jdbc.groups;

import com.tibco.atlas.auth.realm.Group;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GroupQueries {

    public static Group findByName(Connection connection, String groupName) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement("SELECT * from GROUPS where GROUPS.NAME = ?");) {
            statement.setString(1, groupName);

            // Yields null when no group has this name; the statement is closed only after
            // readGroup has built the Group.
            return readGroup(statement);
        }
    }

    public static Group findById(Connection connection, long id) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement("SELECT * from GROUPS where id = ?")) {
            statement.setLong(1, id);

            return readGroup(statement);
        }
    }

    /**
     * The boxed Long lets null mean no such user. Every failure, including the duplicate-row check
     * and any SQLException, reaches the caller as a RuntimeException wrapping it.
     */
    public static Long findUserId(Connection connection, String user) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement("SELECT ID from USERS where NAME = ?")) {
            statement.setString(1, user);
            try (ResultSet resultSet = statement.executeQuery()) {
                if (resultSet.next()) {
                    long id = resultSet.getLong("ID");
                    // A second row means NAME matched more than one user, so the lookup refuses to
                    // pick either.
                    if (resultSet.next()) {
                        throw new IllegalArgumentException(
                                "Statement " + resultSet.getStatement() + " returned more than one result?!");
                    }
                    return id;
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Executes the caller's statement but leaves closing it to the caller; only the result set is
     * closed here. Zero rows return null, and two or more throw IllegalArgumentException.
     */
    public static Group readGroup(PreparedStatement statement) throws SQLException {
        try (ResultSet resultSet = statement.executeQuery()) {
            if (resultSet.next()) {
                Group g = new Group();
                g.setId(resultSet.getString("ID"));
                g.setName(resultSet.getString("NAME"));
                g.setDescription(resultSet.getString("DESCRIPTION"));
                if (resultSet.next()) {
                    throw new IllegalArgumentException(
                            "Statement " + resultSet.getStatement() + " returned more than one result?!");
                }
                return g;
            } else {
                return null;
            }
        }
    }

    public static Group[] readGroups(PreparedStatement statement) throws SQLException {
        try (ResultSet resultSet = statement.executeQuery()) {
            List<Group> groups = new ArrayList<>();
            while (resultSet.next()) {
                groups.add(new Group(resultSet.getString("ID"), resultSet.getString("NAME"),
                        resultSet.getString("DESCRIPTION")));
            }
            // Zero rows yield an empty array, never null.
            return groups.toArray(new Group[groups.size()]);
        }
    }

}
