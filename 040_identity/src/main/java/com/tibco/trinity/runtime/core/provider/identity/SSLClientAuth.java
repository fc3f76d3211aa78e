package com.tibco.trinity.runtime.core.provider.identity;

/** Defines the SSLClientAuth options for ssl connections.
 * 
 * @deprecated
 */
public @Deprecated() enum SSLClientAuth
{
	/**
	 * Declaration order fixes ordinal values; reordering changes ordinal() and compareTo.
	 */
	none,
	required,
	optional
}
