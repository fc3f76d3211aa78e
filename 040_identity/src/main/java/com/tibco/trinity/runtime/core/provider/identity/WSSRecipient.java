package com.tibco.trinity.runtime.core.provider.identity;

/** Indicates this object is verifies and decrypt a WSS message.
 */
public interface WSSRecipient
{
	/**
	 * The return type is a method type parameter, inferred from the caller's target type.
	 */
	public <IWssVerifier>IWssVerifier getVerifier();
}
