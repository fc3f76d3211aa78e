package com.tibco.trinity.runtime.core.provider.identity;

/** Defines an interface for a QinConnection GroupConnectionFactory builder.
 */
@Deprecated
public interface IdentityQinConnectionFactoryBuilder 
	extends com.tibco.trinity.runtime.base.provider.identity.IdentityQinConnectionFactoryBuilder
{
}
