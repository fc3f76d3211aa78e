package com.tibco.trinity.runtime.base.provider.identity;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Wrapper TrustManager that checks the validity of the certificate.
 * <p>Treats invalid and yet to be valid certificates as fatal.
 */
final class CertificateValidityTrustManager implements X509TrustManager {
	/**
	 * A single shared empty array is returned from getAcceptedIssuers. Having no elements, it
	 * cannot be altered by callers.
	 */
	private static final X509Certificate[] ACCEPTED_ISSUERS = new X509Certificate[0];

	private final X509TrustManager delegate;

	/**
	 * Read once when the class loads. Setting the system property to true skips the date check on
	 * the peer certificate, leaving only the delegate's checks.
	 */
	private static final boolean DONT_CHECK_CERTIFICATE_VALIDITY = Boolean
			.getBoolean("com.tibco.trinity.ssl.DontCheckCertificateValidity");

	/**
	 * Create wrapper for delegate TrustManager that checks the validity of the certificate chain.
	 * 
	 * @param managers
	 *            retrieved from {@link javax.net.ssl.TrustManagerFactory#getTrustManagers()}
	 */
	public CertificateValidityTrustManager(TrustManager[] managers) {
		// Exactly one manager is accepted, and it must be an X509TrustManager. Any other array is
		// rejected.
		if (managers != null && managers.length == 1
				&& managers[0] instanceof X509TrustManager) {
			delegate = (X509TrustManager) managers[0];
		} else {
			throw new IllegalArgumentException(String.valueOf(managers));
		}
	}

	/**
	 * Checks that the peer certificate is currently valid, as well as being accepted by the delegate.
	 * 
	 * @param chain
	 *            the peer certificate chain
	 * @param authType
	 *            the authentication type based on the client certificate
	 * @throws CertificateException
	 *             if the certificate chain is invalid, has expired, or is not yet valid
	 * @see javax.net.ssl.X509TrustManager#checkClientTrusted(X509Certificate[], String)
	 */
	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		// The delegate runs first, so chain[0] is read only after the delegate has accepted the
		// chain. Only the peer's own certificate is checked against the current time, not its
		// issuers.
		delegate.checkClientTrusted(chain, authType);
		if (!DONT_CHECK_CERTIFICATE_VALIDITY) {
			chain[0].checkValidity();
		}
	}

	/**
	 * Checks that the peer certificate is currently valid, as well as being accepted by the delegate.
	 * 
	 * @param chain
	 *            the peer certificate chain
	 * @param authType
	 *            the key exchange algorithm used
	 * @throws CertificateException
	 *             if the certificate chain is invalid, has expired, or is not yet valid
	 * @see javax.net.ssl.X509TrustManager#checkServerTrusted(X509Certificate[], String)
	 */
	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		// Same order and scope as in checkClientTrusted.
		delegate.checkServerTrusted(chain, authType);
		if (!DONT_CHECK_CERTIFICATE_VALIDITY) {
			chain[0].checkValidity();
		}
	}

	/**
	 * @return the list of accepted issuers (i.e. empty array)
	 * @see javax.net.ssl.X509TrustManager#getAcceptedIssuers()
	 */
	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return ACCEPTED_ISSUERS;
	}
}
