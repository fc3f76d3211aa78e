/*
 * Supplies an SSLContext implementation that wraps the platform's TLS context and records each
 * server certificate chain it checks, keyed by the thread that ran the check. registerProvider
 * installs a security provider at first position that maps the SSL and TLS context names to this
 * class. Each instance then builds its delegate from the provider that was preferred before, and
 * engineInit wraps the trust managers so they call back setCertificateChain. The caller reads the
 * chain on the same thread through getChain.
 */
package com.tibco.trinity.server.credentialserver.common.util;

import com.tibco.neo.exception.RuntimeWrapException;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * SSL context that records, per thread, the server certificate chain seen during the handshake.
 */
public class CertCapturerSSLCtx extends SSLContextSpi implements CertificateChainHolder {

	private static final String PROVIDER_NAME = "TIBCO.CertCapture";

	/**
	 * Shared by all instances; an entry is replaced per thread and the map is cleared only when
	 * registerProvider runs.
	 */
	private static final Map<Thread, X509Certificate[]> CHAINS = new ConcurrentHashMap<Thread, X509Certificate[]>();

	private static String tlsProviderName;

	static void unregisterProvider() {
		Security.removeProvider(PROVIDER_NAME);
	}

	/**
	 * Throws if already present, so unregisterProvider must run before registering again.
	 */
	static void registerProvider() {
		if (Security.getProvider(PROVIDER_NAME) != null) {
			throw new RuntimeException("why reregister?!");
		}

		Security.insertProviderAt(new Provider(PROVIDER_NAME, .1, "CertCapture") {

			private static final long serialVersionUID = -7454092230400158640L;

			{
				try {
					// Runs inside the provider's constructor, before insertProviderAt, so this
					// lookup still finds the previously preferred TLS provider rather than this
					// one; the constructor below depends on this name.
					CertCapturerSSLCtx.tlsProviderName = SSLContext.getInstance("TLS").getProvider().getName();
				} catch (NoSuchAlgorithmException exc) {
					throw new RuntimeWrapException(exc);
				}

				final String implClassName = CertCapturerSSLCtx.class.getName();
				put("SSLContext.Default", implClassName);
				put("SSLContext.SSL", implClassName);
				put("SSLContext.SSLv2", implClassName);
				put("SSLContext.SSLv3", implClassName);
				put("SSLContext.TLS", implClassName);
				put("SSLContext.TLSv1", implClassName);
			}
		}, 1);

		CHAINS.clear();
	}

	private final SSLContext sslContext;

	public CertCapturerSSLCtx() {
		super();

		try {
			// tlsProviderName is only set by registerProvider, so that must run before any
			// instance is built.
			sslContext = SSLContext.getInstance("TLS", CertCapturerSSLCtx.tlsProviderName);
			// Initialising with nulls at once makes a context obtained without an init call, such
			// as through the Default name, usable with the default trust managers; a later init
			// replaces them.
			engineInit(null, null, null);
		} catch (NoSuchAlgorithmException exc) {
			throw new RuntimeException(exc);
		} catch (NoSuchProviderException exc) {
			throw new RuntimeException(exc);
		} catch (KeyManagementException exc) {
			throw new RuntimeException(exc);
		}
	}

	@Override
	protected SSLEngine engineCreateSSLEngine() {
		return sslContext.createSSLEngine();
	}

	@Override
	protected SSLEngine engineCreateSSLEngine(final String peerHost, final int peerPort) {
		return sslContext.createSSLEngine(peerHost, peerPort);
	}

	@Override
	protected SSLSessionContext engineGetClientSessionContext() {
		return sslContext.getClientSessionContext();
	}

	@Override
	protected SSLSessionContext engineGetServerSessionContext() {
		return sslContext.getServerSessionContext();
	}

	@Override
	protected SSLServerSocketFactory engineGetServerSocketFactory() {
		return sslContext.getServerSocketFactory();
	}

	@Override
	protected SSLSocketFactory engineGetSocketFactory() {
		return sslContext.getSocketFactory();
	}

	@Override
	protected void engineInit(final KeyManager[] km, final TrustManager[] tm, final SecureRandom sr)
			throws KeyManagementException {
		// Only the trust managers are wrapped; key managers and the random source pass through
		// unchanged.
		sslContext.init(km, new TrustManager[] { new CertCapturingTrustManager(tm == null ? CertCapturingTrustManager.defaultTrustManagers() : tm, this) }, sr);
	}

	@Override
	public void setCertificateChain(final X509Certificate[] chain) {
		CHAINS.put(Thread.currentThread(), chain == null ? null : chain);
	}

	/**
	 * Returns null if no server chain was checked on the calling thread since the last
	 * registration.
	 */
	public static X509Certificate[] getChain() {
		return CHAINS.get(Thread.currentThread());
	}
}
