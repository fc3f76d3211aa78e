package com.tibco.trinity.runtime.core.provider.identity;

/** Defines a verifier to verify signature bytes match an array of bytes
 * and a signature base64 string.
 */
public abstract interface IByteVerifier
{
	/** Gets whether a signature of the bytes is valid using the current 
	 * identity.
	 * @param bytes
	 * @param signature
	 * @return boolean true if success.
	 */
	public abstract boolean verify(byte[] bytes, byte[] signature);

	/** Gets whether a signature of the bytes is valid using the current
	 * identity.
	 * @param bytes The string bytes
	 * @param signature The string base64 encoded signature
	 * @return boolean true if success.
	 */	
	public abstract boolean verify(String bytes, String signature);
}
