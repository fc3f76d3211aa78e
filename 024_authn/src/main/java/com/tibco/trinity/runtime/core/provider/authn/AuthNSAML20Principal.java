/*
 * A principal that stores a SAML 2.0 assertion wrapper together with a boolean under the
 * principal-type key. It adds the wrapped OpenSAML assertion to a Subject's public credentials and
 * removes it again, tracing each step when trace logging is on.
 */
package com.tibco.trinity.runtime.core.provider.authn;

import java.io.Serializable;

import javax.security.auth.Subject;

import org.opensaml.saml2.core.Assertion;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthNSAML20Principal extends AuthNPropertyPrincipal
		implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final transient Logger logger = LoggerFactory
			.getLogger(AuthNSAML20Principal.class);

	public AuthNSAML20Principal(String name, AuthNSAMLAssertion assertion) {
		// The two-argument form stores false as the boolean flag.
		this (name, assertion, false);
	}

	public AuthNSAML20Principal(String name, AuthNSAMLAssertion assertion, boolean userDefinedPrincipal) {
		super(name);
		if (assertion == null) {
			throw new NullPointerException();
		}
		// The null check above runs before anything is stored, so the assertion property is never
		// set to null by this constructor.
		setProperty(DEFAULT_PROPERTYNAME, assertion);
		setProperty(PRINCIPALTYPE_PROPERTYNAME, userDefinedPrincipal);
	}

	public void setSubjectsCredentials(@SuppressWarnings("hiding") Subject subject) {
		Assertion llAssertion = ((AuthNSAML20Assertion) getProperty(DEFAULT_PROPERTYNAME))
				.getAssertion();
		subject.getPublicCredentials().add(llAssertion);
		// The guard avoids building the message string, which includes the whole subject, unless
		// tracing is enabled.
		if (logger.isTraceEnabled()) {
			logger.trace("Added " + llAssertion + " to " + subject);
		}
	}

	public void removeSubjectsCredentials(@SuppressWarnings("hiding") Subject subject) {
		Assertion llAssertion = ((AuthNSAML20Assertion) getProperty(DEFAULT_PROPERTYNAME))
				.getAssertion();
		// The removal result is used only to word the trace message; a missing assertion is not
		// treated as an error.
		boolean removed = subject.getPublicCredentials().remove(llAssertion);
		if (logger.isTraceEnabled()) {
			logger.trace((removed ? "Removed " : "Unsuccessfully tried to remove ") + llAssertion + " from " + subject);
		}
	}

	public boolean isPrincipalType (AuthNPrincipalTypeEnum type) {
		return getProperty(PRINCIPALTYPE_PROPERTYNAME).equals (type);
	}

}
