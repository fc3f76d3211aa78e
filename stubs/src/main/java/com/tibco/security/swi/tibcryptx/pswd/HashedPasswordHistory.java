/*
 * Stand-in for the vendor's password history interface (not served by any registry): the user's
 * passwords, current first, with the failure count and the forced-change flag.
 */
package com.tibco.security.swi.tibcryptx.pswd;

import com.tibco.security.swi.tibcryptx.excp.password.EmptyPasswordHistoryException;

import java.util.List;

public interface HashedPasswordHistory
{
	byte[] getHashedPasswordValue() throws EmptyPasswordHistoryException;

	String getPasswordValue() throws EmptyPasswordHistoryException;

	int getFailureCount();

	void increaseFailureCount();

	void resetFailureCount();

	List getHistory();

	void setHistory(List history);

	int getPasswordHistoryLength();

	boolean isPasswordReset();

	void setPasswordReset(boolean reset);

	boolean isUpdateNeeded();
}
