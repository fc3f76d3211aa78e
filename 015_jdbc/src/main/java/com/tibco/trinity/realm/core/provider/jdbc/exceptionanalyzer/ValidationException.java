/*
 * Checked exception carrying a message plus optional details, error code and field reference. Each
 * constructor sets a longer leading run of these and leaves the rest null. The fields are private
 * with getters only, so they cannot change after construction.
 */
package com.tibco.trinity.realm.core.provider.jdbc.exceptionanalyzer;

public class ValidationException extends Exception {
	public ValidationException (String message) {
		super(message);
	}
	public ValidationException (String message, String details) {
		super(message);
		this.details = details;
	}
	public ValidationException (String message, String details, String errorCode) {
		super(message);
		this.details = details;
		this.errorCode = errorCode;
	}
	public ValidationException (String message, String details, String errorCode, String fieldRef) {
		super(message);
		this.details = details;
		this.errorCode = errorCode;
		this.fieldRef = fieldRef;
	}

	public String getDetails() {
		return details;
	}
	
	public String getErrorCode() {
		return errorCode;
	}

	public String getFieldRef() {
		return fieldRef;
	}
	

	private String details = null;
	private String errorCode = null;
	private String fieldRef = null;
}
