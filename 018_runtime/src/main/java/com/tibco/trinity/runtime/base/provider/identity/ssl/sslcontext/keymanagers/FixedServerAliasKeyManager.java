package com.tibco.trinity.runtime.base.provider.identity.ssl.sslcontext.keymanagers;

import org.jsslutils.sslcontext.X509KeyManagerWrapper;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509ExtendedKeyManager;
import javax.net.ssl.X509KeyManager;

public class FixedServerAliasKeyManager extends X509ExtendedKeyManager {
	private final X509KeyManager delegate;
	private final String alias;

	public FixedServerAliasKeyManager(X509KeyManager delegate, String alias) {
		this.delegate = delegate;
		this.alias = alias;
	}

	@Override
	public String chooseClientAlias(String[] keyTypes, Principal[] issuers, Socket socket) {
		return delegate.chooseClientAlias(keyTypes, issuers, socket);
	}

	@Override
	public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
		return alias;
	}

	@Override
	public X509Certificate[] getCertificateChain(String chainAlias) {
		return delegate.getCertificateChain(chainAlias);
	}

	@Override
	public String[] getClientAliases(String keyType, Principal[] issuers) {
		return new String[] { alias };
	}

	@Override
	public PrivateKey getPrivateKey(String keyAlias) {
		return delegate.getPrivateKey(keyAlias);
	}

	@Override
	public String[] getServerAliases(String keyType, Principal[] issuers) {
		return new String[] {alias};
	}
	
	public static class Wrapper implements X509KeyManagerWrapper {
		private final String alias;

		public Wrapper(String alias) {
			this.alias = alias;
		}

		@Override
		public X509KeyManager wrapKeyManager(X509KeyManager km) {
			return new FixedServerAliasKeyManager(km, alias);
		}
	}

	@Override
	public String chooseEngineClientAlias(String[] keyType, Principal[] issuers, SSLEngine engine) {
		return delegate instanceof X509ExtendedKeyManager
				? ((X509ExtendedKeyManager) delegate).chooseEngineClientAlias(keyType, issuers, engine)
				: delegate.chooseClientAlias(keyType, issuers, null);
	}

	@Override
	public String chooseEngineServerAlias(String keyType, Principal[] issuers, SSLEngine engine) {
		return alias;
	}
}
