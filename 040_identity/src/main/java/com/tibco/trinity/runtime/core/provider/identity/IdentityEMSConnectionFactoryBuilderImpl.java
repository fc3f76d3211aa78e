/*
 * Adapts a base-package EMS connection factory builder to the deprecated core-package interface by
 * passing each call unchanged to the wrapped instance. Callers hand in a Tibjms connection factory
 * (plain, XA or UFO) and get back whatever the delegate returns. Admin connections and JNDI
 * initial contexts are obtained the same way. No state is kept besides the delegate, so results,
 * thread behaviour and exceptions are all those of the delegate.
 */
package com.tibco.trinity.runtime.core.provider.identity;

import com.tibco.tibems.ufo.TibjmsUFOConnectionFactory;
import com.tibco.tibjms.TibjmsConnectionFactory;
import com.tibco.tibjms.TibjmsXAConnectionFactory;
import com.tibco.tibjms.admin.TibjmsAdmin;
import com.tibco.tibjms.admin.TibjmsAdminException;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.util.Hashtable;

import javax.jms.ConnectionFactory;
import javax.jms.XAConnectionFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class IdentityEMSConnectionFactoryBuilderImpl 
	implements IdentityEMSConnectionFactoryBuilder
{
	/**
	 * Set once in the constructor and never checked for null, so a null delegate shows up as a
	 * NullPointerException on the first call, not at construction.
	 */
	private final com.tibco.trinity.runtime.base.provider.identity.IdentityEMSConnectionFactoryBuilder delegate;
	
	/** c-tor */
	public IdentityEMSConnectionFactoryBuilderImpl( com.tibco.trinity.runtime.base.provider.identity.IdentityEMSConnectionFactoryBuilder delegate )
	{
		this.delegate = delegate;
	}

	@Override
	public ConnectionFactory getConnectionFactory(TibjmsConnectionFactory original) 
			throws CertificateEncodingException, KeyStoreException,
			NoSuchAlgorithmException, CertificateException, IOException 
	{
		return delegate.getConnectionFactory(original);
	}

	/**
	 * The overload is chosen at compile time by the static type of the argument; this XA variant
	 * returns an XAConnectionFactory rather than a ConnectionFactory.
	 */
	@Override
	public XAConnectionFactory getConnectionFactory(
			TibjmsXAConnectionFactory original) throws CertificateEncodingException, 
			KeyStoreException,	NoSuchAlgorithmException, CertificateException,
			IOException 
	{
		return delegate.getConnectionFactory(original);
	}
	
	@Override
	public TibjmsAdmin getAdminConnection(String serverUrl, String userName, String password)
			throws TibjmsAdminException 
	{
		return delegate.getAdminConnection(serverUrl, userName, password);
	}

	@Override
	public InitialContext getInitialContext( Hashtable<?,?> jndiProperties ) throws NamingException
	{
		return delegate.getInitialContext(jndiProperties);
	}

	/**
	 * UFO factories go through an overload that returns a plain ConnectionFactory, the same return
	 * type as the plain Tibjms case.
	 */
	@Override
	public ConnectionFactory getConnectionFactory(TibjmsUFOConnectionFactory original)
			throws CertificateEncodingException, KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
	{
		return delegate.getConnectionFactory(original);
	}
}
