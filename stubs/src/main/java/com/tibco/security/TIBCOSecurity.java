/*
 * Stand-in for the vendor's crypto provider set-up (not served by any registry): installs the
 * BouncyCastle provider that the CSR stand-in builds on.
 */
package com.tibco.security;

import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public final class TIBCOSecurity
{
	private TIBCOSecurity()
	{
	}

	public static synchronized void initProvider() throws AXSecurityException
	{
		if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null)
			Security.addProvider(new BouncyCastleProvider());
	}
}
