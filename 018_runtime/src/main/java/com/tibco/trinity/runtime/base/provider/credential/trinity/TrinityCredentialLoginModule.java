/*
 * Loads a key store through the parent module and keeps it current with help from a certificate
 * server client. initialize maps this module's configuration onto the parent's key store options
 * and loads the store. If a root certificate has expired, or the client certificate is expiring or
 * revoked by a CRL, it connects to the server by a URL list or by host and port, fetches
 * replacements, saves the file and reinitializes the parent. If loading fails because a file is
 * missing, it builds a new store from a server-issued key and chain, or keeps only root
 * certificates for doLogin to expose as an in-memory trust store. tcsClient is set by the connect
 * methods and read by the renewal methods, so a connect call must come first.
 */
package com.tibco.trinity.runtime.base.provider.credential.trinity;

import com.tibco.security.principals.PropertyPrincipal;
import com.tibco.security.util.TibcryptUtil;
import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.provider.credential.CredentialKeystorePrincipal;
import com.tibco.trinity.runtime.base.provider.credential.keystore.KeyStoreCredentialLoginModule;
import org.jsslutils.sslcontext.ReloadableX509CRL;
import com.tibco.trinity.runtime.base.provider.util.ConfigurationUtils;
import com.tibco.trinity.runtime.base.sspi.ProviderNames;
import com.tibco.trinity.runtime.base.sspi.UsernamePasswordCallbackHandler;
import com.tibco.trinity.runtime.base.sspi.credential.LoginConfigurationFactory;
import com.tibco.trinity.runtime.common.UsernamePasswordCredential;
import com.tibco.trinity.runtime.common.UsernamePasswordHelper;
import com.tibco.trinity.server.credentialserver.exception.CAException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.remote.JMXServiceURL;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

/**
 * This module get username and password for the credential store from the
 * login module and get identities for certification entries from the credential
 * provider.
 * 
 */
public class TrinityCredentialLoginModule extends KeyStoreCredentialLoginModule<TrinityConfiguration> {
	/**
	 * Root certificate entries are named this prefix plus a zero-based index, e.g. "root cert #0",
	 * "root cert #1"; replaceRootCertificates matches on the same text.
	 */
	private static final String			ROOT_CERT_PREFIX	= "root cert #";

	/**
	 * Configuration generated from the options under the name returned by getTrinityName.
	 */
	private TrinityConfiguration		config;
	/**
	 * Key from the latest server issue or renewal; updatePublicCertificate stores it under
	 * keyAlias, so renewCertificate must run before it.
	 */
	private PrivateKey					privateKey;
	/**
	 * Root CA certificates, read from the loaded store or fetched from the server; isRevokedByCrl
	 * verifies CRLs against element 0.
	 */
	private Certificate[]						rootCertificates	= null;
	/**
	 * Set false when initialize finds no store file and creates none; doLogin then builds a trust
	 * store instead of calling the parent login.
	 */
	private boolean						keystoreExists		= true;
	/**
	 * Server client assigned by connectToTcsUrls or connectToTcsHost; renewal and root fetches
	 * dereference it.
	 */
	TCSClientExtension					tcsClient			= null;

	/**
	 * Full option map; the parent receives a rewritten map, so this is restored into options
	 * afterwards for later filtering in loadTcsCredential.
	 */
	protected Map<String, ?>			trinityOptions;

	@Override
	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState,
			Map<String, ?> options) {
		this.trinityOptions = options;

		this.config = (TrinityConfiguration) generateConfig(TrinityConfiguration.class, trinityOptions, getTrinityName());
		String keyStoreLocation = config.getKeyStoreLocation();
		String keyStoreCacheLocation = config.getKeyStoreCacheLocation();
		// Decrypted store password; only the missing-store branch wipes it, in its finally block.
		char[] keyStorePassword = decryptPassword(config.getKeyStorePassword());
		String keyStoreType = config.getKeyStoreType();
		String keyStoreProvider = config.getKeyStoreProvider();
		int keyStoreRefreshInterval = config.getKeyStoreRefreshInterval();

		File trinityKeyStoreFile = null;
		try {
			// Resolves the configured location to a data file under this provider's storage; an
			// IOException here is fatal.
			trinityKeyStoreFile = config.getStorageHelper().getDataFile(getTrinityName(),keyStoreLocation);
		} catch (IOException e1) {
			throw new TrinityRuntimeException(BaseMessageBundle.TRINITYCLM_INVALID_KEYSTORE_LOC.format(keyStoreLocation, e1),e1);
		}
		
		// Only credential-store options are kept; the parent reads its settings from keys prefixed
		// with getKeyStoreName().
		Map<String, Object> credentialstoreOptions = (Map<String, Object>) (Map) ConfigurationUtils.filterOptions(options, getProviderNames(),ConfigurationUtils.credentialstore);

		String credentialServerHost = config.getCredentialServerHost();
		int credentialServerPort = config.getCredentialServerPort();
		String crls = config.getCredentialServerURLs();
		String thumbprint = config.getCredentialServerThumbprint();

		Map<String, Object> keyStoreOptions = new HashMap<String, Object>();
		/***********
		 * Add credential store properties
		 ***************/
		if (credentialstoreOptions != null) {
			// Copied options come first, then the location, cache, password, provider and
			// identity-provider keys are removed so only this module's values remain for them.
			keyStoreOptions.putAll(credentialstoreOptions);

			/* Overwrite option from credential store property page */
			String ksPropertyPrefix = getKeyStoreName();

			keyStoreOptions.remove(ksPropertyPrefix + ".keyStoreLocation");
			keyStoreOptions
					.remove(ksPropertyPrefix + ".keyStoreCacheLocation");
			keyStoreOptions.remove(ksPropertyPrefix + ".keyStorePassword");
			keyStoreOptions.remove(ksPropertyPrefix + ".keyStoreProvider");
			keyStoreOptions.remove(ksPropertyPrefix + ".sslIdentityProvider");

			keyStoreOptions.put(ksPropertyPrefix + ".keyStoreType", keyStoreType);
			// Fixed interval of 24*60*60*1000 = 86,400,000 ms, one day.
			keyStoreOptions.put(ksPropertyPrefix + ".keyStoreRefreshInterval",
					String.valueOf(24 * 60 * 60 * 1000));

			// Without a resolved file the parent gets no location key at all.
			if(trinityKeyStoreFile!=null) {
				keyStoreOptions.put(ksPropertyPrefix + ".keyStoreLocation",
						trinityKeyStoreFile.getPath());
			}
			if (keyStoreCacheLocation != null)
				keyStoreOptions.put(ksPropertyPrefix + ".keyStoreCacheLocation",
						keyStoreCacheLocation);
			if (keyStorePassword != null)
				keyStoreOptions.put(ksPropertyPrefix + ".keyStorePassword", new String(
						keyStorePassword));
			if (keyStoreProvider != null)
				keyStoreOptions.put(ksPropertyPrefix + ".keyStoreProvider",
						keyStoreProvider);
		}

		try {

			// Loads the store from keyStoreOptions; if this fails with a root cause of
			// FileNotFoundException, the catch below builds the store instead.
			super.initialize(subject, callbackHandler, sharedState, keyStoreOptions);

			// The parent initialize may replace options with the filtered map, so the full map is
			// put back.
			this.options = this.trinityOptions;

			KeyStore ks = (KeyStore) keyStore.getInternalKeystoreObject();
			rootCertificates = getCertificateEntries(ks);

			// Empty roots are fatal here, which lets isRevokedByCrl rely on rootCertificates[0].
			if (rootCertificates.length == 0) {
				throw new TrinityRuntimeException(BaseMessageBundle.TRINITYCLM_NO_ROOT_CERT.format(rootCertificates));
			}

			boolean update = false;
			// With 0 days only present expiry counts, and not-yet-valid roots pass; one expired
			// root replaces every "root cert #" entry.
			if (!allCertificatesValid(rootCertificates, 0)) {
				// A non-blank URL list wins over host and port; the same choice is repeated for
				// each renewal below.
				if (crls != null && crls.trim().length() != 0)
					connectToTcsUrls(crls);
				else
					connectToTcsHost(credentialServerHost, credentialServerPort);
				ks = replaceRootCertificates(ks);
				update = true;
			}

			// Client certificate checks need the alias and password from the handler, so they run
			// only when one is given.
			if (callbackHandler != null) {
				collectKeyCredentials();

				X509Certificate clientCertificate = (X509Certificate) ks.getCertificate(keyAlias);
				// Renews if expired or expiring within 10 days, e.g. notAfter 7 days from now
				// gives false and triggers renewal.
				if (!checkValidity(clientCertificate, 10)) {
					if (crls != null && crls.trim().length() != 0)
						connectToTcsUrls(crls);
					else
						connectToTcsHost(credentialServerHost, credentialServerPort);
					Certificate[] tcsCert = renewCertificate();
					ks = updatePublicCertificate(ks, tcsCert);
					update = true;
				}

				// The CRL check is optional; a CRL that cannot be loaded or verified counts as not
				// revoked.
				String crlspath = config.getCredentialServerCrlUrl();
				if (crlspath != null && !crlspath.trim().equals("")) {
					if (isRevokedByCrl(clientCertificate, crlspath)) {
						if (crls != null && crls.trim().length() != 0)
							connectToTcsUrls(crls);
						else
							connectToTcsHost(credentialServerHost, credentialServerPort);
						Certificate[] tcsCert = renewCertificate();
						ks = updatePublicCertificate(ks, tcsCert);
						update = true;
					}
				}

			}

			// Saves once after all changes, then reruns the parent initialize so it loads the
			// saved file.
			if (update) {
				saveKeyStore(ks, trinityKeyStoreFile, keyStorePassword);
				super.initialize(subject, callbackHandler, sharedState, keyStoreOptions);

			}

		} catch (Exception e) {

			// Uses the innermost cause, since the parent may wrap the file error.
			Throwable cause = getRootCause(e);

			if (cause instanceof FileNotFoundException) {
				// Clearing the store makes the connect methods give the server client no key
				// store.
				this.keyStore = null;
				this.options = this.trinityOptions;

				ClassLoader cl = null;
				try {
					cl = java.lang.Thread.currentThread().getContextClassLoader();
					// Swaps in this class's loader for validation and server calls; the finally
					// block restores the caller's loader.
					Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

					config.validate();

					if (crls == null || crls.trim().length() == 0)
						connectToTcsHost(credentialServerHost, credentialServerPort);
					else
						connectToTcsUrls(crls);

					// A store is created only when the file is absent; if it exists, nothing is
					// done and keystoreExists stays true.
					this.keystoreExists = trinityKeyStoreFile.exists();
					if (!keystoreExists) {
						if (this.callbackHandler != null) {
							collectKeyCredentials();

							// Both alias and password must be non-empty to protect the new key
							// entry.
							if (this.keyAlias == null || this.keyPassword == null || this.keyAlias.length() == 0
									|| this.keyPassword.length == 0) {
								throw new TrinityRuntimeException(BaseMessageBundle.TRINITYCLM_NO_KEY.format());
							}

							// PKCS12 stores get no root entries, so roots are fetched only for
							// other types.
							if (rootCertificates == null && !keyStoreType.trim().equalsIgnoreCase("PKCS12"))
								rootCertificates = tcsClient.getRootCertificate();
							Certificate[] certificates = tcsClient.getCertificateChain(config.getCommonName());
							if (certificates != null) {

								// Empty in-memory store of the configured type, with the provider
								// only if one is set.
								KeyStore ks = keyStoreProvider == null ? KeyStore.getInstance(keyStoreType) : KeyStore
										.getInstance(keyStoreType, keyStoreProvider);
								ks.load(null, null);
								privateKey = tcsClient.getPrivateKey();
								// Stores the server-issued key and chain under the caller's alias,
								// protected by the caller's key password.
								ks.setKeyEntry(this.keyAlias, privateKey, this.keyPassword, certificates);

								if (!ks.getType().equalsIgnoreCase("PKCS12")) {
									for (int i = 0; i < this.rootCertificates.length; i++) {
										ks.setCertificateEntry(ROOT_CERT_PREFIX + i, this.rootCertificates[i]);
									}
								}

								// Saves with a copy because the original password is wiped in the
								// finally block.
								this.saveKeyStore(ks, trinityKeyStoreFile, keyStorePassword.clone());

								this.keystoreExists = true;
								logger.info(BaseMessageBundle.TRINITYCLM_SUCCESS.format());

								// Reinitializes the parent so it loads the file just written.
								super.initialize(subject, callbackHandler, sharedState, keyStoreOptions);
								this.options = this.trinityOptions;

							}
						} else {
							// Without a handler no store is written; doLogin builds a trust store
							// from these roots.
							if (this.rootCertificates == null)
								this.rootCertificates = tcsClient.getRootCertificate();
						}
					}
				} catch (TrinityRuntimeException ex) {
					// The module's own exceptions pass unchanged; anything else is wrapped.
					throw (ex);
				} catch (Exception ex) {
					throw new TrinityRuntimeException(ex.toString(), ex);
				} finally {
					TibcryptUtil.wipe(keyStorePassword);
					Thread.currentThread().setContextClassLoader(cl);
				}
			} else
				throw new TrinityRuntimeException(e.toString(), e);
		}
	}

	/**
	 * get the root certificates from KeyStore
	 */
	private static X509Certificate[] getCertificateEntries(KeyStore keyStore) throws KeyStoreException {

		List<X509Certificate> x509Certs = new ArrayList<X509Certificate>();

		Enumeration<String> aliases = keyStore.aliases();
		while (aliases.hasMoreElements()) {
			String alias = aliases.nextElement();
			// Keeps only trusted-certificate entries and skips key entries; every entry is cast to
			// X509Certificate, and an empty store yields an empty array.
			if (keyStore.isCertificateEntry(alias)) {
				Certificate cert = keyStore.getCertificate(alias);
				x509Certs.add((X509Certificate) cert);
			}
		}
		return x509Certs.toArray(new X509Certificate[x509Certs.size()]);
	}

	/**
	 * Name used both for config generation and for the data file location; subclasses can override
	 * it.
	 */
	protected String getTrinityName() {
		return ProviderNames.trinity.toString();
	}

	/**
	 * return the Cause of the Throwable exception.
	 * 
	 * @param throwable
	 * @return the innermost cause of the throwable
	 */
	public static Throwable getRootCause(Throwable throwable) {
		Throwable result = throwable;

		while (true) {
			Throwable cause = result.getCause();

			// Stops on a null or self-referencing cause, e.g. wrapper → IOException →
			// FileNotFoundException returns the FileNotFoundException.
			if (cause == null || cause == result)
				break;

			result = cause;
		}

		return result;
	}

	/**
	 * During login() if the keystore file is not found, get certificates from
	 * Certification Server.
	 * 
	 * @throws LoginException
	 */
	@Override
	protected boolean doLogin() throws LoginException {
		// Only an existing store with a handler gets the parent key store login; every other case
		// gets a trust-store-only login.
		if (this.callbackHandler != null && this.keystoreExists)
			return super.doLogin();
		Certificate[] rootCerts;
		try {
			if (this.rootCertificates == null) {
				// Falls back to the client connected during initialize.
				this.rootCertificates = tcsClient.getRootCertificate();
			}
			rootCerts = this.rootCertificates;
			if (rootCerts != null) {
				/*****
				 * Create in memory trust store and add to principal for later
				 * trust store usage
				 *****/
				KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
				ks.load(null, null);

				String certPrefix = ROOT_CERT_PREFIX;
				int i = 0;
				for (Certificate cert : rootCerts) {
					// Aliases follow array order: "root cert #0", "root cert #1", and so on.
					ks.setCertificateEntry(certPrefix + (i++), cert);
				}

				// The trust store reaches callers as a principal under the default root alias.
				addPrincipal(makeTrustStorePrincipal(CredentialKeystorePrincipal.getDefaultRootAlias(), ks));
				return true;
			} else {
				throw new TrinityRuntimeException(BaseMessageBundle.TRINITYCLM_CANT_GET_CA_ROOT.format());
			}
		} catch (Exception e) {
			logger.debug(BaseMessageBundle.TRINITYCLM_CANT_GET_CA_ROOT.format(), e);
			// Every failure, including missing roots, ends as a TrinityRuntimeException.
			throw new TrinityRuntimeException(e.toString(), e);
		}
	}

	/**
	 * Creates a credential keystore to be added to the principal set
	 * 
	 * @param alias
	 * @param ks
	 *            the in-memory key store
	 * @return the property principal to be added to the subject
	 */
	protected PropertyPrincipal makeTrustStorePrincipal(String alias, KeyStore ks) {
		return new CredentialKeystorePrincipal(alias, ks);
	}

	private UsernamePasswordCredential loadTcsCredential() throws TrinityRuntimeException {

		Subject subject = null;
		// The server login credential sits in a secret key store, unlocked by the configured key
		// alias and decrypted key password.
		UsernamePasswordCallbackHandler callbackHandler = new UsernamePasswordCallbackHandler(config.getKeyAlias(),
				decryptPassword(config.getKeyPassword()));

		// The login configuration is built only from the secret-keystore options of the full
		// option map.
		Configuration cfg = getConfiguration(ConfigurationUtils.filterOptions(this.options, getProviderNames(),
				ConfigurationUtils.secretkeystore));
		LoginContext lc = null;
		try {
			lc = new LoginContext(config.getCredentialProvider(), null, callbackHandler, cfg);
			lc.login();

			subject = lc.getSubject();
			Set<KeyStore> creentials = subject.getPrivateCredentials(KeyStore.class);

			KeyStore ks = null;
			// Takes the first KeyStore private credential found; if there is none, ks stays null.
			for (Iterator<KeyStore> iterator = creentials.iterator(); iterator.hasNext();) {
				ks = iterator.next();
				break;
			}
			// Reads the username and password stored at the default key alias and password.
			return UsernamePasswordHelper.getUsernamePassword(ks, CredentialKeystorePrincipal.getDefaultKeyAlias(),
					CredentialKeystorePrincipal.getDefaultKeyPwd());
		} catch (Exception e) {
			throw new TrinityRuntimeException(e.getMessage(), e);
		} finally {
			try {
				if (lc != null) {
					// Logout always runs; a logout failure is only logged at debug level.
					lc.logout();
				}
			} catch (LoginException e) {
				logger.debug(BaseMessageBundle.IGNORING.format(), e);
			}

		}
	}

	protected Configuration getConfiguration(Map<String, ?> options) {
		return LoginConfigurationFactory.getConfiguration(options);
	}

	protected String[] getProviderNames() {
		return ProviderNames.getCredentialProviderNames();
	}

	private void requireNonEmpty(Object value, String description) {
		// Tests the toString form, so a port of 0 becomes "0" and passes, while null or whitespace
		// fails.
		if (value == null || value.toString().trim().length() == 0)
			throw new TrinityRuntimeException(BaseMessageBundle.TRINITYCLM_NULL.format(description));
	}

	private void connectToTcsUrls(String urls) throws TrinityRuntimeException {

		UsernamePasswordCredential cred = loadTcsCredential();
		String tcsUser = cred.getUsername();
		String tcsPassword = new String(cred.getPassword());
		String crlsToSplit = urls;
		String[] crls = crlsToSplit.split(",");

		ArrayList<Exception> failList = new ArrayList<Exception>();
		tcsClient = null;
		for (String url : crls) {
			url = url.trim();
			if (url.length() == 0) {
				continue;
			}

			if (url.startsWith("service:jmx:jmxmp://")) {
				try {
					JMXServiceURL jmxUrl = new JMXServiceURL(url);
					String tcsHost = jmxUrl.getHost();
					Integer tcsPort = jmxUrl.getPort();

					requireNonEmpty(tcsHost, "TCS HostName");
					requireNonEmpty(tcsPort, "TCS PortNo");
					requireNonEmpty(tcsUser, "TCS UserName");
					requireNonEmpty(tcsPassword, "TCS Password");

					// The first successful connection ends the loop; the client gets the loaded
					// store if any, the decrypted store password and the configured thumbprint.
					tcsClient = new TCSClientExtension(tcsHost, tcsPort, tcsUser, tcsPassword, config.getEnableSSL(),
							this.keyStore != null ? (KeyStore) this.keyStore.getInternalKeystoreObject() : null,
							decryptPassword(config.getKeyStorePassword()),config.getCredentialServerThumbprint());

					if (tcsClient != null) {
						logger.info(BaseMessageBundle.TRINITYCLM_SUCCESSFUL_CONNECT.format(url));
						break;
					}
				} catch (MalformedURLException mux) {
					// A malformed URL aborts at once, while connection failures move on to the
					// next URL.
					throw new TrinityRuntimeException(mux + ": " + url, mux);
				} catch (CAException c) {
					logger.info(BaseMessageBundle.TRINITYCLM_CANT_CONNECT.format(url, c));
					failList.add(c);
				}
			} else {
				Exception ex = new Exception(BaseMessageBundle.TRINITYCLM_INVALID_URLSCHEME.format(url));
				logger.info(ex.toString());
				failList.add(ex);

			}
		}

		// When no URL connected, each failure is logged before one combined exception is thrown.
		if (tcsClient == null) {
			String list = "";
			for (Exception x : failList) {
				logger.error(BaseMessageBundle.TRINITYCLM_NO_TCS.format(x), x);
				list = list + "; " + x;
			}
			throw new TrinityRuntimeException(BaseMessageBundle.TRINITYCLM_NO_TCS.format(failList));
		}

	}

	private void connectToTcsHost(String host, int port) throws TrinityRuntimeException {

		// The credential is loaded before host and port are checked.
		UsernamePasswordCredential cred = loadTcsCredential();
		String tcsUser = cred.getUsername();
		String tcsPassword = new String(cred.getPassword());

		requireNonEmpty(host, "TCS HostName");
		requireNonEmpty(port, "TCS PortNo");
		requireNonEmpty(tcsUser, "TCS UserName");
		requireNonEmpty(tcsPassword, "TCS Password");

		try {
			// A single attempt; a CAException is logged and rethrown wrapped.
			tcsClient = new TCSClientExtension(host, port, tcsUser, tcsPassword, config.getEnableSSL(),
					this.keyStore != null ? (KeyStore) this.keyStore.getInternalKeystoreObject() : null,
					decryptPassword(config.getKeyStorePassword()),config.getCredentialServerThumbprint());

		} catch (CAException e) {
			String message = BaseMessageBundle.TRINITYCLM_CANT_CONNECT.format(host + ':' + port, e);
			logger.error(message, e);
			throw new TrinityRuntimeException(message, e);
		}
	}

	private void collectKeyCredentials() throws LoginException {

		PasswordCallback passwdCb = new PasswordCallback("password", false);
		NameCallback nameCb = new NameCallback("User name");

		try {
			// Asks the handler for the name, which becomes keyAlias, and the password, which
			// passes through decryptPassword into keyPassword.
			this.callbackHandler.handle(new Callback[] { nameCb, passwdCb });

			this.keyAlias = nameCb.getName();
			this.keyPassword = decryptPassword(passwdCb.getPassword());

		} catch (IOException e) {
			throw (LoginException) new LoginException(e.toString()).initCause(e);
		} catch (UnsupportedCallbackException e) {
			throw (LoginException) new LoginException(BaseMessageBundle.NO_CBH.format(e.getCallback())).initCause(e);
		} finally {
			// Clears the callback's password copy whether or not handling succeeded.
			passwdCb.clearPassword();
		}
	}

	private KeyStore replaceRootCertificates(KeyStore keyStore) throws CAException {

		logger.info(BaseMessageBundle.TRINITYCLM_RENEWING.format());
		try {
			// Needs a connected tcsClient; an empty or null result is an error.
			Certificate[] certs = tcsClient.getRootCertificate();
			if (certs == null || certs.length == 0)
				throw new CAException(BaseMessageBundle.TRINITYCLM_NO_ROOT_CERT.format());

			boolean replaced = false;
			for (Enumeration<String> e = keyStore.aliases(); e.hasMoreElements();) {
				String a = e.nextElement();
				// Removes every certificate entry with the prefix; at least one must exist, or the
				// store is left without new roots and an error is thrown.
				if (a.startsWith("root cert #") && keyStore.isCertificateEntry(a)) {
					keyStore.deleteEntry(a);
					replaced = true;
				}
			}

			if (!replaced) {
				throw new CAException(BaseMessageBundle.TRINITYCLM_RENEW_NO_ENTRY.format());
			}

			// New roots are numbered again from 0 in server order.
			for (int i = 0; i < certs.length; ++i) {
				keyStore.setCertificateEntry(ROOT_CERT_PREFIX + i, certs[i]);
			}
			return keyStore;
		} catch (KeyStoreException e) {
			String msg = BaseMessageBundle.TRINITYCLM_RENEW_CANT_UPDATE.format(e);
			logger.error(msg, e);
			throw new CAException(msg, e);
		} catch (ConnectException e) {
			logger.error(BaseMessageBundle.TRINITYCLM_RENEW_CANT_CONNECT.format(), e);
			throw new CAException(BaseMessageBundle.TRINITYCLM_RENEW_CANT_CONNECT.format(), e);
		} catch (CertificateException e) {
			logger.error(BaseMessageBundle.TRINITYCLM_RENEW_EXC.format(), e);
			throw new CAException(BaseMessageBundle.TRINITYCLM_RENEW_EXC.format(), e);
		}
	}

	public Certificate[] renewCertificate() throws CAException {
		try {
			Certificate[] certChain = tcsClient.renewCertificate();
			// The renewed key is kept for updatePublicCertificate to store.
			privateKey = tcsClient.getPrivateKey();

			return certChain;
		} catch (ConnectException e) {
			logger.error(BaseMessageBundle.TRINITYCLM_CANT_CONNECT.format(), e);
			throw new CAException(BaseMessageBundle.TRINITYCLM_RENEW_EXC_1.format(), e);
		} catch (CAException e) {
			logger.error(BaseMessageBundle.TRINITYCLM_RENEW_EXC_CA.format(), e);
			throw new CAException(BaseMessageBundle.TRINITYCLM_RENEW_EXC1.format(), e);
		} catch (UnknownHostException e) {
			logger.error("Unabke to get the client host name.", e);
			throw new CAException(BaseMessageBundle.TRINITYCLM_RENEW_EXC1.format(), e);

		} catch (CertificateException e) {
			logger.error("Unable to renew the client certificate.", e);
			throw new CAException(BaseMessageBundle.TRINITYCLM_RENEW_EXC1.format(), e);
		}
	}

	public KeyStore updatePublicCertificate(KeyStore keyStore, Certificate[] certs) throws KeyStoreException,
			NoSuchAlgorithmException, CertificateException, IOException, UnrecoverableKeyException {

		boolean expired = false;

		Certificate[] oldcerts = keyStore.getCertificateChain(keyAlias);
		X509Certificate oldcert = (X509Certificate) keyStore.getCertificate(keyAlias);
		// Old chain, certificate and key are read before the alias is overwritten.
		PrivateKey oldKey = (PrivateKey) keyStore.getKey(keyAlias, keyPassword);

		try {
			// Expired: the old entry is dropped; still valid or not yet valid: the old key and
			// chain move to alias + "_old", e.g. "client" → "client_old".
			oldcert.checkValidity();
		} catch (CertificateExpiredException e) {
			expired = true;
		} catch (CertificateNotYetValidException e) {
			expired = false;
		}

		if (expired) {
			/* dumping expired client certificate alias, new cert will be stored */
			keyStore.deleteEntry(keyAlias);
		} else {

			keyStore.deleteEntry(keyAlias);
			String oldKeyName = keyAlias + "_old";
			keyStore.setKeyEntry(oldKeyName, oldKey, keyPassword, oldcerts);
		}

		// New entry pairs the privateKey field with the given chain under the same alias and
		// password.
		keyStore.setKeyEntry(keyAlias, privateKey, keyPassword, certs);

		return keyStore;
	}

	private boolean isRevokedByCrl(X509Certificate clientCertificate, String crlspath) {

		try {
			ReloadableX509CRL reloader = new ReloadableX509CRL(crlspath);
			// Calling the reloader's callable loads the CRL from crlspath at once.
			reloader.getReloaderCallable().call();

			// The downloaded CRL is verified against the first root CA certificate before checking revocation.
			Certificate certificate = null;
			if (rootCertificates.length != 0) {
				certificate = rootCertificates[0];
			} else
				throw new IllegalStateException("no root certs?!");

			try {
				reloader.verify(certificate.getPublicKey());

				return reloader.isRevoked(clientCertificate);
			} catch (Exception verifiyException) {
				throw verifiyException;

			}
		} catch (Exception e) {
			// Any failure, whether loading, verifying or the empty-roots state, is logged and
			// treated as not revoked.
			logger.error(e.getMessage(), e);
		}
		return false;
	}

	private boolean allCertificatesValid(Certificate[] certChain, int expiresWithindays) {

		// Stops at the first failing certificate; an empty array counts as all valid.
		for (Certificate cert : certChain) {
			if (!checkValidity((X509Certificate) cert, expiresWithindays))
				return false;
		}
		return true;
	}

	public boolean checkValidity(X509Certificate certificate, int expiresWithindays) {
		try {
			// An expired certificate fails; a not-yet-valid one is tolerated.
			certificate.checkValidity();
		} catch (CertificateExpiredException e) {
			return false;
		} catch (CertificateNotYetValidException e) {
			// Do nothing
		}

		if (expiresWithin(certificate, expiresWithindays))
			return false;

		return true;
	}

	private boolean expiresWithin(final X509Certificate cert, final int days) {
		// With days ≤ 0 only present validity matters; with 10, validity is tested at now + 10
		// days, and a notAfter before then returns true.
		if (days > 0) {

			Calendar cal = Calendar.getInstance();

			cal.add(Calendar.DAY_OF_MONTH, days);
			try {
				cert.checkValidity(cal.getTime());
			} catch (CertificateExpiredException e) {
				return true;
			} catch (CertificateNotYetValidException e) {
				// Do nothing
			}
		}
		return false;
	}

	public void saveKeyStore(KeyStore ks, File p12File, char[] password) throws IOException,
			NoSuchAlgorithmException, CertificateException, KeyStoreException {

		if (!p12File.exists()) {
			// Creates missing parent directories before writing.
			p12File.getAbsoluteFile().getParentFile().mkdirs();
		}

		FileOutputStream fos = null;
		try {
			// Replaces any existing file; the stream is closed even if store throws.
			fos = new FileOutputStream(p12File);
			ks.store(fos, password);
		} finally {
			if (fos != null) {
				fos.close();
			}
		}
	}
}
