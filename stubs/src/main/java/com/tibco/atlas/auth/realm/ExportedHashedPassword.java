/*
 * Stand-in for the vendor's exported hashed password (not served by any registry): salt and hash.
 */
package com.tibco.atlas.auth.realm;

public class ExportedHashedPassword extends ExportedPassword
{
	private byte[]	salt;
	private byte[]	hashedValue;

	public byte[] getSalt()
	{
		return salt;
	}

	public void setSalt(byte[] salt)
	{
		this.salt = salt;
	}

	public byte[] getHashedValue()
	{
		return hashedValue;
	}

	public void setHashedValue(byte[] hashedValue)
	{
		this.hashedValue = hashedValue;
	}
}
