/*
 * A principal that stores a SAML 1.1 assertion wrapper. It places the wrapped OpenSAML assertion
 * among a Subject's public credentials and removes it again. Removal matches the object returned
 * by getAssertion, so adding and removing work on the same stored wrapper.
 */
package com.tibco.trinity.runtime.core.provider.authn;

import java.io.Serializable;

import javax.security.auth.Subject;

import org.opensaml.saml1.core.Assertion;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthNSAML11Principal extends AuthNPropertyPrincipal
		implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final transient Logger logger = LoggerFactory
			.getLogger(AuthNSAML11Principal.class);

	public AuthNSAML11Principal(String name, AuthNSAML11Assertion assertion) {
		super(name);
		if (assertion == null) {
			throw new NullPointerException();
		}
		setProperty(DEFAULT_PROPERTYNAME, assertion);
	}

	public void setSubjectsCredentials(Subject subject) {
		Assertion llAssertion = ((AuthNSAML11Assertion) getProperty(DEFAULT_PROPERTYNAME))
				.getAssertion();
		// The whole assertion is logged at debug level every time credentials are set.
		logger.debug(llAssertion.toString());
		subject.getPublicCredentials().add(llAssertion);
	}

	public void removeSubjectsCredentials(Subject subject) {
		Assertion llAssertion = ((AuthNSAML11Assertion) getProperty(DEFAULT_PROPERTYNAME))
				.getAssertion();
		subject.getPublicCredentials().remove(llAssertion);
	}

}
