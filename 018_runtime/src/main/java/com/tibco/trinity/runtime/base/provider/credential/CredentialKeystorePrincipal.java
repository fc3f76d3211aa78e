/*
 * Principal that carries a KeyStore as its single property under DEFAULT_PROPERTYNAME and
 * publishes the default root alias, key alias and key password. Both subject hooks are empty, so
 * unlike CredentialPasswordPrincipal it puts nothing into a subject's credential sets.
 */
package com.tibco.trinity.runtime.base.provider.credential;

import java.security.KeyStore;

import javax.security.auth.Subject;

public class CredentialKeystorePrincipal extends CredentialPropertyPrincipal {

	private static final long serialVersionUID = 1L;

	private static final String DEFAULT_ROOT_ALIAS = "TrinityRoot"; //$NON-NLS-1$
	private static final String DEFAULT_KEY_ALIAS = "TrinityAlias"; //$NON-NLS-1$
	private static final String DEFAULT_KEY_PWD = "TrinityPassword"; //$NON-NLS-1$

	
	public static String getDefaultKeyAlias() {
		return DEFAULT_KEY_ALIAS;
	}
	
	/**
	 * toCharArray yields a new array on each call, so a caller clearing it does not affect later
	 * callers.
	 */
	public static char [] getDefaultKeyPwd() {
		return DEFAULT_KEY_PWD.toCharArray();
	}
	
	public static String getDefaultRootAlias() {
		return DEFAULT_ROOT_ALIAS;
	}
	
	public CredentialKeystorePrincipal(String userId, KeyStore keystore) {
		super(userId);
		if (keystore==null) {
			throw new NullPointerException();
		}
		setProperty(DEFAULT_PROPERTYNAME, keystore);
	}
	
	@Override
	public void setSubjectsCredentials(Subject subject)
	{
	}
	
	@Override
	public void removeSubjectsCredentials(Subject subject)
	{
	}
}
