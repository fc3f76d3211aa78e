/*
 * Declares the credential-server settings layered on a keystore configuration: typed getter and
 * setter pairs for seven single-valued settings, plus a list of server URL strings.
 */
package com.tibco.trinity.credential.trinity;

import com.tibco.trinity.credential.keystore.KeystoreConfiguration;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>TrinityCredentialConfiguration</b></em>'.
 */
public interface TrinityCredentialConfiguration extends KeystoreConfiguration {
	String getCredentialServerHost();

	void setCredentialServerHost(String value);

	int getCredentialServerPort();

	void setCredentialServerPort(int value);

	String getKeyAlias();

	void setKeyAlias(String value);

	String getKeyPassword();

	void setKeyPassword(String value);

	String getCredentialServerThumbprint();

	void setCredentialServerThumbprint(String value);

	boolean isEnableSSL();

	void setEnableSSL(boolean value);

	String getCommonName();

	void setCommonName(String value);

	/**
	 * There is no setter: callers get the list itself and change it in place.
	 */
	EList<String> getCredentialServerURLs();

} // TrinityCredentialConfiguration
