/*
 * Stand-in for the message-broker client's topic connection factory (not served by any registry):
 * keeps its settings like TibjmsConnectionFactory and refuses to connect.
 */
package com.tibco.tibjms;

import java.util.Map;

import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;

public class TibjmsTopicConnectionFactory extends TibjmsConnectionFactory implements TopicConnectionFactory
{
	private static final long	serialVersionUID	= 1L;

	public TibjmsTopicConnectionFactory(String url, String clientID, Map<String, Object> properties)
	{
		super(url, clientID, properties);
	}

	public TopicConnection createTopicConnection() throws JMSException
	{
		throw noBroker();
	}

	public TopicConnection createTopicConnection(String user, String password) throws JMSException
	{
		throw noBroker();
	}
}
