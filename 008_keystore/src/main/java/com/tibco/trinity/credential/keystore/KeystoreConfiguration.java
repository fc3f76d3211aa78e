/*
 * Declares the keystore settings of a security provider configuration as getter and setter pairs.
 * They cover where and how the keystore is opened, how often it is refreshed and where it is
 * cached, and whether it is hosted internally under a given name.
 */
package com.tibco.trinity.credential.keystore;

import com.tibco.trinity.securityprovider.SecurityProviderConfiguration;

/**
 * A representation of the model object '<em><b>KeystoreConfiguration</b></em>'.
 */
public interface KeystoreConfiguration extends SecurityProviderConfiguration {
	String getKeystoreURL();

	void setKeystoreURL(String value);

	String getKeystorePassword();

	void setKeystorePassword(String value);

	String getKeystoreType();

	void setKeystoreType(String value);

	String getKeystoreProvider();

	void setKeystoreProvider(String value);

	int getKeystoreRefreshInterval();

	void setKeystoreRefreshInterval(int value);

	String getKeystoreCacheLocation();

	void setKeystoreCacheLocation(String value);

	boolean isHostInternally();

	void setHostInternally(boolean value);

	String getHostedKeystoreName();

	void setHostedKeystoreName(String value);

} // KeystoreConfiguration
