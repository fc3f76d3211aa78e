/*
 * Adapts a base-package GMS builder to the deprecated core-package interface by passing the group
 * configurer straight to the wrapped builder and returning its connection.
 */
package com.tibco.trinity.runtime.core.provider.identity;

import com.tibco.neo.gms.GroupConfigurer;
import com.tibco.neo.gms.GroupConnection;
import com.tibco.tibems.qin.TibQinException;

public class IdentityGMSConnectionFactoryBuilderImpl 
	implements IdentityGMSConnectionFactoryBuilder
{
	private final com.tibco.trinity.runtime.base.provider.identity.IdentityGMSConnectionFactoryBuilder delegate;
	
	/** c-tor */
	public IdentityGMSConnectionFactoryBuilderImpl( com.tibco.trinity.runtime.base.provider.identity.IdentityGMSConnectionFactoryBuilder delegate )
	{
		this.delegate = delegate;
	}
	
	@Override
	public GroupConnection getConnection(final GroupConfigurer original)
			throws TibQinException, RuntimeException
	{
		// Any TibQinException or runtime exception from the delegate propagates unchanged; the
		// local variable adds no processing.
		GroupConnection connection = delegate.getConnection(original);
		return connection;
	}

}
