/*
 * Stand-in for the group-membership client's configuration (not served by any registry).
 */
package com.tibco.tibems.qin;

import java.util.Hashtable;

public interface TibQinGroupConfigurer
{
	String getGroupName();

	String getMemberName();

	String getMemberType();

	Hashtable<Object, Object> getTransportProperties();
}
