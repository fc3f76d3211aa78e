package com.tibco.trinity.runtime.base.provider.identity.ssl.sslcontext.trustmanagers;

import org.jsslutils.sslcontext.X509TrustManagerWrapper;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class TrustAllClientsWrappingTrustManager implements X509TrustManager {
	private final X509TrustManager delegate;

	public TrustAllClientsWrappingTrustManager(X509TrustManager delegate) {
		this.delegate = delegate;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		delegate.checkServerTrusted(chain, authType);
		if (!dontCheckValidity) {
			chain[0].checkValidity();
		}
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		// Do not return our delegate's certificates.
		return new X509Certificate[0];
	}

	private static final boolean dontCheckValidity = Boolean.getBoolean("com.tibco.trinity.ssl.DontCheckCertificateValidity");

	public static class Wrapper implements X509TrustManagerWrapper {
		@Override
		public X509TrustManager wrapTrustManager(X509TrustManager tm) {
			return new TrustAllClientsWrappingTrustManager(tm);
		}
	}
}
