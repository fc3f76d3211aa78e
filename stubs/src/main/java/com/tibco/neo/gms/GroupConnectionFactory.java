/*
 * Stand-in for the group-membership service's connection factory (not served by any registry).
 */
package com.tibco.neo.gms;

import com.tibco.tibems.qin.TibQinException;

public final class GroupConnectionFactory
{
	private GroupConnectionFactory()
	{
	}

	public static GroupConnection createGroupConnection(GroupConfigurer configurer) throws TibQinException
	{
		if (configurer.getGroupName() == null)
			throw new TibQinException("no group name");
		return new GroupConnection(configurer);
	}
}
