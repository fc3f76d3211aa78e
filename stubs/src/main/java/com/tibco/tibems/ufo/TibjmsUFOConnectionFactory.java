/*
 * Stand-in for the message-broker client's fault-tolerant connection factory (not served by any
 * registry): keeps its settings like TibjmsConnectionFactory and refuses to connect.
 */
package com.tibco.tibems.ufo;

import java.util.Map;

import com.tibco.tibjms.TibjmsConnectionFactory;

public class TibjmsUFOConnectionFactory extends TibjmsConnectionFactory
{
	private static final long	serialVersionUID	= 1L;

	public TibjmsUFOConnectionFactory(String url, String clientID, Map<String, Object> properties)
	{
		super(url, clientID, properties);
	}
}
