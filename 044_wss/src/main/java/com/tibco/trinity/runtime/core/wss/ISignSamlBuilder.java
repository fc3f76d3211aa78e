package com.tibco.trinity.runtime.core.wss;

/**
 * An interface that signs in a SOAP message with a SAML assertion embedded.
 */
public interface ISignSamlBuilder extends ISignBuilder {
	/**
	 * Specifies that a direct reference to the assertion is used inside the
	 * signature.
	 * 
	 * @param aUseDirect
	 *            true if direct reference needs to be set and false otherwise
	 */
	void setUseDirectReferenceToAssertion(boolean aUseDirect);
}
