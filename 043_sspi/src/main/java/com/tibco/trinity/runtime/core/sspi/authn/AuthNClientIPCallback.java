package com.tibco.trinity.runtime.core.sspi.authn;

import javax.security.auth.callback.Callback;

/**
 * The AuthNClientIPCallback retrieves the client IP address of the inbound HTTP request.
 * 
 */
public class AuthNClientIPCallback implements Callback {

	/**
	 * Null until a handler sets it, so readers must handle null.
	 */
	private String clientIPAddress = null;

	public String getClientIPAddress() {
		return clientIPAddress;
	}

	/**
	 * @param clientIP the client IP address to set
	 */
	public void setClientIPAddress(String clientIP) {
		this.clientIPAddress = clientIP;
	}

}
