/*
 * Stand-in for the vendor's checked security exception (not served by any registry).
 */
package com.tibco.security;

import java.security.GeneralSecurityException;

public class AXSecurityException extends GeneralSecurityException
{
	private static final long	serialVersionUID	= 1L;

	public AXSecurityException(String message)
	{
		super(message);
	}

	public AXSecurityException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
