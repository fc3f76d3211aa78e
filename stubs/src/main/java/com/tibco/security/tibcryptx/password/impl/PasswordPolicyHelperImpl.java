/*
 * Stand-in for the vendor's password policy file reader (not served by any registry): a policy
 * read from the properties that PasswordPolicyImpl.savePasswordPolicy writes. A rule missing from
 * the file keeps its default; a number that does not parse makes the policy invalid.
 */
package com.tibco.security.tibcryptx.password.impl;

import com.tibco.security.swi.tibcryptx.excp.password.InvalidPasswordPolicyException;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Properties;

public class PasswordPolicyHelperImpl extends PasswordPolicyImpl
{
	private final Properties	file	= new Properties();

	/** Declares SQLException as well, since its caller catches one. */
	public PasswordPolicyHelperImpl(InputStream in) throws InvalidPasswordPolicyException, IOException, SQLException
	{
		file.load(in);
		setMinPasswordLength(number("minPasswordLength", getMinPasswordLength()));
		setMaxPasswordLength(number("maxPasswordLength", getMaxPasswordLength()));
		setAccountLockout(number("accountLockout", getAccountLockout()));
		setForceInitialPasswordChange(flag("forceInitialPasswordChange", isForceInitialPasswordChange()));
		setMinAgingDays(number("minAgingDays", getMinAgingDays()));
		setMaxAgingDays(number("maxAgingDays", getMaxAgingDays()));
		setHistoryCount(number("historyCount", getHistoryCount()));
		setNoSpace(flag("noSpace", getNoSpace()));
		setContainUserId(flag("containUserId", getContainUserId()));
		setContainCurrentPassword(flag("containCurrentPassword", getContainCurrentPassword()));
		setMinimumRequirement(number("minimumRequirement", getMinimumRequirement()));
		setHasUppercase(flag("hasUppercase", getHasUppercase()));
		setHasLowercase(flag("hasLowercase", getHasLowercase()));
		setHasNumber(flag("hasNumber", getHasNumber()));
		setHasSpecialCharacters(flag("hasSpecialCharacters", getHasSpecialCharacters()));
		setPolicyName(file.getProperty("policyName", getPolicyName()));
	}

	private int number(String key, int current) throws InvalidPasswordPolicyException
	{
		String value = file.getProperty(key);
		try {
			return value == null ? current : Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e) {
			throw new InvalidPasswordPolicyException(key + " is not a number: " + value);
		}
	}

	private boolean flag(String key, boolean current)
	{
		String value = file.getProperty(key);
		return value == null ? current : Boolean.parseBoolean(value.trim());
	}
}
