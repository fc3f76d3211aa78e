/*
 * Stand-in for the group-membership service's configuration (not served by any registry).
 */
package com.tibco.neo.gms;

import com.tibco.tibems.qin.TibQinGroupConfigurer;

public interface GroupConfigurer extends TibQinGroupConfigurer
{
	String getDestinationTopicMemberName();
}
