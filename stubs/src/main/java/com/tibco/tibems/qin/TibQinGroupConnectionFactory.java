/*
 * Stand-in for the group-membership client's connection factory (not served by any registry).
 */
package com.tibco.tibems.qin;

public final class TibQinGroupConnectionFactory
{
	private TibQinGroupConnectionFactory()
	{
	}

	public static TibQinGroupConnection createGroupConnection(TibQinGroupConfigurer configurer) throws TibQinException
	{
		if (configurer.getGroupName() == null)
			throw new TibQinException("no group name");
		return new TibQinGroupConnection(configurer);
	}
}
