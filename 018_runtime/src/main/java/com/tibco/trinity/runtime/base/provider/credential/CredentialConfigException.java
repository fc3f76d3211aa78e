package com.tibco.trinity.runtime.base.provider.credential;

/**
 * 
 * class used to provide very specific information on a configuration
 * issue
 * 
 */
public class CredentialConfigException extends RuntimeException
{
	private static final long serialVersionUID = 3924346470655767627L;
	
	/**
	 * Unchecked, so it can be thrown from methods such as initialize that declare no checked
	 * exceptions.
	 */
	public CredentialConfigException() {
		super();
	}
	
	public CredentialConfigException(String message) {
		super(message);
	}
	public CredentialConfigException(String message, Throwable cause) {
		super(message,cause);
	}
	
}
