/*
 * Keeps a KeyStore loaded lazily from a local file or from a URL. It is reloaded on use once
 * refreshInterval milliseconds have passed since the last successful load. Every entry read goes
 * through keyStore(), which loads on first use. After that it keeps serving the old store when a
 * reload fails, logging a warning, so only a failure with nothing loaded yet reaches callers.
 * load() fills a new KeyStore and swaps it in only after it has loaded. For a URL, download()
 * stages the body in a temporary file, moves it over the cache file, and reads the old cached copy
 * when the transfer fails.
 */
package com.tibco.trinity.runtime.base.provider.credential.keystore;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.connector.ConnectorUtils;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Map;

/**
 * A keystore read from a file location or downloaded from a URL. A downloaded keystore is cached
 * in a file of the storage helper, which is used when a later download fails. The keystore is
 * loaded again when it is used after the refresh interval (milliseconds, 0 = never) has passed.
 */
public class JavaKeystore extends KeystoreBase {

    /**
     * The file path; when it is null the keystore comes from url. One of the two must be set, and
     * location wins when both are.
     */
    private final String location;
    private final URL url;
    private final String cacheLocation;
    /**
     * The store password given to KeyStore.load; the array is stored as passed in, not copied.
     */
    private final char[] password;
    private final String type;
    private final String provider;
    /**
     * Milliseconds between reloads; 0 or a negative value means the store is loaded once and then
     * kept.
     */
    private final int refreshInterval;
    private final PersistentStorageHelper storageHelper;
    /**
     * The connector name used to configure SSL on HTTP connections; null leaves the connection's
     * default HTTPS settings.
     */
    private final String sslIdentityProvider;
    private final Map<String, ?> options;

    /**
     * Null until the first successful load. Only synchronized methods replace it.
     */
    private KeyStore keyStore;
    /**
     * Time of the last successful load in milliseconds, compared with refreshInterval.
     */
    private long loadedAt;

    public JavaKeystore(String location, URL url, String cacheLocation, char[] password, String type,
            String provider, int refreshInterval, PersistentStorageHelper storageHelper,
            String sslIdentityProvider, Map<String, ?> options) {
        // The qualified name is the file path, or else the URL's external form.
        super(location != null ? location : url.toExternalForm());
        this.location = location;
        this.url = url;
        this.cacheLocation = cacheLocation;
        this.password = password;
        this.type = type;
        this.provider = provider;
        this.refreshInterval = refreshInterval;
        this.storageHelper = storageHelper;
        this.sslIdentityProvider = sslIdentityProvider;
        this.options = options;
    }

    /**
     * Loads the keystore, so a missing or unreadable keystore or a wrong store password fails here.
     */
    public void validate() throws KeystoreException {
        // hasBeenValidated is set before loading, so it stays true even if load throws; isValid
        // becomes true only after a successful load.
        hasBeenValidated = true;
        load();
        isValid = true;
    }

    public String getType() {
        return type;
    }

    private synchronized KeyStore keyStore() {
        // Example: with refreshInterval 60000 and a load at 1000 ms, a call at 61000 ms gives
        // 60000 >= 60000 and reloads, while a call at 60999 does not.
        if (keyStore == null || (refreshInterval > 0 && System.currentTimeMillis() - loadedAt >= refreshInterval)) {
            try {
                load();
            } catch (KeystoreException e) {
                // A failed first load has nothing to fall back on, so it becomes an unchecked
                // error for the caller.
                if (keyStore == null) {
                    throw new KeystoreRuntimeException(e.getMessage(), e);
                }
                // The previous store stays in use and loadedAt is unchanged, so the next call
                // tries the reload again.
                logger.warn(BaseMessageBundle.JAVAKEYSTORE_FAILED_TO_LOAD.format(), e);
            }
        }
        return keyStore;
    }

    private synchronized void load() throws KeystoreException {
        try {
            // With no provider name, KeyStore picks the first installed provider that supports the
            // type.
            KeyStore ks = provider == null ? KeyStore.getInstance(type) : KeyStore.getInstance(type, provider);
            // The stream is opened before the inner try; if ks.load then throws, finally still
            // closes it.
            InputStream in = location != null ? new FileInputStream(location) : download();
            try {
                ks.load(in, password);
            } finally {
                in.close();
            }
            // Assigned only after ks.load succeeds, so a failed reload never replaces a good store
            // with a partly loaded one.
            keyStore = ks;
            loadedAt = System.currentTimeMillis();
        } catch (Exception e) {
            // Every failure is wrapped with the qualified name, whether a missing file, a download
            // error or a wrong store password.
            throw new KeystoreException(BaseMessageBundle.JAVAKEYSTORE_UNABLE.format() + ": " + getQName(), e);
        }
    }

    /**
     * Downloads the keystore into its cache file and opens that file. When the download fails, an
     * earlier cached copy is used if there is one.
     */
    private InputStream download() throws IOException {
        // The cache file is named after the last segment of the URL path, for example
        // /certs/trust.jks gives trust.jks. A null result means nothing is cached.
        File cache = storageHelper.getDataFile(cacheLocation, new File(url.getPath()).getName());
        try {
            URLConnection conn = url.openConnection();
            if (conn instanceof HttpURLConnection && sslIdentityProvider == null) {
                logger.debug(BaseMessageBundle.JAVAKEYSTORE_USING_DEFAULT_HTTPS.format(url));
            }
            if (conn instanceof HttpURLConnection && sslIdentityProvider != null) {
                // The named connector must be an IdentityTrust; it sets up SSL on the connection
                // before any data is read.
                HttpsHelper.configureSsl((IdentityTrust) ConnectorUtils.lookup(sslIdentityProvider, options), (HttpURLConnection) conn);
            }
            logger.debug(BaseMessageBundle.JAVAKEYSTORE_DOWNLOADING.format());
            InputStream in = conn.getInputStream();
            try {
                // Without a cache file the body is read into memory and returned, and a later
                // failed download has no copy to fall back on.
                if (cache == null) {
                    return new java.io.ByteArrayInputStream(in.readAllBytes());
                }
                // Writing to a .tmp file and then moving it means a broken transfer never
                // overwrites a good cached copy.
                File tmp = new File(cache.getPath() + ".tmp");
                OutputStream out = new FileOutputStream(tmp);
                try {
                    in.transferTo(out);
                } finally {
                    out.close();
                }
                Files.move(tmp.toPath(), cache.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // With no cache file, or none yet written, the IOException goes up to load(), which
            // wraps it.
            if (cache == null || !cache.isFile()) {
                logger.warn(BaseMessageBundle.JAVAKEYSTORE_EXCEPTION_NO_FALLBACK.format(), e);
                throw e;
            }
            logger.warn(BaseMessageBundle.JAVAKEYSTORE_EXCEPTION_FALLING_BACK.format(), e);
        }
        // Reached after a successful move or on fallback; either way the cached file is what gets
        // parsed.
        return Files.newInputStream(cache.toPath());
    }

    @Override
    public Object getInternalKeystoreObject() {
        // Returns the current store, after reloading it if it was due.
        return keyStore();
    }

    @Override
    public boolean isCertificateEntry(String alias) throws KeystoreRuntimeException {
        try {
            return keyStore().isCertificateEntry(alias);
        } catch (KeyStoreException e) {
            throw new KeystoreRuntimeException(BaseMessageBundle.JAVAKEYSTORE_UNEXPECTED.format(), e);
        }
    }

    @Override
    public boolean isKeyEntry(String alias) throws KeystoreRuntimeException {
        try {
            return keyStore().isKeyEntry(alias);
        } catch (KeyStoreException e) {
            throw new KeystoreRuntimeException(BaseMessageBundle.JAVAKEYSTORE_UNEXPECTED.format(), e);
        }
    }

    @Override
    public Key getKey(String alias, char[] password) throws KeystoreRuntimeException, UnrecoverableKeyException {
        try {
            return keyStore().getKey(alias, password);
        } catch (UnrecoverableKeyException e) {
            throw e;
        } catch (Exception e) {
            throw new KeystoreRuntimeException(BaseMessageBundle.JAVAKEYSTORE_KEY_ACCESS_ERROR_LOG.format(), e);
        }
    }

    @Override
    public X509Certificate getCertificate(String alias) throws KeystoreRuntimeException {
        try {
            Certificate cert = keyStore().getCertificate(alias);
            // A null certificate, meaning the alias has none, is returned as null; only a
            // certificate of another type is refused.
            if (cert != null && !(cert instanceof X509Certificate)) {
                throw new KeystoreRuntimeException(BaseMessageBundle.JAVAKEYSTORE_ALIAS_CERT_NOT_X509.format());
            }
            return (X509Certificate) cert;
        } catch (KeyStoreException e) {
            throw new KeystoreRuntimeException(BaseMessageBundle.JAVAKEYSTORE_UNEXPECTED.format(), e);
        }
    }

    @Override
    public X509Certificate[] getCertificateChain(String alias) throws KeystoreRuntimeException {
        try {
            Certificate[] chain = keyStore().getCertificateChain(alias);
            // Copies the chain into an X509Certificate array; an alias without a chain gives null.
            return chain == null ? null : Arrays.copyOf(chain, chain.length, X509Certificate[].class);
        } catch (KeyStoreException e) {
            throw new KeystoreRuntimeException(BaseMessageBundle.JAVAKEYSTORE_UNEXPECTED.format(), e);
        }
    }
}
