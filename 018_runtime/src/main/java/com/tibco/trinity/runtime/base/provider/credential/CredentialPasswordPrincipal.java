/*
 * Principal that carries a KeyStore under DEFAULT_PROPERTYNAME. When asked, it places its name
 * among a subject's public credentials and that keystore among its private credentials, and
 * removeSubjectsCredentials takes the same two objects out again.
 */
package com.tibco.trinity.runtime.base.provider.credential;

import java.io.Serializable;
import java.security.KeyStore;

import javax.security.auth.Subject;

public class CredentialPasswordPrincipal extends CredentialPropertyPrincipal implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public CredentialPasswordPrincipal(String userId, KeyStore keystore) {
		super(userId);
		if (keystore==null) {
			throw new NullPointerException();
		}
		setProperty(DEFAULT_PROPERTYNAME, keystore);
	}

	@Override
	public void removeSubjectsCredentials(Subject subject) {

        subject.getPublicCredentials().remove(getName());
        subject.getPrivateCredentials().remove(getProperty(DEFAULT_PROPERTYNAME));
	}

	@Override
	public void setSubjectsCredentials(Subject subject) {

        subject.getPublicCredentials().add(getName());
        subject.getPrivateCredentials().add(getProperty(DEFAULT_PROPERTYNAME));

	}
}
