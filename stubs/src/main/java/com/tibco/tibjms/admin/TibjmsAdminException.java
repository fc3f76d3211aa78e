/*
 * Stand-in for the message-broker admin client's exception (not served by any registry).
 */
package com.tibco.tibjms.admin;

public class TibjmsAdminException extends Exception
{
	private static final long	serialVersionUID	= 1L;

	public TibjmsAdminException(String message)
	{
		super(message);
	}
}
