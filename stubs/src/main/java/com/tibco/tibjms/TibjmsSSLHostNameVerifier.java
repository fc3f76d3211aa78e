/*
 * Stand-in for the message-broker client's host-name verifier interface (not served by any registry).
 */
package com.tibco.tibjms;

import java.security.cert.X509Certificate;

import javax.jms.JMSSecurityException;

public interface TibjmsSSLHostNameVerifier
{
	void verifyHostName(String connectedHostName, String expectedHostName, String certificateCN,
			X509Certificate server) throws JMSSecurityException;
}
