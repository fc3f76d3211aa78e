/*
 * Wraps a connector managed connection as an application-facing IdentityTrust handle. Construction
 * checks that the managed connection implements IdentityTrust, and every IdentityTrust accessor
 * then casts the inherited mc field and forwards the call. No results are cached, so each call
 * yields whatever the managed connection returns at that moment. Closing goes through the
 * ConnectorConnection parent.
 */
package com.tibco.trinity.runtime.core.provider.identity;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTibrvSDConfigurationBuilder;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnection;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnection;

import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.resource.ResourceException;

/** This class wraps the identity trust connection for an Application Runtime.
 */
public class IdentityTrustConnection 
	extends ConnectorConnection
	implements IdentityTrust
{
	/** c-tor
	 * 
	 * @param mc The managed connection to wrap
	 */
	public IdentityTrustConnection( final ConnectorManagedConnection mc )
	{
		super(mc);
		
		// The check runs after super(mc) so that the cast in each accessor cannot fail later. A
		// mismatch is reported here as a ClassCastException carrying the object, its class name
		// and the expected interface.
		if ( ! (mc instanceof IdentityTrust))
			throw new ClassCastException(BaseMessageBundle.CLASS_CAST.format(mc, mc.getClass().getName(), IdentityTrust.class));
	}

	/** Closes the connection. */
	@Override
	public void closeConnection()
	{
		// Overridden only to forward to the parent, with no added behaviour.
		super.closeConnection();
	}

	/** Closes the connection. 
	 * @deprecated use closeConnection()
	 */		
	public @Deprecated() void close() 
		throws ResourceException
	{
		// Calls the parent directly rather than this class's closeConnection, so a subclass
		// override of closeConnection is bypassed on this path.
		super.closeConnection();
	}

	@Override
	public IdentityType getIdentityType() 
	{
		return ((IdentityTrust)mc).getIdentityType();	
	}
	
	@Override
	public SSLContext getSSLContext() 
	{
		return ((IdentityTrust)mc).getSSLContext();
	}

	@Override
	public IdentityBuilderFactory getSAMLBuilderFactory() 
	{
		return ((IdentityTrust)mc).getSAMLBuilderFactory();
	}

	@Override
	public KeyStore getTrustStore() 
	{
		return ((IdentityTrust)mc).getTrustStore();
	}

	/**
	 * The three overloads are kept as separate forwards, which leaves the defaulting of alias and
	 * algorithm to the managed connection.
	 */
	@Override
	public ByteBuilderFactory getByteBuilderFactory() 
		throws RuntimeException 
	{
		return ((IdentityTrust)mc).getByteBuilderFactory();
	}

	@Override
	public ByteBuilderFactory getByteBuilderFactory(final String keyAlias) 
	{
		return ((IdentityTrust)mc).getByteBuilderFactory(keyAlias);
	}
	
	@Override
	public ByteBuilderFactory getByteBuilderFactory(final String keyAlias, final String algorithm) 
	{
		return ((IdentityTrust)mc).getByteBuilderFactory(keyAlias, algorithm);
	}

	@Override
	public WSSBuilderFactory getWSSBuilderFactory() 
	{
		return ((IdentityTrust)mc).getWSSBuilderFactory();
	}
	
	@Override
	public WSSBuilderFactory getWSSBuilderFactory(final String keyAlias) 
	{
		return ((IdentityTrust)mc).getWSSBuilderFactory(keyAlias);
	}

	@Override
	public WSSBuilderFactory getWSSBuilderFactory(final String keyAlias, final String algorithm) 
	{
		return ((IdentityTrust)mc).getWSSBuilderFactory(keyAlias, algorithm);
	}
	
	@Override
	public IdentityEMSConnectionFactoryBuilder getEMSConnectionFactoryBuilder() 
	{
		return ((IdentityTrust)mc).getEMSConnectionFactoryBuilder();
	}

	@Override
	public IdentityQinConnectionFactoryBuilder getQinConnectionFactoryBuilder() 
	{
		return ((IdentityTrust)mc).getQinConnectionFactoryBuilder();
	}

	@Override
	public IdentityGMSConnectionFactoryBuilder getGMSConnectionFactoryBuilder() 
	{
		return ((IdentityTrust)mc).getGMSConnectionFactoryBuilder();
	}

	@Override
	public HostnameVerifier getHostnameVerifier() 
	{
		return ((IdentityTrust)mc).getHostnameVerifier();
	}

	/**
	 * The class argument is passed through without checks, and any RuntimeException from the
	 * managed connection reaches the caller.
	 */
	@Override
	public IdentityTibrvSDConfigurationBuilder getRVConfigurationBuilder(final Class<?> clazz) throws RuntimeException 
	{
		return ((IdentityTrust)mc).getRVConfigurationBuilder(clazz);
	}
}
