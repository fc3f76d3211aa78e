/*
 * Implements TCSConnection with no behaviour: initialize and both SSL toggles do nothing, and both
 * certificate methods return null, so callers must handle a null certificate.
 */
package com.tibco.trinity.server.credentialserver.client;

import com.tibco.trinity.server.credentialserver.exception.CAException;

import java.net.ConnectException;
import java.security.KeyStore;

public class TCSLocalConnection implements TCSConnection {

	@Override
	public void initialize(String host, int port, String userName, String password, boolean sslEnabled,
			KeyStore keyStore, char[] keyStorePassword, String serverThumbprint) {

	}

	@Override
	public byte[] getRootCert() throws CAException, ConnectException {
		return null;
	}

	@Override
	public byte[] getSignedCert(byte[] pkcs10pem) throws CAException, ConnectException {
		return null;
	}

	public void enableSSL() {

	}

	public void disableSSL() {

	}

}
