package com.tibco.trinity.runtime.base.provider.identity.ssl.sslcontext.trustmanagers;

import org.jsslutils.sslcontext.X509TrustManagerWrapper;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.UUID;

import javax.net.ssl.X509TrustManager;

public class ServerCallbackWrappingTrustManager implements X509TrustManager {
	private final X509TrustManager delegate;
	private final CheckServerTrustedCallback callback;
	private final KeyStore trustStore;

	public interface CheckServerTrustedCallback {
		boolean checkServerTrusted(X509Certificate[] chain, String authType);
	}

	public ServerCallbackWrappingTrustManager(X509TrustManager delegate, CheckServerTrustedCallback callback, KeyStore trustStore) {
		this.delegate = delegate;
		this.trustStore = trustStore;
		this.callback = callback;
	}

	public ServerCallbackWrappingTrustManager(X509TrustManager delegate, CheckServerTrustedCallback callback) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
		this(delegate, callback, KeyStore.getInstance(KeyStore.getDefaultType()));
		trustStore.load(null);
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		delegate.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		try {
			delegate.checkServerTrusted(chain, authType);
		} catch (CertificateException e) {
			try {
				boolean alreadyTrusted = false;
				for (Enumeration<String> names = trustStore.aliases(); names.hasMoreElements();) {
					String alias = names.nextElement();

					Certificate cert = trustStore.getCertificate(alias);
					if (chain[0].equals(cert)) {
						alreadyTrusted = true;
						break;
					}
				}

				if (!alreadyTrusted) {
					if (!callback.checkServerTrusted(chain, authType)) {
						throw e;
					}
				}

				if (!alreadyTrusted) trustStore.setCertificateEntry(UUID.randomUUID().toString(), chain[0]);
			} catch (KeyStoreException e2) {
				throw new CertificateException(e2);
			}
		}
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return delegate.getAcceptedIssuers();
	}

	public static class Wrapper implements X509TrustManagerWrapper {

		private final CheckServerTrustedCallback callback;
		private final KeyStore trustStore;

		public Wrapper(CheckServerTrustedCallback callback, KeyStore trustStore) {
			this.callback = callback;
			this.trustStore = trustStore;
		}

		@Override
		public X509TrustManager wrapTrustManager(X509TrustManager tm) {
			if (trustStore != null) {
				return new ServerCallbackWrappingTrustManager(tm, callback, trustStore);
			} else {
				try {
					return new ServerCallbackWrappingTrustManager(tm, callback);
				} catch (KeyStoreException e) {
					throw new RuntimeException(e);
				} catch (NoSuchAlgorithmException e) {
					throw new RuntimeException(e);
				} catch (CertificateException e) {
					throw new RuntimeException(e);
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

}
