/*
 * Stand-in for the group-membership service's configuration (not served by any registry): keeps
 * the settings it is given.
 */
package com.tibco.neo.gms;

import java.util.Hashtable;

import com.tibco.tibems.qin.TibQinEMSGroupConfigurer;

public class GroupConfigurerImpl extends TibQinEMSGroupConfigurer implements GroupConfigurer
{
	private final String	destinationTopicMemberName;

	public GroupConfigurerImpl(String groupName, String memberName, String memberType,
			Hashtable<Object, Object> transportProperties, Hashtable<Object, Object> sslProperties,
			String destinationTopicMemberName)
	{
		super(groupName, memberName, memberType, transportProperties, sslProperties);
		this.destinationTopicMemberName = destinationTopicMemberName;
	}

	public String getDestinationTopicMemberName()
	{
		return destinationTopicMemberName;
	}
}
