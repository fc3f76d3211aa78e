package com.tibco.trinity.runtime.core.wss;

import java.io.IOException;
import java.util.Collection;
import java.util.Vector;

import javax.security.auth.callback.CallbackHandler;
import javax.xml.namespace.QName;
import javax.xml.transform.Result;
import javax.xml.transform.Source;

import org.apache.ws.security.WSSecurityEngineResult;
import org.apache.ws.security.WSSecurityException;
import org.apache.ws.security.components.crypto.CredentialException;

/**
 * An interface that verifies the SOAP message and outputs the original XML
 * passed in the incoming request.
 */
public interface IWssVerifier {
	/**
	 * Verifies the given SOAP message.
	 * 
	 * @param src
	 *            the incoming message
	 * @param signOrEncryptedBySAMLAssertion
	 *            the stored results of validations coming from the SAML
	 *            assertions.
	 * @return the result from it
	 * @throws WSSecurityException
	 * @throws CredentialException
	 * @throws IOException
	 */
	Result verify(Source src,
			Vector<WSSecurityEngineResult> signOrEncryptedBySAMLAssertion)
			throws WSSecurityException, CredentialException, IOException;

	/**
	 * Specifies the {@link CallbackHandler} instance used to select the
	 * appropriate password for the decryption key.
	 * 
	 * @param aCallbackHandler
	 *            The password callback.
	 */
	void setCallbackHandler(CallbackHandler aCallbackHandler);

	/**
	 * Gets which elements were signed, in {@link QName} form.
	 * 
	 * @return a collection of the results of the signing
	 */
	Collection<QName> whatWasSigned();

	/**
	 * Gets which elements were encrypted, in {@link QName} form.
	 * 
	 * @return a collection of the results of the decryption
	 */
	Collection<QName> whatWasEncrypted();
}
