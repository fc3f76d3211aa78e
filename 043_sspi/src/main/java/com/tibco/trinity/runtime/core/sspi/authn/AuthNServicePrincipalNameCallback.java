package com.tibco.trinity.runtime.core.sspi.authn;

import javax.security.auth.callback.Callback;

/**
 * The AuthNServicePrincipalNameCallback retrieves a string representing
 * the name of the service for which authentication is to be performed.
 * 
 */

public class AuthNServicePrincipalNameCallback implements Callback {

	/**
	 * Null until set; the accessors are named ...Name although the field is not.
	 */
	private String servicePrincipal;

	/**
	 * @return the servicePrincipalName
	 */
	public String getServicePrincipalName() {
		return servicePrincipal;
	}

	/**
	 * @param servicePrincipal
	 *           the servicePrincipalName
	 */
	public void setServicePrincipalName(String servicePrincipal) {
		this.servicePrincipal = servicePrincipal;
	}

}
