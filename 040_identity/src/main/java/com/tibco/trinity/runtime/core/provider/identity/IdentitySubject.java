package com.tibco.trinity.runtime.core.provider.identity;

import java.security.KeyStore;

/**
 *  This interface allows an Identity Subject Connection to build communication 
 *  components that are properly aligned. It allows the user to access the parent 
 *  Connection and its functionality in addition to creating wrapped Factories if needed.
 */
public interface IdentitySubject
	extends com.tibco.trinity.runtime.base.provider.identity.IdentitySubject,
			IdentityTrust
{
	/** Gets the subjects key store. This keystore is used for retrieving a subjects
	 * certificate and private key.
	 * @return KeyStore The credential store for this subject.
	 */
	public abstract KeyStore getCredentialStore();
}
