/*
 * Carries the outcome of WSS processing: the names of the elements that were signed and encrypted,
 * plus a set of Info flags, all fixed at construction.
 */
package com.tibco.trinity.runtime.core.provider.identity;

import java.util.EnumSet;

import javax.xml.namespace.QName;

/** Defines the security status of the wss XML.
 */
public class WSSStatus
{
	public enum Info
	{
		signed,
		encrypted,
		saml1,
		saml2,
		kerberos
	};
	
	private final QName signedName;
	private final QName encryptedName;
	private final EnumSet<Info> details;
	
	/** c-tor */
	public WSSStatus( QName signed, QName encrypted, EnumSet<Info> details )
	{
		this.signedName = signed;
		this.encryptedName = encrypted;
		// The set is stored and returned as given, not copied, so later changes made by the caller
		// or by a reader show through details().
		this.details = details;
	}

	public QName whatWasSigned() 
	{
		return signedName;
	}
	
	public QName whatWasEncrypted() 
	{
		return encryptedName;
	}

	public EnumSet<Info> details() 
	{
		return details;
	}	
}
