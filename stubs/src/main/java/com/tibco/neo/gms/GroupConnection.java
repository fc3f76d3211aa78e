/*
 * Stand-in for the group-membership service's connection (not served by any registry): there is no
 * group server here, so it only holds the configuration it was made from.
 */
package com.tibco.neo.gms;

public class GroupConnection
{
	private final GroupConfigurer	configurer;

	GroupConnection(GroupConfigurer configurer)
	{
		this.configurer = configurer;
	}

	public GroupConfigurer getConfigurer()
	{
		return configurer;
	}
}
