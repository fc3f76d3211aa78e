/*
 * Facade that answers every IKerberosTicketDecoder query by delegating to a PacTicketDecoder
 * chosen at construction. The decoder is built either from raw token bytes together with a
 * Subject, or from a GSSContext, and no decoding happens in this class itself.
 */
package com.tibco.trinity.runtime.core.provider.authn.kerberos;

import com.tibco.trinity.runtime.core.provider.authn.kerberos.pac.PacTicketDecoder;

import java.util.Collection;
import java.util.Date;

import javax.security.auth.Subject;
import javax.security.auth.kerberos.KerberosKey;

import org.ietf.jgss.GSSContext;

class KerberosTokenParser implements IKerberosTicketDecoder {

	/**
	 * Assigned once by either constructor; every getter reads from it.
	 */
	private IKerberosTicketDecoder delegate;

	public KerberosTokenParser(byte[] kerberosToken, Subject secret) {
		// PacTicketDecoder on every JVM.
		this.delegate = new PacTicketDecoder(kerberosToken, secret);
	}


	/**
	 * Second entry point: ticket data come from the GSSContext rather than from raw token bytes.
	 */
	public KerberosTokenParser(GSSContext ctx) {
		this.delegate = new PacTicketDecoder(ctx);
	}


	@Override
	public String getClientPrincipalName() {
		return this.delegate.getClientPrincipalName();
	}

	@Override
	public String getServicePrincipalName() {
		return this.delegate.getServicePrincipalName();
	}

	@Override
	public Date getServiceTicketExpiryDate() {
		return this.delegate.getServiceTicketExpiryDate();
	}


	@Override
	public KerberosKey getSessionKeyAsKerberosKey() {
		return this.delegate.getSessionKeyAsKerberosKey();
	}


	@Override
	public Collection<String> getAuthzData() {
		return this.delegate.getAuthzData();
	}
}
