/*
 * Principal that carries the outcome of a Kerberos authentication as a map of attributes stored
 * under the property "AuthNPrincipal". When the login module commits, selected entries are copied
 * into the subject: the client name goes into the public credentials, and the service ticket, its
 * expiry, the forwarded credential and the security context result go into the private
 * credentials. removeSubjectsCredentials looks the values up again with the same keys, so it takes
 * off exactly what was added only if those entries still hold the same values.
 */
package com.tibco.trinity.runtime.core.provider.authn;

import com.tibco.trinity.runtime.core.sspi.authn.AuthNDefaultPropertyPrincipal;

import java.util.Map;

import javax.security.auth.Subject;

public class AuthNKerberosPrincipal extends AuthNDefaultPropertyPrincipal {
	private static final long serialVersionUID = 1L;

	/**
	 * Keys expected in the attributes map; the entries under SIDS and
	 * ACCEPT_SECURITY_CONTEXT_INITIALIZED_KEY are not copied into the subject by this class.
	 */
	public static final String CLIENT_NAME_KEY = "clientName";
	public static final String SERVICE_NAME_KEY = "serviceName";
	public static final String SERVICE_TICKET_KEY = "base64EncodedServiceTicket";
	public static final String SERVICE_TICKET_EXPIRY_KEY = "serviceTicketExpiryDate";
	public static final String FARWORDED_CREDENTIAL_KEY = "gssCredential";
	public static final String ACCEPT_SECURITY_CONTEXT_RESULT_KEY = "acceptSecurityContextResultToken";
	public static final String ACCEPT_SECURITY_CONTEXT_INITIALIZED_KEY = "acceptSecurityContextInitialized";
	public static final String SIDS = "SecurityIdentifiers";

	public AuthNKerberosPrincipal(String username, Map<String, Object> attributes) {
		super(username);
		// A null map is rejected here because the credential methods read it without a null check.
		if (attributes == null) {
			throw new NullPointerException();
		}
		setProperty("AuthNPrincipal", attributes);
	}

	@Override
	public void setSubjectsCredentials(Subject s) {
		@SuppressWarnings("unchecked")
		Map<String, Object> attributes = (Map<String, Object>) getProperty("AuthNPrincipal");

		// Each entry is added only when present, so a partial map yields only the credentials it
		// holds.
		if (attributes.get(CLIENT_NAME_KEY) != null) {
			s.getPublicCredentials().add(attributes.get(CLIENT_NAME_KEY));
		}
		if (attributes.get(SERVICE_TICKET_KEY) != null) {
			s.getPrivateCredentials().add(attributes.get(SERVICE_TICKET_KEY));
		}
		if (attributes.get(SERVICE_TICKET_EXPIRY_KEY) != null) {
			s.getPrivateCredentials().add(attributes.get(SERVICE_TICKET_EXPIRY_KEY));
		}
		if (attributes.get(FARWORDED_CREDENTIAL_KEY) != null) {
			s.getPrivateCredentials().add(attributes.get(FARWORDED_CREDENTIAL_KEY));
		}
		if (attributes.get(ACCEPT_SECURITY_CONTEXT_RESULT_KEY) != null) {
			s.getPrivateCredentials().add(attributes.get(ACCEPT_SECURITY_CONTEXT_RESULT_KEY));
		}
	}

	@Override
	public void removeSubjectsCredentials(Subject s) {
		@SuppressWarnings("unchecked")
		Map<String, Object> attributes = (Map<String, Object>) getProperty("AuthNPrincipal");

		// Removal matches by equals on the stored values, which are the same objects added on
		// commit.
		if (attributes.get(CLIENT_NAME_KEY) != null) {
			s.getPublicCredentials().remove(attributes.get(CLIENT_NAME_KEY));
		}
		if (attributes.get(SERVICE_TICKET_KEY) != null) {
			s.getPrivateCredentials().remove(attributes.get(SERVICE_TICKET_KEY));
		}
		if (attributes.get(SERVICE_TICKET_EXPIRY_KEY) != null) {
			s.getPrivateCredentials().remove(attributes.get(SERVICE_TICKET_EXPIRY_KEY));
		}
		if (attributes.get(FARWORDED_CREDENTIAL_KEY) != null) {
			s.getPrivateCredentials().remove(attributes.get(FARWORDED_CREDENTIAL_KEY));
		}
		if (attributes.get(ACCEPT_SECURITY_CONTEXT_RESULT_KEY) != null) {
			s.getPrivateCredentials().remove(attributes.get(ACCEPT_SECURITY_CONTEXT_RESULT_KEY));
		}
	}
}
