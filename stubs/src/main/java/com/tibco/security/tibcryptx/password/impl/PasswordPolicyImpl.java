/*
 * Stand-in for the vendor's password policy bean (not served by any registry). Defaults are those
 * of the project's password model; savePasswordPolicy writes the rules as a properties file, which
 * PasswordPolicyHelperImpl reads back.
 */
package com.tibco.security.tibcryptx.password.impl;

import com.tibco.security.swi.tibcryptx.excp.password.InvalidPasswordPolicyException;
import com.tibco.security.swi.tibcryptx.pswd.PasswordPolicy;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

public class PasswordPolicyImpl implements PasswordPolicy
{
	private int		minPasswordLength			= 6;
	private int		maxPasswordLength			= 128;
	private int		accountLockout				= 1024;
	private boolean	forceInitialPasswordChange;
	private int		minAgingDays;
	private int		maxAgingDays				= 200000;
	private int		historyCount				= 5;
	private boolean	noSpace;
	private boolean	containUserId;
	private boolean	containCurrentPassword;
	private int		minimumRequirement;
	private boolean	hasUppercase;
	private boolean	hasLowercase;
	private boolean	hasNumber;
	private boolean	hasSpecialCharacters;
	private boolean	hashPasswordMode			= true;
	private String	policyName;

	public int getMinPasswordLength() throws InvalidPasswordPolicyException
	{
		return minPasswordLength;
	}

	public void setMinPasswordLength(int length) throws InvalidPasswordPolicyException
	{
		minPasswordLength = length;
	}

	public int getMaxPasswordLength() throws InvalidPasswordPolicyException
	{
		return maxPasswordLength;
	}

	public void setMaxPasswordLength(int length) throws InvalidPasswordPolicyException
	{
		maxPasswordLength = length;
	}

	public int getAccountLockout() throws InvalidPasswordPolicyException
	{
		return accountLockout;
	}

	public void setAccountLockout(int failures) throws InvalidPasswordPolicyException
	{
		accountLockout = failures;
	}

	public boolean isForceInitialPasswordChange() throws InvalidPasswordPolicyException
	{
		return forceInitialPasswordChange;
	}

	public void setForceInitialPasswordChange(boolean force) throws InvalidPasswordPolicyException
	{
		forceInitialPasswordChange = force;
	}

	public int getMinAgingDays() throws InvalidPasswordPolicyException
	{
		return minAgingDays;
	}

	public void setMinAgingDays(int days) throws InvalidPasswordPolicyException
	{
		minAgingDays = days;
	}

	public int getMaxAgingDays() throws InvalidPasswordPolicyException
	{
		return maxAgingDays;
	}

	public void setMaxAgingDays(int days) throws InvalidPasswordPolicyException
	{
		maxAgingDays = days;
	}

	public int getHistoryCount() throws InvalidPasswordPolicyException
	{
		return historyCount;
	}

	public void setHistoryCount(int count) throws InvalidPasswordPolicyException
	{
		historyCount = count;
	}

	public boolean getNoSpace()
	{
		return noSpace;
	}

	public void setNoSpace(boolean noSpace) throws InvalidPasswordPolicyException
	{
		this.noSpace = noSpace;
	}

	public boolean getContainUserId()
	{
		return containUserId;
	}

	public void setContainUserId(boolean check) throws InvalidPasswordPolicyException
	{
		containUserId = check;
	}

	public boolean getContainCurrentPassword()
	{
		return containCurrentPassword;
	}

	public void setContainCurrentPassword(boolean check) throws InvalidPasswordPolicyException
	{
		containCurrentPassword = check;
	}

	public int getMinimumRequirement()
	{
		return minimumRequirement;
	}

	public void setMinimumRequirement(int classes) throws InvalidPasswordPolicyException
	{
		minimumRequirement = classes;
	}

	public boolean getHasUppercase()
	{
		return hasUppercase;
	}

	public void setHasUppercase(boolean required) throws InvalidPasswordPolicyException
	{
		hasUppercase = required;
	}

	public boolean getHasLowercase()
	{
		return hasLowercase;
	}

	public void setHasLowercase(boolean required) throws InvalidPasswordPolicyException
	{
		hasLowercase = required;
	}

	public boolean getHasNumber()
	{
		return hasNumber;
	}

	public void setHasNumber(boolean required) throws InvalidPasswordPolicyException
	{
		hasNumber = required;
	}

	public boolean getHasSpecialCharacters()
	{
		return hasSpecialCharacters;
	}

	public void setHasSpecialCharacters(boolean required) throws InvalidPasswordPolicyException
	{
		hasSpecialCharacters = required;
	}

	public void setToHashPasswordMode() throws InvalidPasswordPolicyException
	{
		hashPasswordMode = true;
	}

	public void setToEncryptPasswordMode() throws InvalidPasswordPolicyException
	{
		hashPasswordMode = false;
	}

	public boolean isHashPasswordMode() throws InvalidPasswordPolicyException
	{
		return hashPasswordMode;
	}

	public String getPolicyName() throws InvalidPasswordPolicyException
	{
		return policyName;
	}

	public void setPolicyName(String name) throws InvalidPasswordPolicyException
	{
		policyName = name;
	}

	/** Writes one "name=value" line per rule, in the form PasswordPolicyHelperImpl reads. */
	public void savePasswordPolicy(OutputStream out) throws IOException
	{
		Properties p = new Properties();
		p.setProperty("minPasswordLength", String.valueOf(minPasswordLength));
		p.setProperty("maxPasswordLength", String.valueOf(maxPasswordLength));
		p.setProperty("accountLockout", String.valueOf(accountLockout));
		p.setProperty("forceInitialPasswordChange", String.valueOf(forceInitialPasswordChange));
		p.setProperty("minAgingDays", String.valueOf(minAgingDays));
		p.setProperty("maxAgingDays", String.valueOf(maxAgingDays));
		p.setProperty("historyCount", String.valueOf(historyCount));
		p.setProperty("noSpace", String.valueOf(noSpace));
		p.setProperty("containUserId", String.valueOf(containUserId));
		p.setProperty("containCurrentPassword", String.valueOf(containCurrentPassword));
		p.setProperty("minimumRequirement", String.valueOf(minimumRequirement));
		p.setProperty("hasUppercase", String.valueOf(hasUppercase));
		p.setProperty("hasLowercase", String.valueOf(hasLowercase));
		p.setProperty("hasNumber", String.valueOf(hasNumber));
		p.setProperty("hasSpecialCharacters", String.valueOf(hasSpecialCharacters));
		if (policyName != null)
			p.setProperty("policyName", policyName);
		p.store(out, null);
	}
}
