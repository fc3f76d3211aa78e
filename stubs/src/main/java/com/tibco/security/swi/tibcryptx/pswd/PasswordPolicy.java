/*
 * Stand-in for the vendor's password policy interface (not served by any registry).
 */
package com.tibco.security.swi.tibcryptx.pswd;

import com.tibco.security.swi.tibcryptx.excp.password.InvalidPasswordPolicyException;

import java.io.IOException;
import java.io.OutputStream;

public interface PasswordPolicy
{
	int getMinPasswordLength() throws InvalidPasswordPolicyException;

	void setMinPasswordLength(int length) throws InvalidPasswordPolicyException;

	int getMaxPasswordLength() throws InvalidPasswordPolicyException;

	void setMaxPasswordLength(int length) throws InvalidPasswordPolicyException;

	/** Failed attempts that lock the account; 0 never locks. */
	int getAccountLockout() throws InvalidPasswordPolicyException;

	void setAccountLockout(int failures) throws InvalidPasswordPolicyException;

	boolean isForceInitialPasswordChange() throws InvalidPasswordPolicyException;

	void setForceInitialPasswordChange(boolean force) throws InvalidPasswordPolicyException;

	int getMinAgingDays() throws InvalidPasswordPolicyException;

	void setMinAgingDays(int days) throws InvalidPasswordPolicyException;

	/** Days a password stays valid; 0 never expires. */
	int getMaxAgingDays() throws InvalidPasswordPolicyException;

	void setMaxAgingDays(int days) throws InvalidPasswordPolicyException;

	int getHistoryCount() throws InvalidPasswordPolicyException;

	void setHistoryCount(int count) throws InvalidPasswordPolicyException;

	/** True: a password must not contain a space. */
	boolean getNoSpace();

	void setNoSpace(boolean noSpace) throws InvalidPasswordPolicyException;

	/** True: a password must not contain the user id. */
	boolean getContainUserId();

	void setContainUserId(boolean check) throws InvalidPasswordPolicyException;

	/** True: a new password must not contain the current one. */
	boolean getContainCurrentPassword();

	void setContainCurrentPassword(boolean check) throws InvalidPasswordPolicyException;

	/** How many of the four character classes (upper, lower, digit, special) a password needs. */
	int getMinimumRequirement();

	void setMinimumRequirement(int classes) throws InvalidPasswordPolicyException;

	boolean getHasUppercase();

	void setHasUppercase(boolean required) throws InvalidPasswordPolicyException;

	boolean getHasLowercase();

	void setHasLowercase(boolean required) throws InvalidPasswordPolicyException;

	boolean getHasNumber();

	void setHasNumber(boolean required) throws InvalidPasswordPolicyException;

	boolean getHasSpecialCharacters();

	void setHasSpecialCharacters(boolean required) throws InvalidPasswordPolicyException;

	void setToHashPasswordMode() throws InvalidPasswordPolicyException;

	void setToEncryptPasswordMode() throws InvalidPasswordPolicyException;

	boolean isHashPasswordMode() throws InvalidPasswordPolicyException;

	String getPolicyName() throws InvalidPasswordPolicyException;

	void setPolicyName(String name) throws InvalidPasswordPolicyException;

	void savePasswordPolicy(OutputStream out) throws IOException;
}
