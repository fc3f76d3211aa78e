/*
 * Exposes a TibjmsXAConnectionFactory through the standard XAConnectionFactory type for
 * transactional connections, forwarding both XA connection methods and returning null from both XA
 * context methods.
 */
package com.tibco.trinity.runtime.core.provider.identity;

import com.tibco.tibjms.TibjmsXAConnectionFactory;

import javax.jms.JMSException;
import javax.jms.XAConnection;
import javax.jms.XAConnectionFactory;
import javax.jms.XAJMSContext;

/**
 * XAConnectionFactory that delegates connection creation to a wrapped
 * TibjmsXAConnectionFactory. Context creation is not supported and returns null.
 */
public class IdentityJMSXAConnectionFactory 
	implements XAConnectionFactory
{
	private final TibjmsXAConnectionFactory delegate;
	
	public IdentityJMSXAConnectionFactory( TibjmsXAConnectionFactory delegate )
	{
		this.delegate = delegate;
	}

	@Override
	public XAConnection createXAConnection() throws JMSException 
	{
		return delegate.createXAConnection();
	}

	@Override
	public XAConnection createXAConnection(String arg0, String arg1) throws JMSException 
	{
		// Credentials are passed through as given, so checking them is left to the wrapped
		// factory.
		return delegate.createXAConnection(arg0,arg1);
	}

	/**
	 * Returns null rather than throwing, so callers get no signal until they use the result.
	 */
	@Override
	public XAJMSContext createXAContext() 
	{
		return null;
	}

	@Override
	public XAJMSContext createXAContext(String arg0, String arg1) 
	{
		return null;
	}
}
