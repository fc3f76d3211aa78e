/*
 * Stand-in for the vendor's password enforcement manager (not served by any registry). Passwords
 * are hashed with a fresh random salt through Hasher, with the algorithm and iteration count of
 * the (hashed) policy; entry 0 of a history is the current password. A login compares the offered
 * password with entry 0, counts failures and locks the account once the failures reach the
 * policy's limit (0: never), then reports an expired password (maxAgingDays, 0: never) or a
 * required change (the history's reset flag). Adding, changing and resetting a password check the
 * policy's rules: length, character classes, no space, ASCII only, no user id, no current
 * password, no reuse within the history count and, on a change, the minimum age.
 */
package com.tibco.security.tibcryptx.password;

import com.tibco.security.Hasher;
import com.tibco.security.swi.tibcryptx.excp.password.AccountLockoutException;
import com.tibco.security.swi.tibcryptx.excp.password.ChangePasswordRequiredException;
import com.tibco.security.swi.tibcryptx.excp.password.InvalidPasswordHistoryException;
import com.tibco.security.swi.tibcryptx.excp.password.InvalidPasswordPolicyException;
import com.tibco.security.swi.tibcryptx.excp.password.PasswordExpiredException;
import com.tibco.security.swi.tibcryptx.excp.password.PasswordMismatchException;
import com.tibco.security.swi.tibcryptx.pswd.HashedPassword;
import com.tibco.security.swi.tibcryptx.pswd.HashedPasswordHistory;
import com.tibco.security.swi.tibcryptx.pswd.HashedPasswordPolicy2;
import com.tibco.security.swi.tibcryptx.pswd.Password;
import com.tibco.security.swi.tibcryptx.pswd.PasswordPolicy;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public abstract class PasswordEnforcementMgr
{
	private static final long	DAY			= 24L * 60 * 60 * 1000;
	private static final int	SALT_LENGTH	= 16;

	private final SecureRandom	random		= new SecureRandom();

	protected abstract Password buildNewPassword(String userName);

	protected abstract HashedPassword buildNewHashedPassword(byte[] hashedValue, byte[] salt);

	public void passwordAuthentication(char[] password, PasswordPolicy policy, HashedPasswordHistory history) throws AccountLockoutException,
			PasswordMismatchException, PasswordExpiredException, ChangePasswordRequiredException, InvalidPasswordPolicyException,
			InvalidPasswordHistoryException
	{
		checkPassword(password, policy, history);
		int maxAgingDays = policy.getMaxAgingDays();
		if (maxAgingDays > 0 && age(history) > maxAgingDays * DAY)
			throw new PasswordExpiredException("password is older than " + maxAgingDays + " days");
		if (history.isPasswordReset())
			throw new ChangePasswordRequiredException("password must be changed");
	}

	public void initialPasswordAdd(String userName, char[] password, PasswordPolicy policy, HashedPasswordHistory history)
			throws InvalidPasswordPolicyException
	{
		checkRules(userName, password, null, policy);
		List<HashedPassword> list = new ArrayList<HashedPassword>();
		list.add(hash(password, policy));
		history.setHistory(list);
		history.setPasswordReset(policy.isForceInitialPasswordChange());
	}

	public void changePassword(String userName, char[] newPassword, char[] oldPassword, PasswordPolicy policy, HashedPasswordHistory history)
			throws AccountLockoutException, PasswordMismatchException, InvalidPasswordPolicyException, InvalidPasswordHistoryException
	{
		checkPassword(oldPassword, policy, history);
		int minAgingDays = policy.getMinAgingDays();
		if (!history.isPasswordReset() && minAgingDays > 0 && age(history) < minAgingDays * DAY)
			throw new InvalidPasswordHistoryException("password is younger than " + minAgingDays + " days");
		checkRules(userName, newPassword, oldPassword, policy);
		replace(newPassword, policy, history);
		history.setPasswordReset(false);
	}

	public void resetPassword(String userName, char[] newPassword, PasswordPolicy policy, HashedPasswordHistory history)
			throws InvalidPasswordPolicyException, InvalidPasswordHistoryException
	{
		checkRules(userName, newPassword, null, policy);
		replace(newPassword, policy, history);
		history.resetFailureCount();
		history.setPasswordReset(policy.isForceInitialPasswordChange());
	}

	/** Lockout first, then the comparison with the current password, which counts a failure. */
	private void checkPassword(char[] password, PasswordPolicy policy, HashedPasswordHistory history) throws AccountLockoutException,
			PasswordMismatchException, InvalidPasswordPolicyException, InvalidPasswordHistoryException
	{
		int lockout = policy.getAccountLockout();
		if (lockout > 0 && history.getFailureCount() >= lockout)
			throw new AccountLockoutException("account locked after " + history.getFailureCount() + " failed attempts");
		if (!matches(password, current(history), policy)) {
			history.increaseFailureCount();
			throw new PasswordMismatchException("password does not match");
		}
		if (history.getFailureCount() != 0)
			history.resetFailureCount();
	}

	/** Puts a new current password in front, after refusing one used within the history count. */
	private void replace(char[] password, PasswordPolicy policy, HashedPasswordHistory history) throws InvalidPasswordPolicyException,
			InvalidPasswordHistoryException
	{
		int historyCount = policy.getHistoryCount();
		List<HashedPassword> list = new ArrayList<HashedPassword>(history.getHistory());
		for (int i = 0; i < Math.min(historyCount, list.size()); i++)
			if (matches(password, list.get(i), policy))
				throw new InvalidPasswordHistoryException("password was used within the last " + historyCount + " passwords");
		list.add(0, hash(password, policy));
		while (list.size() > Math.max(1, historyCount))
			list.remove(list.size() - 1);
		history.setHistory(list);
	}

	private void checkRules(String userName, char[] password, char[] currentPassword, PasswordPolicy policy) throws InvalidPasswordPolicyException
	{
		String text = new String(password);
		if (text.length() < policy.getMinPasswordLength() || text.length() > policy.getMaxPasswordLength())
			throw new InvalidPasswordPolicyException("password length must be between " + policy.getMinPasswordLength() + " and "
					+ policy.getMaxPasswordLength());
		if (policy.getNoSpace() && text.indexOf(' ') >= 0)
			throw new InvalidPasswordPolicyException("password must not contain a space");
		if (hashed(policy).isOnlyASCII() && !text.chars().allMatch(c -> c < 128))
			throw new InvalidPasswordPolicyException("password must contain ASCII characters only");
		if (policy.getContainUserId() && userName != null && text.toLowerCase().contains(userName.toLowerCase()))
			throw new InvalidPasswordPolicyException("password must not contain the user id");
		if (policy.getContainCurrentPassword() && currentPassword != null && text.contains(new String(currentPassword)))
			throw new InvalidPasswordPolicyException("password must not contain the current password");
		boolean upper = text.chars().anyMatch(Character::isUpperCase);
		boolean lower = text.chars().anyMatch(Character::isLowerCase);
		boolean digit = text.chars().anyMatch(Character::isDigit);
		boolean special = text.chars().anyMatch(c -> !Character.isLetterOrDigit(c));
		if (policy.getHasUppercase() && !upper || policy.getHasLowercase() && !lower || policy.getHasNumber() && !digit
				|| policy.getHasSpecialCharacters() && !special)
			throw new InvalidPasswordPolicyException("password lacks a required kind of character");
		int classes = (upper ? 1 : 0) + (lower ? 1 : 0) + (digit ? 1 : 0) + (special ? 1 : 0);
		if (classes < policy.getMinimumRequirement())
			throw new InvalidPasswordPolicyException("password must mix at least " + policy.getMinimumRequirement() + " kinds of character");
	}

	private HashedPassword hash(char[] password, PasswordPolicy policy) throws InvalidPasswordPolicyException
	{
		byte[] salt = new byte[SALT_LENGTH];
		random.nextBytes(salt);
		HashedPasswordPolicy2 hashed = hashed(policy);
		return buildNewHashedPassword(Hasher.generateHash(hashed.getIterationCount(), salt, hashed.getHashAlgorithm(), password), salt);
	}

	private static boolean matches(char[] password, HashedPassword stored, PasswordPolicy policy) throws InvalidPasswordPolicyException
	{
		HashedPasswordPolicy2 hashed = hashed(policy);
		byte[] hash = Hasher.generateHash(hashed.getIterationCount(), stored.getSalt(), hashed.getHashAlgorithm(), password);
		return MessageDigest.isEqual(hash, stored.getHashedValue());
	}

	private static HashedPasswordPolicy2 hashed(PasswordPolicy policy) throws InvalidPasswordPolicyException
	{
		if (!(policy instanceof HashedPasswordPolicy2))
			throw new InvalidPasswordPolicyException("not a hashed password policy");
		return (HashedPasswordPolicy2) policy;
	}

	private static HashedPassword current(HashedPasswordHistory history) throws InvalidPasswordHistoryException
	{
		if (history.getPasswordHistoryLength() == 0)
			throw new InvalidPasswordHistoryException("password history is empty");
		return (HashedPassword) history.getHistory().get(0);
	}

	private static long age(HashedPasswordHistory history) throws InvalidPasswordHistoryException
	{
		return System.currentTimeMillis() - current(history).getCreationDate().getTime();
	}
}
