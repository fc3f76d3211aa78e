/*
 * Stand-in for the credential server's certificate-authority MBean interface (the server is not in
 * the repo): the three operations that 046's TCSJMXConnection invokes.
 */
package com.tibco.trinity.server.credentialserver.ca;

public interface CertificateAuthorityMBean
{
	/** The CA's chain, root last, PkiPath-encoded. */
	byte[] exportCertificate() throws Exception;

	/** Signs a PEM PKCS#10 request; the issued chain, leaf first, PkiPath-encoded. */
	byte[] signCSR(byte[] pkcs10PEM) throws Exception;

	void stopServer();
}
