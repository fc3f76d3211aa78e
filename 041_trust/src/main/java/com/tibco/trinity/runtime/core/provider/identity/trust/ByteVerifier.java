/*
 * Checks signatures over raw bytes against a public key taken from a key store, or over Base64
 * text that is decoded first and then passed to the byte form. The constructor scans the store's
 * aliases. For each matching entry it takes the key from the first certificate of the entry's
 * chain, or from the entry's single certificate when there is no chain. It then fixes the
 * signature algorithm: a passed name wins, an RSA key keeps SHA256withRSA, and any other X.509
 * certificate supplies its own signature algorithm name.
 */
package com.tibco.trinity.runtime.core.provider.identity.trust;

import com.tibco.neo.util.Base64;
import com.tibco.trinity.runtime.core.provider.identity.IByteVerifier;

import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

public class ByteVerifier implements IByteVerifier {
		
	private java.security.PublicKey publicKey;
	
	/**
	 * Kept when no algorithm is passed and the key is RSA, when no X.509 certificate was found, or
	 * when the key store is null. A null store also ignores a passed algorithm.
	 */
	private String signatureAlgorithm = "SHA256withRSA";
	
	private String keyAlias = null;

        public ByteVerifier(KeyStore keyStore, String alias) {
                this(keyStore, alias, null);
        }
	
	@SuppressWarnings("unchecked")
	public ByteVerifier(KeyStore keyStore, String alias, String signatureAlgor) {
		Certificate certs[];
		Certificate keyCert = null;
		keyAlias = alias;
		if (keyStore!=null) {
			try {
				for (Enumeration e = keyStore.aliases(); e.hasMoreElements();) {
					String zalias = (String)e.nextElement();
					// A null alias matches every entry, so the last entry in enumeration order
					// that has a certificate decides the key.
					if (alias == null || (alias != null && alias.equals(zalias))) {
						certs = keyStore.getCertificateChain(zalias);
						if (certs == null || certs.length == 0) {
							Certificate cert = keyStore.getCertificate(zalias);
							if (cert != null) {
								keyCert = cert;
								publicKey = cert.getPublicKey();
							}
						}
						else {
							keyCert = certs[0];
							publicKey = keyCert.getPublicKey();
						}
					}	
				}	
			} catch (KeyStoreException e) {
				// A store that cannot list its entries leaves no key, but a certificate found
				// before the failure still steers the algorithm choice below.
				publicKey = null;
			}
				
			// determine the signatureAlgorithm if one was not provided.
			// An RSA key keeps the SHA256withRSA default that signers use.
				
			if (signatureAlgor != null)
				signatureAlgorithm = signatureAlgor;
			else if (keyCert instanceof X509Certificate && !"RSA".equals(keyCert.getPublicKey().getAlgorithm()))
				 signatureAlgorithm = ((X509Certificate) keyCert).getSigAlgName();
		}
	}

	public boolean verify(String dataString, String signatureString) {
		
		boolean success = false;
		
		// Both strings must be valid Base64; the decoded bytes go to the byte form unchanged.
		byte data[] = Base64.decode(dataString);
		byte signature[] = Base64.decode(signatureString);
		
		success = verify(data, signature);
		
		return success;
	}

	/**
	 * Any algorithm, key or signature exception is printed and returned as false, never thrown, so
	 * a false result can mean a bad signature or an unusable key or algorithm.
	 */
	public boolean verify(byte data[], byte signature[]) {
		
		boolean success = false;
		
		try {
			java.security.Signature sig = java.security.Signature.getInstance(signatureAlgorithm);
			sig.initVerify(publicKey);
			sig.update(data);
			success = sig.verify(signature);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (SignatureException e) {
			e.printStackTrace();
		}
		
		return success;
	}

}
