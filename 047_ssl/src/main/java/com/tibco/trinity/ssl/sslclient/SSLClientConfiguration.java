/*
 * Declares the typed getters and setters of an SSL client configuration: store access and mutual
 * authentication flags, key alias and password, provider, protocol, cipher strength or an explicit
 * cipher list, and remote host name checking. Because it extends SubstitutableObject, it also
 * carries substitution bindings, which SslclientPackage gives feature id 0.
 */
package com.tibco.trinity.ssl.sslclient;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.trinity.securityprovider.SSLCipherStrength;

/**
 * A representation of the model object '<em><b>SSLClientConfiguration</b></em>'.
 */
public interface SSLClientConfiguration extends SubstitutableObject {
	boolean isEnableTrustStoreAccess();

	void setEnableTrustStoreAccess(boolean value);

	boolean isEnableMutualAuthentication();

	void setEnableMutualAuthentication(boolean value);

	boolean isEnableCredentialStoreAccess();

	void setEnableCredentialStoreAccess(boolean value);

	String getKeyAlias();

	void setKeyAlias(String value);

	String getKeyPassword();

	void setKeyPassword(String value);

	String getSslProvider();

	void setSslProvider(String value);

	String getSslProtocol();

	void setSslProtocol(String value);

	SSLCipherStrength getSslCipherStrength();

	/**
	 * The implementation stores the default strength when given null, so the getter never returns
	 * a null set through this method.
	 */
	void setSslCipherStrength(SSLCipherStrength value);

	String getSslExplicitCiphers();

	void setSslExplicitCiphers(String value);

	boolean isVerifyRemoteHostName();

	void setVerifyRemoteHostName(boolean value);

	String getExpectedRemoteHostName();

	void setExpectedRemoteHostName(String value);

} // SSLClientConfiguration
