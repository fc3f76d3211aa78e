/*
 * Stand-in for the message-broker client's global SSL settings (not served by any registry): keeps
 * the host-name verifier it is given.
 */
package com.tibco.tibjms;

public final class TibjmsSSL
{
	private static volatile TibjmsSSLHostNameVerifier	hostNameVerifier;

	private TibjmsSSL()
	{
	}

	public static void setHostNameVerifier(TibjmsSSLHostNameVerifier verifier)
	{
		hostNameVerifier = verifier;
	}
}
