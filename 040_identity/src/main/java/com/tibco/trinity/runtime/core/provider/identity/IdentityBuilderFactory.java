package com.tibco.trinity.runtime.core.provider.identity;

/** Defines a base type for identity builder factories.
 */
public abstract class IdentityBuilderFactory 
{
}
