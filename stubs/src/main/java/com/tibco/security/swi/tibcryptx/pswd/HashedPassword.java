/*
 * Stand-in for the vendor's hashed password entry interface (not served by any registry).
 */
package com.tibco.security.swi.tibcryptx.pswd;

public interface HashedPassword extends Password
{
	byte[] getHashedValue();

	void setHashedValue(byte[] hashedValue);

	byte[] getSalt();

	void setSalt(byte[] salt);
}
