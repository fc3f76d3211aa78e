/*
 * Stand-in for the vendor's exported password history (not served by any registry): the user's
 * passwords, current first.
 */
package com.tibco.atlas.auth.realm;

import java.util.ArrayList;
import java.util.List;

public class ExportedPasswordHistory
{
	private List<ExportedPassword>	history	= new ArrayList<ExportedPassword>();

	public List<ExportedPassword> getHistory()
	{
		return history;
	}

	public void setHistory(List<ExportedPassword> history)
	{
		this.history = history;
	}
}
