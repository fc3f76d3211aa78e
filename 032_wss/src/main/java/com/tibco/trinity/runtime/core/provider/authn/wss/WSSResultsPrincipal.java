package com.tibco.trinity.runtime.core.provider.authn.wss;

import com.tibco.trinity.runtime.core.provider.authn.AuthNPropertyPrincipal;

import javax.security.auth.Subject;

/**
 * Class used for containing the WS-Security results for a specific message.
 */
public class WSSResultsPrincipal extends AuthNPropertyPrincipal
{
	private static final long serialVersionUID = 1134490416207783484L;

	/**
	 * name of WS-Security results map
	 */
	final public static String WSSRESULTS = "WssResultsMap";

	/**
	 * The principal's name is always WSSRESULTS. The constructor is private, so only code in this
	 * class can create an instance.
	 */
	private WSSResultsPrincipal()
	{
		super(WSSRESULTS);
	}

	/**
	 * Not supported; does nothing.
	 */
	public void removeSubjectsCredentials(Subject subject)
	{
	}

	/**
	 * Not supported; does nothing.
	 */
	public void setSubjectsCredentials(Subject subject)
	{
	}
}
