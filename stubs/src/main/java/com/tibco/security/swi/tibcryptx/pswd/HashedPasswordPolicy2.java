/*
 * Stand-in for the vendor's hashed password policy interface (not served by any registry).
 */
package com.tibco.security.swi.tibcryptx.pswd;

public interface HashedPasswordPolicy2 extends PasswordPolicy
{
	String getHashAlgorithm();

	void setHashAlgorithm(String algorithm);

	int getIterationCount();

	void setIterationCount(int iterationCount);

	String getMigratingFromHashAlgorithm();

	void setMigratingFromHashAlgorithm(String algorithm);

	int getMigratingFromIterationCount();

	void setMigratingFromIterationCount(int iterationCount);

	/** True: a password must hold ASCII characters only. */
	boolean isOnlyASCII();

	void setOnlyASCII(boolean onlyASCII);
}
