package com.tibco.trinity.runtime.core.wss;

import com.tibco.trinity.runtime.core.wss.enums.KeyEncryptAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.SymmEncryptAlgorEnum;

import java.security.cert.X509Certificate;
import java.util.Vector;

import javax.xml.transform.Result;
import javax.xml.transform.Source;

import org.apache.ws.security.WSEncryptionPart;
import org.apache.ws.security.WSSecurityException;

/**
 * An interface that encrypts a SOAP message.
 */
public interface IEncryptBuilder extends IBaseBuilder {

	/**
	 * Sets the certificate defined by the alias to be used for encryption.
	 * 
	 * @param keyStoreAlias
	 *            The alias (key) under which the certificate is stored in the
	 *            key store.
	 */
	void setAlias(String keyStoreAlias);

	/**
	 * Sets the certificate that decrypting cannot be done without.
	 * 
	 * @param receiver
	 *            the certificate to be set
	 */
	void setRecipient(X509Certificate receiver);

	/**
	 * Sets the algorithm for symmetric encryption.
	 * 
	 * @param anAlgor
	 *            the algorithm to be set
	 * @see SymmEncryptAlgorEnum
	 */
	void setSymmEncryptAlgor(SymmEncryptAlgorEnum anAlgor);

	/**
	 * Sets the algorithm for asymmetric encryption.
	 * 
	 * @param anAlgor
	 *            the algorithm to be set
	 * @see KeyEncryptAlgorEnum
	 */
	void setKeyEncryptAlgor(KeyEncryptAlgorEnum anAlgor);

	/**
	 * Specifies the list of parts (portions of SOAP message) that are to be
	 * encrypted.
	 * 
	 * @param parts
	 *            a vector of WSEncryptionPart allowed to encrypted
	 * 
	 * @see WSEncryptionPart
	 * 
	 */
	void setParts(Vector<WSEncryptionPart> parts);

	/**
	 * Encrypts the given document using this builder.
	 * 
	 * @param src
	 *            the doc
	 * @return the encrypted document
	 * @throws WSSecurityException
	 *             When creating the encryption fails
	 */
	Result build(Source src) throws WSSecurityException;
}
