/*
 * Stand-in for the vendor's unchecked wrapper of a checked exception (not served by any registry).
 */
package com.tibco.neo.exception;

public class RuntimeWrapException extends RuntimeException
{
	private static final long	serialVersionUID	= 1L;

	public RuntimeWrapException(Throwable cause)
	{
		super(cause);
	}
}
