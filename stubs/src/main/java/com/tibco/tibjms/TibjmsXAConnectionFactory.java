/*
 * Stand-in for the message-broker client's XA connection factory (not served by any registry):
 * keeps its settings like TibjmsConnectionFactory and refuses to connect.
 */
package com.tibco.tibjms;

import java.util.Map;

import javax.jms.JMSException;
import javax.jms.JMSRuntimeException;
import javax.jms.XAConnection;
import javax.jms.XAConnectionFactory;
import javax.jms.XAJMSContext;

public class TibjmsXAConnectionFactory extends TibjmsConnectionFactory implements XAConnectionFactory
{
	private static final long	serialVersionUID	= 1L;

	public TibjmsXAConnectionFactory(String url, String clientID, Map<String, Object> properties)
	{
		super(url, clientID, properties);
	}

	public XAConnection createXAConnection() throws JMSException
	{
		throw noBroker();
	}

	public XAConnection createXAConnection(String user, String password) throws JMSException
	{
		throw noBroker();
	}

	public XAJMSContext createXAContext()
	{
		throw new JMSRuntimeException(noBroker().getMessage());
	}

	public XAJMSContext createXAContext(String user, String password)
	{
		return createXAContext();
	}
}
