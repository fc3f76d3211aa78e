package com.tibco.trinity.runtime.core.wss;

import com.tibco.trinity.runtime.core.wss.enums.CanonAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.DigestAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.SignAlgorEnum;

import java.util.Vector;

import javax.xml.transform.Result;
import javax.xml.transform.Source;

import org.apache.ws.security.WSEncryptionPart;
import org.apache.ws.security.WSSecurityException;

/**
 * An interface that signs a SOAP message.
 * 
 */
public interface ISignBuilder extends IBaseBuilder {

	/**
	 * Specifies a single certificate for key identifier purposes if the
	 * keystore contains multiple certificates with the same subject.
	 * 
	 * @param single
	 *            true if subject is to be set and false otherwise.
	 */
	void setUseSingleCertificate(boolean single);

	/**
	 * Sets the algorithm for the XML signature.
	 * 
	 * @param anAlgor
	 *            the algorithm to be set
	 */
	void setSignAlgor(SignAlgorEnum anAlgor);

	/**
	 * Sets the algorithm for the message digest.
	 * 
	 * @param anAlgor
	 *            the algorithm to be set
	 */
	void setDigestAlgor(DigestAlgorEnum anAlgor);

	/**
	 * Sets the algorithm for the canoicalization of the message digest.
	 * 
	 * @param anAlgor
	 *            the algorithm to be set
	 */
	void setCanonAlgor(CanonAlgorEnum anAlgor);

	/**
	 * Specifies the list of parts (portions of SOAP message) that are to be
	 * signed.
	 * 
	 * @param parts
	 *            the parts to set
	 */
	void setParts(Vector<WSEncryptionPart> parts);

	/**
	 * Specifies whether the token is to be protected.
	 * 
	 * @param wss11
	 *            true if the flag needs to be set and false otherwise.
	 */
	void setProtectToken(boolean wss11);

	/**
	 * Specifies the SOAP header actor/role name for the security element
	 * that this builder will produce
	 * @param _soapActor the value of the soapActor/role attribute 
	 */
	public void setSoapActor(String _soapActor);

	/**
	 * Sets the layout policy for the soap message when doing
	 * signatures.
	 */
	void setLayoutType(LayoutType layoutType);

	/**
	 * A nested enum is implicitly static. Strict is the initial layout in BuilderFactory.
	 * Reordering the constants changes their ordinal values, and renaming one changes what name
	 * and valueOf accept, so any code or configuration that stores or looks up these constants by
	 * position or name depends on the current order and spelling.
	 */
	enum LayoutType {
		Strict, Lax, LaxTsFirst, LaxTsLast
	};

	/**
	 * Builds and generates the XMLSignature part in the document from the
	 * specific DOM element using this builder and adds it to the DOM element.
	 * 
	 * @param src
	 *            the soap message that is to be enocded
	 * @throws WSSecurityException
	 *             When document signing fails
	 * @return the result of it
	 */
	Result build(Source src) throws WSSecurityException;
}
