/*
 * Holds a salt and a hash, copying both arrays when built and on every read, so outside changes
 * never reach the stored bytes.
 */
package com.tibco.trinity.server.credentialserver.common.util;

public class SaltedHash {
	private final byte[] salt;
	private final byte[] hash;

	/**
	 * A null salt or hash throws NullPointerException here, at the clone call.
	 */
	public SaltedHash(byte[] salt, byte[] hash) {
		this.salt = salt.clone();
		this.hash = hash.clone();
	}

	public byte[] getSalt() {
		return salt.clone();
	}

	public byte[] getHash() {
		return hash.clone();
	}
}
