/*
 * Stand-in for the group-membership client's broker-transport configuration (not served by any
 * registry): keeps the group, member, transport and SSL settings it is given.
 */
package com.tibco.tibems.qin;

import java.util.Hashtable;

public class TibQinEMSGroupConfigurer implements TibQinGroupConfigurer
{
	private final String					groupName;
	private final String					memberName;
	private final String					memberType;
	private final Hashtable<Object, Object>	transportProperties;
	private final Hashtable<Object, Object>	sslProperties;

	public TibQinEMSGroupConfigurer(String groupName, String memberName, String memberType,
			Hashtable<Object, Object> transportProperties, Hashtable<Object, Object> sslProperties)
	{
		this.groupName = groupName;
		this.memberName = memberName;
		this.memberType = memberType;
		this.transportProperties = transportProperties;
		this.sslProperties = sslProperties;
	}

	public String getGroupName()
	{
		return groupName;
	}

	public String getMemberName()
	{
		return memberName;
	}

	public String getMemberType()
	{
		return memberType;
	}

	public Hashtable<Object, Object> getTransportProperties()
	{
		return transportProperties;
	}

	public Hashtable<Object, Object> getSSLProperties()
	{
		return sslProperties;
	}
}
