package com.tibco.trinity.runtime.core.provider.identity;

/** Defines an interface for a TibjmsConnectionFactory builder.
 */
@Deprecated
public interface IdentityEMSConnectionFactoryBuilder 
	extends com.tibco.trinity.runtime.base.provider.identity.IdentityEMSConnectionFactoryBuilder
{
}
