package com.tibco.trinity.runtime.core.provider.identity;

import java.security.GeneralSecurityException;

/** Defines a builder for byte array semantic sign messages.
 */
public interface ISignByteBuilder
{
	/**
	 * Signs the given bytes; key or algorithm problems throw GeneralSecurityException.
	 */
	public byte[] sign(byte[] bytes) throws GeneralSecurityException;
}
