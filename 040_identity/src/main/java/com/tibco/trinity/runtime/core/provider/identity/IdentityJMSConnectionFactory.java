/*
 * Exposes a TibjmsConnectionFactory through the plain JMS ConnectionFactory type, passing
 * connection requests through and answering every JMSContext request with null.
 */
package com.tibco.trinity.runtime.core.provider.identity;

import com.tibco.tibjms.TibjmsConnectionFactory;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSContext;
import javax.jms.JMSException;

/**
 * ConnectionFactory that delegates connection creation to a wrapped
 * TibjmsConnectionFactory. Context creation is not supported and returns null.
 */
public class IdentityJMSConnectionFactory 
	implements ConnectionFactory
{
	/**
	 * Each connection is created by this wrapped factory, which is fixed at construction.
	 */
	private final TibjmsConnectionFactory delegate;
	
	public IdentityJMSConnectionFactory( TibjmsConnectionFactory delegate )
	{
		this.delegate = delegate;
	}
	
	@Override
	public Connection createConnection() throws JMSException 
	{
		return delegate.createConnection();
	}

	@Override
	public Connection createConnection(String arg0, String arg1)	throws JMSException 
	{
		return delegate.createConnection( arg0, arg1 );
	}

	/**
	 * Callers of the simplified JMS context API must check for null here, because neither a
	 * context nor an exception is produced.
	 */
	@Override
	public JMSContext createContext() 
	{
		return null;
	}

	@Override
	public JMSContext createContext(int arg0) 
	{
		return null;
	}

	@Override
	public JMSContext createContext(String arg0, String arg1) 
	{
		return null;
	}

	@Override
	public JMSContext createContext(String arg0, String arg1, int arg2) 
	{
		return null;
	}
}
