/*
 * Stand-in for the group-membership client's exception (not served by any registry).
 */
package com.tibco.tibems.qin;

public class TibQinException extends Exception
{
	private static final long	serialVersionUID	= 1L;

	public TibQinException(String message)
	{
		super(message);
	}
}
