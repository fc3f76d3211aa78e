/*
 * Stand-in for the vendor's realm API type of the same name (not served by any registry).
 */
package com.tibco.atlas.auth.realm;

public class UserNotFoundException extends Exception
{
	private static final long	serialVersionUID	= 1L;

	public UserNotFoundException(String message)
	{
		super(message);
	}
}
