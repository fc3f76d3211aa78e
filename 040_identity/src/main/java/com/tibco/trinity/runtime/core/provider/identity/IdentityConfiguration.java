package com.tibco.trinity.runtime.core.provider.identity;

/** Defines a base class for Identity Configurations.
 */
public abstract class IdentityConfiguration
	extends com.tibco.trinity.runtime.base.provider.identity.IdentityConfiguration
{
	/** c-tor
	 * @param isDefault
	 */
	public IdentityConfiguration(boolean isDefault)
	{
		// Passes isDefault to the base class unchanged; nothing else is set here.
		super(isDefault);
	}

}
