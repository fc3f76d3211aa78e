/*
 * Stand-in for the vendor's localized message (not served by any registry): a bundle message with
 * its arguments, formatted when read.
 */
package com.tibco.neo.localized;

import com.tibco.neo.common.LocalizableMessage;

public class LocalizedMessage implements LocalizableMessage
{
	private final BundleMessage	message;
	private final Object[]		args;

	public LocalizedMessage(BundleMessage message, Object... args)
	{
		this.message = message;
		this.args = args;
	}

	public String getMessage()
	{
		return message.format(args);
	}

	@Override
	public String toString()
	{
		return getMessage();
	}
}
