/*
 * Stand-in for the group-membership client's connection (not served by any registry): there is no
 * group server here, so it only holds the configuration it was made from.
 */
package com.tibco.tibems.qin;

public class TibQinGroupConnection
{
	private final TibQinGroupConfigurer	configurer;

	TibQinGroupConnection(TibQinGroupConfigurer configurer)
	{
		this.configurer = configurer;
	}

	public TibQinGroupConfigurer getConfigurer()
	{
		return configurer;
	}
}
