package com.tibco.trinity.runtime.base.provider.identity;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Delegates trust checks and additionally checks the validity period of the first certificate in the chain,
 * unless the system property com.tibco.trinity.ssl.DontCheckCertificateValidity is set.
 */
final class ValidityCheckingTrustManager
implements X509TrustManager
{
    /** cached empty result. */
    private final static X509Certificate[] EMPTY_CERTIFICATES = new X509Certificate[0];
    /** the actual trust manager. */
    private final X509TrustManager delegate;
    /**
     * Read once when the class loads. Setting the property later has no effect. Boolean.getBoolean
     * is true only when the property equals "true", ignoring case.
     */
    private static final boolean skipValidityCheck = Boolean.getBoolean("com.tibco.trinity.ssl.DontCheckCertificateValidity");

    /**
     * Exactly one trust manager is accepted, and it must be an X509TrustManager. A null, empty or
     * longer array is rejected with its text in the message.
     */
    public ValidityCheckingTrustManager(final TrustManager[] trustManagers) {
        // limits to one TrustManager.
        if (trustManagers == null || trustManagers.length!=1 || !(trustManagers[0] instanceof X509TrustManager))
            throw new IllegalArgumentException(java.lang.String.valueOf(trustManagers));
        delegate=(X509TrustManager)trustManagers[0];
    }
    /*
     * (non-Javadoc)
     *
     * @see javax.net.ssl.X509TrustManager#checkClientTrusted(java.security.cert.X509Certificate[],
     *      java.lang.String)
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, java.lang.String authType)
            throws CertificateException {
        // The delegate runs first, so a chain it does not trust is rejected before its dates are
        // looked at.
        delegate.checkClientTrusted(chain, authType);
        // Only chain[0], the peer's own certificate, is checked against the current time. Issuer
        // certificates are left to the delegate. Expired and not-yet-valid certificates throw
        // CertificateException subclasses.
        if (!skipValidityCheck)
            chain[0].checkValidity();
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.net.ssl.X509TrustManager#checkServerTrusted(java.security.cert.X509Certificate[],
     *      java.lang.String)
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, java.lang.String authType)
            throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
        // Same order as the client check: delegate trust first, then the peer certificate's
        // validity period.
        if (!skipValidityCheck)
            chain[0].checkValidity();
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.net.ssl.X509TrustManager#getAcceptedIssuers()
     */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Always the same shared zero-length array, never the delegate's issuers.
        return EMPTY_CERTIFICATES;
    }

}
