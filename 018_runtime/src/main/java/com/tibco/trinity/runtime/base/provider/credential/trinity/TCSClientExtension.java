/*
 * TCS client subclass that always passes "JMX" as the client's last constructor argument and turns
 * updateKeyStore into a no-op. It also carries a key store location string that only its own
 * getter and setter use; nothing here reads that string to load or write a keystore.
 */
package com.tibco.trinity.runtime.base.provider.credential.trinity;

import com.tibco.trinity.server.credentialserver.client.TCSClient;
import com.tibco.trinity.server.credentialserver.exception.CAException;

import java.security.KeyStore;

public class TCSClientExtension extends TCSClient {
    private String keyStoreLocation = null;

	public TCSClientExtension(String serverHost, int serverPort, String commonName, String subjectDN, boolean enableSSL, KeyStore keyStore, char[] keyStorePin, String trustedServerThumbprint)
		throws CAException {
		super(serverHost, serverPort, commonName, subjectDN, enableSSL, keyStore, keyStorePin, trustedServerThumbprint, "JMX");
	}
	
	/**
	 * Does nothing; the keystore is not written out.
     */
    public void updateKeyStore(){
    }
    
    public String getKeyStoreLocation(){
    	return keyStoreLocation;
    }
    
    public void setKeyStoreLocation(String location){
    	this.keyStoreLocation = location;
    }
	
}
