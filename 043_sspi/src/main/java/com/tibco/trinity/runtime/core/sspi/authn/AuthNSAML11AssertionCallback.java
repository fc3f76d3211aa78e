package com.tibco.trinity.runtime.core.sspi.authn;

import java.security.cert.X509Certificate;

import javax.security.auth.callback.Callback;

import org.opensaml.saml1.core.Assertion;

/**
 * An AuthNSAML11AssertionCallback is a place holder for a SAML 1.1 assertion
 * and the client holder-of-key certificate.
 * 
 */

public class AuthNSAML11AssertionCallback implements Callback {

	/**
	 * Both fields are null until set. This type takes the saml1 Assertion, so SAML 1.1 and 2.0
	 * tokens arrive through separate callback classes.
	 */
	private Assertion token;
	private X509Certificate clientHokCertificate;
	/**
	 * @return the saml Assertion
	 */
	public Assertion getToken() {
		return token;
	}
	/**
	 * @param token the SAML Assertion
	 */
	public void setToken(Assertion token) {
		this.token = token;
	}
	/**
	 * @return clientHokCertificate
	 */
	public X509Certificate getClientHokCertificate() {
		return clientHokCertificate;
	}
	/**
	 * @param clientHokCertificate
	 */
	public void setClientHokCertificate(X509Certificate clientHokCertificate) {
		this.clientHokCertificate = clientHokCertificate;
	}
	
	
}
