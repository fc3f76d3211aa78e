/*
 * Builds a signature verifier from the key store given at construction, plus a key alias and
 * signature algorithm set through the setters. getVerifier creates the ByteVerifier on its first
 * call and returns that same instance afterwards, so the alias and algorithm must be set before
 * the first call.
 */
package com.tibco.trinity.runtime.core.provider.identity.trust;

import com.tibco.trinity.runtime.core.provider.identity.ByteBuilderFactory;
import com.tibco.trinity.runtime.core.provider.identity.IByteVerifier;
import com.tibco.trinity.runtime.core.provider.identity.ISignByteBuilder;

import java.security.KeyStore;

class ByteBuilderFactoryImpl implements ByteBuilderFactory {
	private String keyAlias = null;
	
	private KeyStore keyStore = null;
	
	private ByteVerifier verifier = null;
	
	private String signatureAlgorithm = null;
	
	public void setKeyAlias(String alias) {
		keyAlias = alias;
	}

	public String getKeyAlias() {
		return keyAlias;
	}
	
	public ByteBuilderFactoryImpl(KeyStore store) {
		keyStore = store;
	}

	public void setSignatureAlgorithm(String algorithm) {
		signatureAlgorithm = algorithm;
	}

	public String getSignatureAlgorithm() {
		return signatureAlgorithm;
	}

	public ISignByteBuilder getSignBuilder() {
		return null;
	}

	public IByteVerifier getVerifier() {
		
		// Setter calls made after this point do not reach a verifier that already exists.
		if (verifier == null) {
			verifier = new ByteVerifier(keyStore, keyAlias, signatureAlgorithm);
		}
		
		return (IByteVerifier)verifier;
	}
}
