package com.tibco.trinity.runtime.core.provider.identity;

/** Defines an interface for a GroupConnection GroupConnectionFactory builder.
 */
@Deprecated
public interface IdentityGMSConnectionFactoryBuilder 
	extends com.tibco.trinity.runtime.base.provider.identity.IdentityGMSConnectionFactoryBuilder
{
}
