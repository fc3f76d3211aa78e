package com.tibco.trinity.realm.core.provider.realm.jdbc;

import com.tibco.atlas.auth.realm.StaticGroupRealmManagerService;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLTransientException;

/**
 * Hands out JDBC connections from the data source of the realm manager and
 * commits or rolls back the held connection.
 */
class ConnectionTransaction {
    
	/** Our source of valid database connections. */
	private final StaticGroupRealmManagerService realmManager;

	/** The connection we are using for the current database transaction. */
	private Connection connection = null;
		
	/**
	 * Create a transaction helper for the given realm manager.
	 *
	 * @param manager The realm service, which must be a <code>BatchMatrixRealmManagerService</code>.
	 * @return transaction The actual instance.
	 */
	public static ConnectionTransaction create(StaticGroupRealmManagerService manager) {
        return new ConnectionTransaction(manager);
    }
    
    private ConnectionTransaction(StaticGroupRealmManagerService manager) {
        // A null manager is rejected at construction, so the fault surfaces where the helper is
        // created rather than at the first openConnection call.
        if (manager == null) {
            throw new NullPointerException();
        }
        this.realmManager = manager;
    }

	/**
	 * Opens a new connection with auto-commit disabled. A transient failure is
     * retried once.
	 *
	 * @return The new connection, or <code>null</code> if a connection is already held.
	 * @throws SQLException For usual database connection errors.
	 */
	public Connection openConnection()
	throws SQLException {
		// While a connection is held this returns null rather than a second connection, so callers
		// must check for null.
		if (connection != null) {
			return null;
		}
        try {
            // The manager must be a BatchMatrixRealmManagerService, or this cast throws
            // ClassCastException.
            Connection newConnection = ((BatchMatrixRealmManagerService) realmManager).getSessionFactory().getConnection();
            // With auto-commit off, the caller's changes stay pending until commit or rollback.
            newConnection.setAutoCommit(false);
			return newConnection;
        } catch (SQLTransientException excp) {
            Connection newConnection = ((BatchMatrixRealmManagerService) realmManager).getSessionFactory().getConnection();
            newConnection.setAutoCommit(false);
			return newConnection;
        }
	}
	
	/**
	 * Commit the current transaction and release the held connection.
	 * 
	 * @throws SQLException For usual database connection errors.
	 */
	public void commit()
	throws SQLException {
		if (connection == null) {
			return;
		}
		connection.commit();
		// The field is cleared after committing so that the next openConnection can hand out a
		// connection again.
		connection = null;
	}
	
	/**
	 * Roll back the current transaction and release the held connection.
	 * 
	 * @throws SQLException For usual database connection errors.
	 */
	public void rollback()
	throws SQLException {
		if (connection == null) {
			return;
		}
		connection.rollback();
		connection = null;
	}

}
