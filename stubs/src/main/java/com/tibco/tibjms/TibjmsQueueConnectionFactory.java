/*
 * Stand-in for the message-broker client's queue connection factory (not served by any registry):
 * keeps its settings like TibjmsConnectionFactory and refuses to connect.
 */
package com.tibco.tibjms;

import java.util.Map;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;

public class TibjmsQueueConnectionFactory extends TibjmsConnectionFactory implements QueueConnectionFactory
{
	private static final long	serialVersionUID	= 1L;

	public TibjmsQueueConnectionFactory(String url, String clientID, Map<String, Object> properties)
	{
		super(url, clientID, properties);
	}

	public QueueConnection createQueueConnection() throws JMSException
	{
		throw noBroker();
	}

	public QueueConnection createQueueConnection(String user, String password) throws JMSException
	{
		throw noBroker();
	}
}
