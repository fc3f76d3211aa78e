package com.tibco.trinity.runtime.base.provider.identity;

/**
 * Specifies the certificate request behavior for clients. Valid values are: required, optional, or
 * none.
 */
public enum SSLClientAuth {
	/**
	 * Client certificates are not requested.
	 */
	none,
	/**
	 * Client is required to provide its certificates and authenticate itself with the server.
	 */
	required,
	/**
	 * Client may authenticate with the server using its certificates.
	 */
	optional

}
