package com.tibco.trinity.runtime.base.provider.identity.ssl.sslcontext.trustmanagers;

import org.jsslutils.sslcontext.X509TrustManagerWrapper;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.logging.Logger;

import javax.net.ssl.X509TrustManager;

public class TrustAllServersWrappingTrustManager implements X509TrustManager {
	private final X509TrustManager delegate;
	private static final Logger logger = Logger.getLogger(TrustAllServersWrappingTrustManager.class.getName());

	public TrustAllServersWrappingTrustManager(X509TrustManager delegate) {
		logger.warning("Using a TrustAllServersWrappingTrustManager: don't use this trust manager in production.");
		this.delegate = delegate;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		delegate.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {		
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return delegate.getAcceptedIssuers();
	}

	public static class Wrapper implements X509TrustManagerWrapper {
		@Override
		public X509TrustManager wrapTrustManager(X509TrustManager tm) {
			return new TrustAllServersWrappingTrustManager(tm);
		}
	}
}
