/*
 * Wraps the single X509 trust manager from a trust manager array, and passes client and server
 * chain checks to it unchanged. It reports no accepted issuers of its own.
 */
package com.tibco.trinity.runtime.base.provider.identity.subject;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

final class DelegatingTrustManager implements X509TrustManager {

    /**
     * Shared zero-length array that getAcceptedIssuers returns on every call, so no new array is
     * allocated each time.
     */
    private static final X509Certificate[] EMPTY_CERTIFICATES = new X509Certificate[0];

    private final X509TrustManager delegate;

    public DelegatingTrustManager(TrustManager[] trustManagers) {
        // The argument is rejected if it is null, if it holds anything other than exactly one
        // element, or if that element is not an X509TrustManager; the message is String.valueOf of
        // the array.
        if (trustManagers == null || trustManagers.length != 1
                || !(trustManagers[0] instanceof X509TrustManager))
            throw new IllegalArgumentException(String.valueOf(trustManagers));
        delegate = (X509TrustManager) trustManagers[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return EMPTY_CERTIFICATES;
    }
}
