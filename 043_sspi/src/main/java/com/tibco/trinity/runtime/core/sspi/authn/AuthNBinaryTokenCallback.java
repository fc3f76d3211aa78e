package com.tibco.trinity.runtime.core.sspi.authn;

import java.security.cert.Certificate;

import javax.security.auth.callback.Callback;

/**
 * An AuthNBinaryTokenCallback is a place holder for a binary security token,
 * its certificates and its token type.
 * 
 */

public class AuthNBinaryTokenCallback implements Callback {

	/**
	 * All three fields are null until their setters run.
	 */
	private byte[] token;
	private Certificate[] certificates;
	private BinaryTokenType binaryTokenType;

	static public enum BinaryTokenType {
		x509Certificate, kerberos, siteminder, spnego, unknown
	}

	public byte[] getToken() {
		return token;
	}

	/**
	 * @param token
	 */
	public void setToken(byte[] token) {
		// Stores a copy, so later changes to the caller's array do not reach this callback; a null
		// token throws NullPointerException.
		this.token = token.clone();
	}

	/**
	 * @return certificates
	 */
	public Certificate[] getCertificates() {
		return certificates;
	}

	/**
	 * @param certificates
	 */
	public void setCertificates(Certificate[] certificates) {
		// Copies the array itself but shares the Certificate objects; a null argument throws
		// NullPointerException.
		this.certificates = new Certificate[certificates.length];
		System.arraycopy(certificates, 0, this.certificates, 0, certificates.length);
	}

	public BinaryTokenType getBinaryTokenType() {
		return binaryTokenType;
	}

	/**
	 * @param binaryTokenType
	 */
	public void setBinaryTokenType(BinaryTokenType binaryTokenType) {
		this.binaryTokenType = binaryTokenType;
	}
	
}
