/*
 * Password policy for the realm named "Realm", read from PASSWORDPOLICY. The hash algorithm,
 * iteration count, ASCII flag and migration settings live in this class; the other rules live in
 * the parent PasswordPolicyImpl. loadPasswordPolicy prepares the query, and the private
 * constructor copies the first row through the setters before switching the parent to
 * hashed-password mode. storePolicy writes the parent-level rules back to the row with REALM_ID 1
 * and commits. It does not write the algorithm, iteration count, ASCII flag or migration columns.
 */
package com.tibco.trinity.realm.core.provider.jdbc.password;

import com.tibco.security.swi.tibcryptx.excp.password.InvalidPasswordPolicyException;
import com.tibco.security.swi.tibcryptx.pswd.HashedPasswordPolicy2;
import com.tibco.security.swi.tibcryptx.pswd.PasswordPolicy;
import com.tibco.security.tibcryptx.password.impl.PasswordPolicyImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

public class DatabasePasswordPolicy extends PasswordPolicyImpl implements HashedPasswordPolicy2 {

	private boolean onlyAscii;
	/**
	 * Default that applies until the constructor's setHashAlgorithm call replaces it with the
	 * stored column.
	 */
	private String hashAlgorithm = "PBKDF2WithHmacSHA256";
	private int iterationCount = 1000;
	/**
	 * getInt returns 0 and getString returns null for SQL NULL, so a row without OLDITCNT or
	 * OLDALGO leaves these at the same values as here.
	 */
	private int migratingFromIterationCount = 0;
	private String migratingFromHashAlgorithm = null;
	
	/**
	 * These are the only names setHashAlgorithm accepts. Any other string, including null, throws
	 * IllegalArgumentException.
	 */
	private final static Set<String> hashAlgorithms = new HashSet<String>();
	static {
		hashAlgorithms.add("SHA");
		hashAlgorithms.add("SHA-256");
		hashAlgorithms.add("SHA-384");
		hashAlgorithms.add("SHA-512");
		hashAlgorithms.add("PBKDF2WithHmacSHA1");
		hashAlgorithms.add("PBKDF2WithHmacSHA256");
		hashAlgorithms.add("PBKDF2WithHmacSHA384");
		hashAlgorithms.add("PBKDF2WithHmacSHA512");
	}
	
	/**
	 * The realm name is fixed rather than passed in. The WHERE on REALMS.REALMNAME drops policy
	 * rows that have no matching realm, despite the left join.
	 */
	public static DatabasePasswordPolicy loadPasswordPolicy(Connection conn) throws SQLException {
		try(PreparedStatement readPass = conn.prepareStatement("SELECT "+
				"MINPASSWORDLENGTH, "+
				"MAXPASSWORDLENGTH, "+
				"ACCOUNTLOCKOUT, "+
				"FORCEINITIALPASSWORDCHANGE, "+
				"MINAGINGDAYS, "+
				"MAXAGINGDAYS, "+
				"NAME, "+
				"HASHALGORITHM, "+
				"HISTORYCOUNT, "+
				"NOSPACE, "+
				"ONLYASCII, "+
				"CONTAINUSERID, "+
				"ITERATIONCOUNT, "+
				"CONTAINCURRENTPASSWORD, "+
				"HASUPPERCASE, "+
				"HASLOWERCASE, "+
				"HASNUMBER, "+
				"HASSPECIALCHARACTERS, "+
				"MINIMUMREQUIREMENT, "+
				"OLDALGO, "+
				"OLDITCNT "+
				"FROM PASSWORDPOLICY "+
				"LEFT JOIN REALMS ON PASSWORDPOLICY.REALM_ID = REALMS.ID "+
				"WHERE REALMS.REALMNAME=?",ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY)) {
			readPass.setString(1, "Realm");
			return new DatabasePasswordPolicy(readPass);
		}	
	}

    /**
     * Only the first row is used; any further rows are ignored, and an empty result throws
     * IllegalArgumentException. An InvalidPasswordPolicyException from the parent's setters or
     * from the mode switch is rethrown unchecked.
     */
    private DatabasePasswordPolicy(PreparedStatement readPol) throws SQLException {
        super();
        try (ResultSet rs = readPol.executeQuery()) {
        	if (!rs.next()) throw new IllegalArgumentException("Missing PasswordPolicy");
            setAccountLockout(rs.getInt("ACCOUNTLOCKOUT"));
            setContainCurrentPassword(rs.getBoolean("CONTAINCURRENTPASSWORD"));
            setContainUserId(rs.getBoolean("CONTAINUSERID"));
            setForceInitialPasswordChange(rs.getBoolean("FORCEINITIALPASSWORDCHANGE"));
            setHasLowercase(rs.getBoolean("HASLOWERCASE"));
            // A NULL or unlisted HASHALGORITHM throws IllegalArgumentException, which leaves the
            // constructor without wrapping.
            setHashAlgorithm(rs.getString("HASHALGORITHM"));
            setHasNumber(rs.getBoolean("HASNUMBER"));
            setHasUppercase(rs.getBoolean("HASUPPERCASE"));
            setHasSpecialCharacters(rs.getBoolean("HASSPECIALCHARACTERS"));
            setHistoryCount(rs.getInt("HISTORYCOUNT"));
            setIterationCount(rs.getInt("ITERATIONCOUNT"));
            setMaxAgingDays(rs.getInt("MAXAGINGDAYS"));
            setMinAgingDays(rs.getInt("MINAGINGDAYS"));
            setMinimumRequirement(rs.getInt("MINIMUMREQUIREMENT"));
            setMinPasswordLength(rs.getInt("MINPASSWORDLENGTH"));
            setMaxPasswordLength(rs.getInt("MAXPASSWORDLENGTH"));
            setOnlyASCII(rs.getBoolean("ONLYASCII"));
            setNoSpace(rs.getBoolean("NOSPACE"));
            setPolicyName(rs.getString("NAME"));
            setMigratingFromHashAlgorithm(rs.getString("OLDALGO"));
        	setMigratingFromIterationCount(rs.getInt("OLDITCNT"));
            // Runs after every field has been set from the row.
            setToHashPasswordMode();
        } catch (InvalidPasswordPolicyException e) {
        	throw new RuntimeException(e);
        }
    }

	@Override
	public boolean isOnlyASCII() {
		return onlyAscii;
	}
	
	@Override
	public void setOnlyASCII(boolean onlyASCII) {
		this.onlyAscii = onlyASCII;
	}

	@Override
	public String getHashAlgorithm() {
		return hashAlgorithm;
	}

	@Override
	public int getIterationCount() {
		return iterationCount;
	}

	@Override
	public void setHashAlgorithm(String algorithm) {
		// The match is exact and case-sensitive: "SHA-256" is accepted, but "sha-256" throws.
		if (hashAlgorithms.contains(algorithm)) {
			this.hashAlgorithm = algorithm;
		} else throw new IllegalArgumentException(algorithm);
	}

	@Override
	public void setIterationCount(int iterationCount) {
		// No range check, so zero or negative counts are stored as given.
		this.iterationCount = iterationCount;
	}

	@Override
	public String getMigratingFromHashAlgorithm() {
		return migratingFromHashAlgorithm;
	}

	@Override
	public void setMigratingFromHashAlgorithm(String algorithm) {
		// Unlike setHashAlgorithm, this value is not checked against the allowed set.
		migratingFromHashAlgorithm = algorithm;
	}

	@Override
	public int getMigratingFromIterationCount() {
		return migratingFromIterationCount;
	}

	@Override
	public void setMigratingFromIterationCount(int iterationCount) {
		migratingFromIterationCount = iterationCount;
	}

	/**
	 * Calls commit() on the given connection. Under JDBC, commit throws SQLException in
	 * auto-commit mode, so the connection needs auto-commit off, or the call ends in a
	 * RuntimeException. Both SQL and policy exceptions are rethrown as RuntimeException.
	 */
	protected static void storePolicy(Connection conn, PasswordPolicy trinityPP) {
		try (PreparedStatement realmGo = conn.prepareStatement("UPDATE PasswordPolicy SET "+
				"MINPASSWORDLENGTH = ?, "+ 
				"MAXPASSWORDLENGTH = ?, "+
				"ACCOUNTLOCKOUT = ?, "+
				"FORCEINITIALPASSWORDCHANGE = ?, "+
				"MINAGINGDAYS = ?, "+
				"MAXAGINGDAYS = ?, "+
				"NAME = ?, "+
				"HISTORYCOUNT = ?, "+ 
				"NOSPACE = ?, "+
				"CONTAINUSERID = ?, "+
				"CONTAINCURRENTPASSWORD = ?, "+
				"HASUPPERCASE = ?, "+
				"HASLOWERCASE = ?, "+ 
				"HASNUMBER = ?, "+
				"HASSPECIALCHARACTERS = ?, "+
				"MINIMUMREQUIREMENT = ? "+
				"WHERE REALM_ID = ? ")) {
	        realmGo.setInt(1, trinityPP.getMinPasswordLength());
	        realmGo.setInt(2, trinityPP.getMaxPasswordLength());
	        realmGo.setInt(3, trinityPP.getAccountLockout());
	        realmGo.setBoolean(4, trinityPP.isForceInitialPasswordChange());
	        realmGo.setInt(5, trinityPP.getMinAgingDays());
	        realmGo.setInt(6, trinityPP.getMaxAgingDays());
	        realmGo.setString(7, trinityPP.getPolicyName());
	        realmGo.setInt(8, trinityPP.getHistoryCount());
	        realmGo.setBoolean(9, trinityPP.getNoSpace());
	        realmGo.setBoolean(10, trinityPP.getContainUserId());
	        realmGo.setBoolean(11, trinityPP.getContainCurrentPassword());
	        realmGo.setBoolean(12, trinityPP.getHasUppercase());
	        realmGo.setBoolean(13, trinityPP.getHasLowercase());
	        realmGo.setBoolean(14, trinityPP.getHasNumber());
	        realmGo.setBoolean(15, trinityPP.getHasSpecialCharacters());
	        realmGo.setInt(16, trinityPP.getMinimumRequirement());
	        // The target row is always REALM_ID 1, not looked up from the realm name that
	        // loadPasswordPolicy uses.
	        realmGo.setInt(17, 1); 
	        realmGo.executeUpdate();		
	        conn.commit();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		} catch (InvalidPasswordPolicyException e) {
			throw new RuntimeException(e);
		}
	}

}
