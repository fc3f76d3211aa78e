/*
 * Wraps an X509TrustManager so that each server chain it is asked to check is first handed, as a
 * copy, to a CertificateChainHolder, and then passed to the wrapped manager for the actual
 * decision.
 */
package com.tibco.trinity.server.credentialserver.common.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class CertCapturingTrustManager implements X509TrustManager {

	private final X509TrustManager delegate;

	private final CertificateChainHolder chainHolder;

	public CertCapturingTrustManager(final TrustManager[] trustManagers, final CertificateChainHolder chainHolder) {
		super();

		// Only the first manager is kept and it must be an X509TrustManager, else the cast throws;
		// an empty array throws an index error.
		this.delegate = (X509TrustManager) (trustManagers == null ? null : trustManagers[0]);
		this.chainHolder = chainHolder;
	}

	static TrustManager[] defaultTrustManagers() {
		try {
			final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the platform's default trust store.
			factory.init((KeyStore) null);
			return factory.getTrustManagers();
		} catch (final GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
		if (delegate != null) {
			delegate.checkClientTrusted(chain, authType);
		}
	}

	@Override
	public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
		// The copy is stored before delegating, so the chain is recorded even when the check below
		// rejects it.
		chainHolder.setCertificateChain(chain.clone());
		if (delegate != null) {
			delegate.checkServerTrusted(chain, authType);
		}
	}


	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return delegate != null ? delegate.getAcceptedIssuers() :  null;
	}
}
