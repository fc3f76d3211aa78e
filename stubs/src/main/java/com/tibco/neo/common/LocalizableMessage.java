/*
 * Stand-in for the vendor's localizable message interface (not served by any registry): a message
 * that formats itself in the default locale.
 */
package com.tibco.neo.common;

public interface LocalizableMessage
{
	String getMessage();
}
