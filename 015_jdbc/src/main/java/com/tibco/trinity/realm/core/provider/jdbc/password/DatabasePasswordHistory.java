/*
 * Loads and saves one user's password state: reset flag, failure count, exclusion flag and an
 * ordered list of hashed passwords, taken from Users joined with Passwords. getPasswordHistory
 * runs the query and readHistory builds the object. Callers then change it and call save, which
 * rewrites the Users row and replaces every Passwords row for that user. Mutators set
 * updateNeeded, and only update() clears it; save leaves it unchanged.
 */
package com.tibco.trinity.realm.core.provider.jdbc.password;

import com.tibco.security.swi.tibcryptx.excp.password.EmptyPasswordHistoryException;
import com.tibco.security.swi.tibcryptx.pswd.HashedPasswordHistory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Password history that operates on hashed values.
 * 
 */
public class DatabasePasswordHistory implements HashedPasswordHistory {
	
	/**
	 * Kept in the order the rows arrive (ascending Passwords.ID), and save inserts in the same
	 * order; getHashedPasswordValue treats the first element as the current password.
	 */
	private final List<DatabaseHashedPassword> passwords = new ArrayList<DatabaseHashedPassword>();

	private int failureCount = 0;
	private boolean passwordReset;
	/**
	 * The load itself calls setPasswordReset and setHistory, so a freshly read history already
	 * reports true here until update() is called.
	 */
	private boolean updateNeeded = false;
	private boolean excluded = false;
	
	/**
	 * Each joined row repeats the user columns, so those are read from the first row only, while
	 * every row becomes one password. Returns null when nothing matches, and because of the inner
	 * join this includes a user with no stored passwords. If HistorySize is 3 but only 2 rows come
	 * back, a RuntimeException is thrown.
	 */
	private static DatabasePasswordHistory readHistory(PreparedStatement savePswd) throws SQLException {
		try (ResultSet rs = savePswd.executeQuery()) {
			if (rs.next()) {
				DatabasePasswordHistory history = new DatabasePasswordHistory();
				history.excluded = rs.getBoolean("Excluded");
				history.setPasswordReset(rs.getBoolean("PasswordReset"));
				history.failureCount = rs.getInt("FailureCount");
				final int historySize = rs.getInt("HistorySize");
				final List<DatabaseHashedPassword> list = new ArrayList<DatabaseHashedPassword>();
				do {
					// one row per stored password
					list.add(new DatabaseHashedPassword(rs));
				} while (rs.next());
				if (list.size() != historySize) throw new RuntimeException("Wrong history row count returned? Expected "+historySize+" but got "+list.size());
				try { history.setHistory(list); } catch (Exception e) { throw new RuntimeException(e); }
				return history;
			}
			return null;
		}		
	}
	

	public boolean isExcluded() {
		return excluded;
	}
	
	public byte[] getHashedPasswordValue() throws EmptyPasswordHistoryException {
		// An empty history returns null rather than throwing the declared exception.
		if (passwords.isEmpty()) return null;
		return passwords.get(0).getHashedValue();
	}

	public int getFailureCount() {
		return failureCount;
	}

	public List getHistory() {
		// Returns the internal list itself, so edits through it change what save writes but do not
		// set updateNeeded.
		return passwords;
	}

	public int getPasswordHistoryLength() {
		return passwords.size();
	}

	public String getPasswordValue() throws EmptyPasswordHistoryException {
		throw new UnsupportedOperationException();
	}

	public void increaseFailureCount() {
		this.failureCount++;
		updateNeeded = true;
	}

	public boolean isPasswordReset() {
		return passwordReset;
	}

	public void resetFailureCount() {
		this.failureCount = 0;
		updateNeeded = true;
	}

	@Override
	public boolean isUpdateNeeded() {
		return updateNeeded;
	}
	
	/**
	 * Only clears the flag; nothing is written to the database.
	 */
	public void update() {
		updateNeeded = false;		
	}
	
	public void setHistory(List passwordHistory) {
		// Without this identity check, passing the list from getHistory would clear it and then
		// add from the now-empty list, leaving the history empty.
		if (passwordHistory != this.passwords) {
			passwords.clear();
			passwords.addAll(passwordHistory);
			updateNeeded = true;
		}
	}

	public void setPasswordReset(boolean passwordReset) {
		this.passwordReset = passwordReset;
		updateNeeded = true;
	}

	public static DatabasePasswordHistory getPasswordHistory(Connection conn, String userName) throws SQLException {
		try (PreparedStatement savePswd = conn.prepareStatement(
				"SELECT PasswordReset, FailureCount, HistorySize, Created, Salt, Hash, Excluded FROM Users INNER JOIN Passwords ON Users.ID = Passwords.User_id WHERE Users.Name = ? ORDER BY Passwords.ID",
				ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY)) {
			savePswd.setString(1, userName);
			return readHistory(savePswd);
		}
	}


	/**
	 * Runs three steps in order: update the Users row, delete all of the user's Passwords rows,
	 * then batch-insert the current list. HistorySize is written as the list size so the next
	 * readHistory count check matches. Nothing is committed here.
	 */
	public void save(Connection conn, long userId) throws SQLException {
		try (PreparedStatement savePol = conn.prepareStatement("UPDATE Users SET PasswordReset = ?, FailureCount = ?, HistorySize = ? WHERE Id = ?")) {
			savePol.setBoolean(1, this.isPasswordReset());
			savePol.setInt(2,this.getFailureCount());
			savePol.setInt(3,this.getPasswordHistoryLength());
			savePol.setLong(4, userId);
			savePol.execute();
			try (PreparedStatement deleteOldPass = conn.prepareStatement("DELETE FROM Passwords WHERE User_id = ?")) {
				deleteOldPass.setLong(1, userId);
				deleteOldPass.executeUpdate(); // Drop all Passwords for this user
				try (PreparedStatement createPass = conn.prepareStatement("INSERT INTO Passwords (Created, Salt, Hash, User_id) VALUES (?,?,?,?)")){ 
					for (DatabaseHashedPassword hp : passwords) {
						createPass.setLong(1, hp.getCreationDate().getTime());
						createPass.setBytes(2, hp.getSalt());
						createPass.setBytes(3, hp.getHashedValue());
						createPass.setLong(4, userId);
						createPass.addBatch();
					}
					int r[] = createPass.executeBatch();
					// A mismatch is only printed as a stack trace; save still returns normally.
					if (r.length != passwords.size()) new RuntimeException("expected "+passwords.size()+" rows but got "+r.length).printStackTrace(); 
				}
			}
		}
	}
}
