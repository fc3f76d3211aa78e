/*
 * Unchecked exception whose three constructors pass nothing, a message, or a message and cause
 * straight to RuntimeException, so throwers need not declare it.
 */
package com.tibco.trinity.runtime.core.provider.credential;

public class CredentialConfigException extends RuntimeException
{
	private static final long serialVersionUID = 5700865407098602605L;

	public CredentialConfigException()
	{
		super();
	}

	public CredentialConfigException(String message)
	{
		super(message);
	}

	public CredentialConfigException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
