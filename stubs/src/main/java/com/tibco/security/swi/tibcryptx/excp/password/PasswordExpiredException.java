/*
 * Stand-in for the vendor's password exception of the same name (not served by any registry).
 */
package com.tibco.security.swi.tibcryptx.excp.password;

import com.tibco.security.AXSecurityException;

public class PasswordExpiredException extends AXSecurityException
{
	private static final long	serialVersionUID	= 1L;

	public PasswordExpiredException(String message)
	{
		super(message);
	}
}
