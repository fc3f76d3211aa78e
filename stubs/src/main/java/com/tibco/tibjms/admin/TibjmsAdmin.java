/*
 * Stand-in for the message-broker admin client (not served by any registry). A real one connects
 * in its constructor; there is no broker here, so it refuses.
 */
package com.tibco.tibjms.admin;

import java.util.Map;

public class TibjmsAdmin
{
	public TibjmsAdmin(String serverURL, String user, String password, Map<?, ?> sslParams) throws TibjmsAdminException
	{
		throw new TibjmsAdminException("no message broker at " + serverURL + " (stand-in admin client)");
	}
}
