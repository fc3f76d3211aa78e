package com.tibco.trinity.runtime.base.provider.credential.keystore;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.provider.credential.CredentialConfiguration;

import java.net.URL;

import javax.resource.spi.InvalidPropertyException;

/**
 * Configuration class to represent keystore configuration parameters of a provider.
 *
 */
public class KeystoreConfiguration extends CredentialConfiguration {
    /**
     * Each validation failure is reported as an InvalidPropertyException built from
     * BaseMessageBundle text.
     */
    public static final String CONFIG_NAME = "com.tibco.trinity.runtime.core.provider.credential.keystore.CONFIG";

    private final PersistentStorageHelper storageHelper;
    String keyStoreLocation;
    URL keyStoreURL;
    String keyStorePassword;
    String keyStoreType;
    String keyStoreProvider;
    /**
     * Used when no interval is set, since a null from the setter is ignored.
     */
    Integer keyStoreRefreshInterval = 3600000;
    String keyStoreCacheLocation = null;
    String sslIdentityProvider = null;

    public String getSslIdentityProvider() {
        return sslIdentityProvider;
    }

    public void setSslIdentityProvider(String sslIdentityProvider) {
        this.sslIdentityProvider = sslIdentityProvider;
    }


    /**
     * @param storageHelper Strategy to use for persistent storage.
     */
    public KeystoreConfiguration(boolean outbound,
                                 PersistentStorageHelper storageHelper) {
        super(outbound);
        this.storageHelper = storageHelper;
        // Fails at construction, so getStorageHelper never returns null.
        if (this.storageHelper == null) throw new NullPointerException();
    }


    /**
     * Uses the shared default helper, which treats absolute keys as paths and puts relative ones
     * under the cache location.
     */
    public KeystoreConfiguration(boolean outbound) {
        this(outbound, DefaultPersistentStorageHelper.INSTANCE);
    }

    @Override
    public void validate() throws InvalidPropertyException {

        // Either a location or a URL is enough. Checks run in this order, and only the first
        // failure is reported.
        if (isNotSpecified(this.keyStoreLocation) && this.keyStoreURL == null) {
            throw new InvalidPropertyException(BaseMessageBundle.KEYSTORECONFIGURATION_NO_LOC.format());
        }

        if (isNotSpecified(this.keyStorePassword)) {
            throw new InvalidPropertyException(BaseMessageBundle.KEYSTORECONFIGURATION_NO_PWD.format());
        }

        if (isNotSpecified(this.keyStoreType)) {
            throw new InvalidPropertyException(BaseMessageBundle.KEYSTORECONFIGURATION_NO_TYPE.format());
        }

        // Zero passes and only negatives fail. Set through the setter, the field is never null for
        // this unboxing.
        if (this.keyStoreRefreshInterval < 0) {
            throw new InvalidPropertyException(BaseMessageBundle.KEYSTORECONFIGURATION_POSITIVE.format(this.keyStoreRefreshInterval));
        }
    }

    /** @return Strategy to use for persistent storage. */
    public PersistentStorageHelper getStorageHelper() {
        return storageHelper;
    }

    /**
     * @return "keyStoreLocation" - Path to the KeyStore.
     */
    public String getKeyStoreLocation() {
        return keyStoreLocation;
    }

    /**
     * @param keyStoreLocation "keyStoreLocation" - Path to the KeyStore.
     */
    public void setKeyStoreLocation(String keyStoreLocation) {
        this.keyStoreLocation = keyStoreLocation;
    }

    /**
     * @return "keyStoreURL" - URL pointing to a KeyStore.
     */
    public URL getKeyStoreURL() {
        return this.keyStoreURL;
    }

    /**
     * @param keyStoreURL "keyStoreURL" - URL pointing to a KeyStore.
     */
    public void setKeyStoreURL(URL keyStoreURL) {
        this.keyStoreURL = keyStoreURL;
    }

    /** @return "keyStorePassword" - Password to the KeyStore.
     */
    public String getKeyStorePassword() {
        return keyStorePassword;
    }

    /** @param keyStorePassword "keyStorePassword" - Password to the KeyStore.
     */
    public void setKeyStorePassword(String keyStorePassword) {
        this.keyStorePassword = keyStorePassword;
    }

    /** @return "keyStoreType" - Type of the KeyStore. */
    public String getKeyStoreType() {
        return keyStoreType;
    }

    /** @param keyStoreType "keyStoreType" - Type of the KeyStore. */
    public void setKeyStoreType(String keyStoreType) {
        this.keyStoreType = keyStoreType;
    }

    /** @return "keyStoreProvider" - Name of the provider used for the KeyStore. */
    public String getKeyStoreProvider() {
        return keyStoreProvider;
    }

    /** @param keyStoreProvider "keyStoreProvider" - Name of the provider used for the KeyStore. */
    public void setKeyStoreProvider(String keyStoreProvider) {
        this.keyStoreProvider = keyStoreProvider;
    }

    /** @return "keyStoreRefreshInterval" - Refresh interval of the KeyStore. */
    public Integer getKeyStoreRefreshInterval() {
        return keyStoreRefreshInterval;
    }

    /** @param keyStoreRefreshInterval "keyStoreRefreshInterval" - Refresh interval of the KeyStore; null is ignored. */
    public void setKeyStoreRefreshInterval(Integer keyStoreRefreshInterval) {
        if (keyStoreRefreshInterval != null) {
            this.keyStoreRefreshInterval = keyStoreRefreshInterval;
        }
    }

    /**
     * @return "cacheLocation" - Directory where temp files are stored.
     */
    public String getKeyStoreCacheLocation() {
        return keyStoreCacheLocation;
    }

    /**
     * @param keyStoreCacheLocation "cacheLocation" - Directory where temp files are stored;
     *          null or empty is ignored.
     */
    public void setKeyStoreCacheLocation(String keyStoreCacheLocation) {
        // An empty string is ignored like null, so the earlier value stays.
        if (keyStoreCacheLocation != null && !keyStoreCacheLocation.isEmpty()) {
            this.keyStoreCacheLocation = keyStoreCacheLocation;
        }
    }

    @Override
    protected Object[] getFields() {
        // The password is not among these fields.
        return new Object[] {
                keyStoreCacheLocation,
                keyStoreLocation,
                keyStoreURL,
                keyStoreProvider,
                keyStoreRefreshInterval,
                keyStoreType,
                sslIdentityProvider,
                sslIdentityProvider,
                storageHelper};
    }
}
