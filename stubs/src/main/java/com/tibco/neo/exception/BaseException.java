/*
 * Stand-in for the vendor's checked base exception (not served by any registry): its message is a
 * bundle message formatted with the given arguments, or a localizable message.
 */
package com.tibco.neo.exception;

import com.tibco.neo.common.LocalizableMessage;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

public class BaseException extends Exception
{
	private static final long	serialVersionUID	= 1L;

	public BaseException()
	{
		super();
	}

	public BaseException(BundleMessage message)
	{
		this(new LocalizedMessage(message));
	}

	public BaseException(BundleMessage message, Object... args)
	{
		this(new LocalizedMessage(message, args));
	}

	public BaseException(Throwable cause)
	{
		super(cause);
	}

	public BaseException(BundleMessage message, Throwable cause)
	{
		this(new LocalizedMessage(message), cause);
	}

	public BaseException(BundleMessage message, Object[] args, Throwable cause)
	{
		this(new LocalizedMessage(message, args), cause);
	}

	public BaseException(LocalizableMessage message)
	{
		super(message.getMessage());
	}

	public BaseException(LocalizableMessage message, Throwable cause)
	{
		super(message.getMessage(), cause);
	}
}
