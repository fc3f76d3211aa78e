/*
 * Core-layer runtime exception thrown by the subject provider and its builder factories, carrying
 * a message and optionally a cause.
 */
package com.tibco.trinity.runtime.core.provider.identity.subject;

public class SubjectRuntimeException extends com.tibco.trinity.runtime.base.provider.identity.subject.SubjectRuntimeException {

	private static final long serialVersionUID = 2L;

	public SubjectRuntimeException(String message) {
		super(message);
	}

	public SubjectRuntimeException(String message, Throwable throwable) {
		super(message, throwable);
	}

}
