/*
 * Stand-in for the vendor's realm user (not served by any registry): a name and its exported
 * password history.
 */
package com.tibco.atlas.auth.realm;

public class User
{
	private String							username;
	private final ExportedPasswordHistory	passwordHistory	= new ExportedPasswordHistory();

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public ExportedPasswordHistory getPasswordHistory()
	{
		return passwordHistory;
	}
}
