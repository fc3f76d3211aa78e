/*
 * Holds one stored password as a salt, a hash and a creation time in milliseconds, built from a
 * JDBC row or from raw values; reading or setting a plaintext value throws
 * UnsupportedOperationException. Byte arrays are cloned on the way in and on the way out, so later
 * changes to a caller's array never reach the stored state.
 */
package com.tibco.trinity.realm.core.provider.jdbc.password;

import com.tibco.security.swi.tibcryptx.pswd.HashedPassword;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class DatabaseHashedPassword implements HashedPassword {

	private long creationTime;
	private byte[] hashedValue;
	private byte[] salt;
	
	public DatabaseHashedPassword(ResultSet rs) throws SQLException {
		// The result set must already be on a row. A SQL NULL salt or hash comes back as null, and
		// the clone in the next constructor then throws NullPointerException.
		this(rs.getBytes("SALT"),rs.getBytes("HASH"),rs.getLong("CREATED"));
	}

	public DatabaseHashedPassword(byte salt[], byte hashedValue[], long creationTime) {
		this.salt = salt.clone();
		this.hashedValue = hashedValue.clone();
		this.creationTime = creationTime;
	}

	public byte[] getHashedValue() {
		return hashedValue.clone();
	}

	public String getValue() {
		throw new UnsupportedOperationException();
	}

	public byte[] getSalt() {
		return salt.clone();
	}

	public void setHashedValue(byte[] hashedValue) {
		this.hashedValue = hashedValue.clone();
	}

	public void setSalt(byte[] salt) {
		this.salt = salt.clone();
	}

	public void setValue(String value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Date getCreationDate() {
		return new Date(creationTime);
	}

	@Override
	public void setCreationDate(Date date) {
		this.creationTime = date.getTime();
	}

}
