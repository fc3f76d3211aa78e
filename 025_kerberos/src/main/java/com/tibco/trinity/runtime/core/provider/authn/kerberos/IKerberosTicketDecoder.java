/*
 * Read-only view of a decoded Kerberos service ticket: principal names, expiry, session key and
 * authorization data as strings.
 */
package com.tibco.trinity.runtime.core.provider.authn.kerberos;

import java.util.Collection;
import java.util.Date;

import javax.security.auth.kerberos.KerberosKey;

public interface IKerberosTicketDecoder {

	public abstract String getClientPrincipalName();

	public abstract String getServicePrincipalName();

	public abstract Date getServiceTicketExpiryDate();

	public abstract KerberosKey getSessionKeyAsKerberosKey();

	public abstract Collection<String> getAuthzData();

}
