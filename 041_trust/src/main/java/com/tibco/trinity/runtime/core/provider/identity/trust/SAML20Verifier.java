package com.tibco.trinity.runtime.core.provider.identity.trust;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import org.opensaml.saml2.core.Assertion;
import org.opensaml.xml.security.keyinfo.KeyInfoHelper;
import org.opensaml.xml.signature.Signature;

/**
 * Implementation of a SAML 2.0 verifier.
 *
 */
public class SAML20Verifier extends SAMLVerifier {

	/**
	 * Create a verifier with the specified keystore for certificate entries.
	 * 
	 * @param trustStore the keystore of trusted certificates.
	 */
	public SAML20Verifier(KeyStore trustStore) {
		super(trustStore);
	}

	/**
	 * Verify the given SAML 2.0 assertion.
	 * 
	 * @param assertion the assertion.
	 * @throws TrustException
	 */
	public void verify(Assertion assertion) 
	throws TrustException {
		// A missing signature is rejected before any trust check, so an unsigned assertion never
		// gets as far as the trust store.
		final Signature signature = assertion.getSignature();
		if ( signature == null )
			throw new TrustException(TrustMessageBundle.SAMLVERIFIER_NOT_SIGNED.format());
		// The signature must pass the PKIX check first. The signing certificate is recorded only
		// after that succeeds.
		verifySignature(signature);
		try {
			if ( signature.getKeyInfo() != null ) {
				// If the KeyInfo holds several certificates, the first one listed, the signer's, is kept.
				for ( final X509Certificate certificate : KeyInfoHelper.getCertificates(signature.getKeyInfo()) ) {
					signingCertificate = certificate;
					break;
				}
			}
		} catch (CertificateException e) {
			// The key info does not hold a usable X.509 certificate.
			signingCertificate = null;
		}
	}

}
