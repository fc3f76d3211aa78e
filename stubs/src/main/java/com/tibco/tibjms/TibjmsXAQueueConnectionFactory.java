/*
 * Stand-in for the message-broker client's XA queue connection factory (not served by any
 * registry): keeps its settings like TibjmsConnectionFactory and refuses to connect.
 */
package com.tibco.tibjms;

import java.util.Map;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.XAQueueConnection;
import javax.jms.XAQueueConnectionFactory;

public class TibjmsXAQueueConnectionFactory extends TibjmsXAConnectionFactory implements XAQueueConnectionFactory
{
	private static final long	serialVersionUID	= 1L;

	public TibjmsXAQueueConnectionFactory(String url, String clientID, Map<String, Object> properties)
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

	public XAQueueConnection createXAQueueConnection() throws JMSException
	{
		throw noBroker();
	}

	public XAQueueConnection createXAQueueConnection(String user, String password) throws JMSException
	{
		throw noBroker();
	}
}
