/*
 * Mutable JAAS Callback that carries one service principal name string; it holds null until
 * setServicePrincipalName stores a value for getServicePrincipalName to return.
 */
package com.tibco.trinity.runtime.base.sspi.authn;

import javax.security.auth.callback.Callback;

public class AuthNServicePrincipalNameCallback implements Callback {
	private String servicePrincipalName;
	
	public String getServicePrincipalName() {
		return servicePrincipalName;
	}
	
	public void setServicePrincipalName(String servicePrincipalName) {
		this.servicePrincipalName = servicePrincipalName;
	}
}
