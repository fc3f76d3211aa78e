/*
 * Declares typed getter and setter pairs for a server-side SSL configuration, which is a
 * SubstitutableObject from the svarmodel package. It covers trust and credential store access, key
 * alias and password, mutual authentication, provider, protocol, cipher strength, explicit ciphers
 * and remote host name checks. It also carries a client authentication mode typed by
 * MakeClientAuthType.
 */
package com.tibco.trinity.ssl.sslserver;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.trinity.securityprovider.SSLCipherStrength;

public interface SSLServerConfiguration extends SubstitutableObject {
	final String copyright =
		"TIBCO Software Inc. 2009";

	boolean isEnableTrustStoreAccess();
	void setEnableTrustStoreAccess(boolean value);

	boolean isEnableCredentialStoreAccess();
	void setEnableCredentialStoreAccess(boolean value);

	String getKeyAlias();

	void setKeyAlias(String value);
		
	String getKeyPassword();

	void setKeyPassword(String value);

	boolean isEnableMutualAuthentication();
	void setEnableMutualAuthentication(boolean value);

	String getSslProvider();
	void setSslProvider(String value);

	String getSslProtocol();
	void setSslProtocol(String value);

	SSLCipherStrength getSslCipherStrength();
	void setSslCipherStrength(SSLCipherStrength value);

	String getSslExplicitCiphers();
	void setSslExplicitCiphers(String value);

	boolean isVerifyRemoteHostName();
	void setVerifyRemoteHostName(boolean value);

	String getExpectedRemoteHostName();
	void setExpectedRemoteHostName(String value);
	
	MakeClientAuthType getClientAuthenticationMode();
	void setClientAuthenticationMode(MakeClientAuthType value);
}
