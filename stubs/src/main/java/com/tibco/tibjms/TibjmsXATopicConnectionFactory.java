/*
 * Stand-in for the message-broker client's XA topic connection factory (not served by any
 * registry): keeps its settings like TibjmsConnectionFactory and refuses to connect.
 */
package com.tibco.tibjms;

import java.util.Map;

import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.jms.XATopicConnection;
import javax.jms.XATopicConnectionFactory;

public class TibjmsXATopicConnectionFactory extends TibjmsXAConnectionFactory implements XATopicConnectionFactory
{
	private static final long	serialVersionUID	= 1L;

	public TibjmsXATopicConnectionFactory(String url, String clientID, Map<String, Object> properties)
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

	public XATopicConnection createXATopicConnection() throws JMSException
	{
		throw noBroker();
	}

	public XATopicConnection createXATopicConnection(String user, String password) throws JMSException
	{
		throw noBroker();
	}
}
