package com.tibco.trinity.runtime.core.provider.identity.trust;

/**
 * Runtime exception to be thrown to indicate that a runtime problem has
 * occurred.
 * 
 *
 */
public class TrustRuntimeException
extends com.tibco.trinity.runtime.base.provider.identity.trust.TrustRuntimeException {

	/**
	 * Keep this value unchanged so that serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 2L;

	/**
	 * Construct a exception with the specified detailed message.
	 * 
	 * @param message
	 *            the detail message.
	 */
	public TrustRuntimeException(String message) {
		// Unchecked, so it can be thrown through interface methods that declare no checked
		// exceptions.
		super(message);
	}

	/**
	 * Construct a exception with the specified detailed message and cause.
	 * 
	 * @param message
	 *            the detail message.
	 * @param cause
	 *            the cause.
	 */
	public TrustRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

}
