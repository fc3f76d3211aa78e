/*
 * Adapts a base-package Qin connection builder to the deprecated core-package interface. Its only
 * operation hands the group configurer to the wrapped builder and returns that builder's
 * TibQinGroupConnection unchanged.
 */
package com.tibco.trinity.runtime.core.provider.identity;

import com.tibco.tibems.qin.TibQinException;
import com.tibco.tibems.qin.TibQinGroupConfigurer;
import com.tibco.tibems.qin.TibQinGroupConnection;

public class IdentityQinConnectionFactoryBuilderImpl 
	implements IdentityQinConnectionFactoryBuilder
{
	private final com.tibco.trinity.runtime.base.provider.identity.IdentityQinConnectionFactoryBuilder delegate;
	
	/** c-tor */
	public IdentityQinConnectionFactoryBuilderImpl( com.tibco.trinity.runtime.base.provider.identity.IdentityQinConnectionFactoryBuilder delegate )
	{
		this.delegate = delegate;
	}
	@Override
	public TibQinGroupConnection getConnection(final TibQinGroupConfigurer original) 
			throws TibQinException, RuntimeException
	{
			// Exceptions from the delegate propagate as they are.
			TibQinGroupConnection connection = delegate.getConnection(original);
			return connection;
	}

}
