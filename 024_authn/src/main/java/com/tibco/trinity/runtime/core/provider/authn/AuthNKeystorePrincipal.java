/*
 * A named principal that holds a KeyStore as its one property and registers itself with a Subject
 * by adding its name to the public credentials and the keystore to the private ones. It also
 * exposes the default root alias, key alias and key password values. The serialization and
 * Externalizable hooks read and write no data and only log. An instance restored from a stream is
 * therefore built by the no-argument constructor: it has the placeholder name and no keystore.
 */
package com.tibco.trinity.runtime.core.provider.authn;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.security.KeyStore;

import javax.security.auth.Subject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthNKeystorePrincipal extends AuthNPropertyPrincipal implements
		Externalizable {

	private static final long serialVersionUID = 2L;
	private static final String DEFAULT_ROOT_ALIAS = "TrinityRoot";
	private static final String DEFAULT_KEY_ALIAS = "TrinityAlias";
	private static final String DEFAULT_KEY_PWD = "TrinityPassword";

	public static String getDefaultKeyAlias() {
		return DEFAULT_KEY_ALIAS;
	}

	public static char[] getDefaultKeyPwd() {
		// Builds a new char array on each call, so a caller may clear its copy without affecting
		// later calls.
		return DEFAULT_KEY_PWD.toCharArray();
	}

	public static String getDefaultRootAlias() {
		return DEFAULT_ROOT_ALIAS;
	}

	public AuthNKeystorePrincipal(String name, KeyStore keystore) {
		super(name);
		// A null keystore is rejected up front; the keystore is stored under DEFAULT_PROPERTYNAME,
		// which is the key both credential methods read back.
		if (keystore == null) {
			throw new NullPointerException();
		}
		setProperty(DEFAULT_PROPERTYNAME, keystore);
	}

	/**
	 * Required public no-argument constructor for Externalizable; it leaves the keystore property
	 * unset.
	 */
	public AuthNKeystorePrincipal() {
		super("dummy");
	}

	public void removeSubjectsCredentials(Subject subject) {
		// Removes exactly the two objects setSubjectsCredentials added, matched by equality in the
		// subject's credential sets.
		subject.getPublicCredentials().remove(getName());
		subject.getPrivateCredentials().remove(getProperty(DEFAULT_PROPERTYNAME));
	}

	public void setSubjectsCredentials(Subject subject) {
		subject.getPublicCredentials().add(getName());
		subject.getPrivateCredentials().add(getProperty(DEFAULT_PROPERTYNAME));
	}

	@SuppressWarnings("static-method")
	private void writeObject(ObjectOutputStream out) throws IOException {
		Logger log = LoggerFactory.getLogger("com.tibco.trinity.runtime");
		log.info("Skipping on write " + getClass().getName());
	}

	@SuppressWarnings("static-method")
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		LoggerFactory.getLogger("com.tibco.trinity.runtime").info("Skipping on read " + getClass().getName());
	}

	@Override
	@SuppressWarnings("static-method")
	public void writeExternal(ObjectOutput out) throws IOException {
		LoggerFactory.getLogger("com.tibco.trinity.runtime").info("Skipping on write " + getClass().getName());
	}

	@Override
	@SuppressWarnings("static-method")
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		LoggerFactory.getLogger("com.tibco.trinity.runtime").info("Skipping on read " + getClass().getName());
	}
}
