/*
 * Plain holder for one analyzed error, with public fields that analyzers fill directly. errorType
 * starts as ERROR_TYPE_OTHER from its initializer, which runs before the four-argument constructor
 * replaces it. Neither constructor sets severity, errorCode or fieldRef.
 */
package com.tibco.trinity.realm.core.provider.jdbc.exceptionanalyzer;

public class ErrorMessage {
	public static final int ERROR_TYPE_OTHER = 0;
	public static final int ERROR_TYPE_GENERIC = 1;
	public static final int ERROR_TYPE_TENEO = 2;
	public static final int ERROR_TYPE_HIBERNATE = 3;
	public static final int ERROR_TYPE_VALIDATION = 4;
	public static final int ERROR_TYPE_NPE = 5;


	public ErrorMessage() {
	}
	
	public ErrorMessage(String summary, String details, Throwable t, int type) {
		this.summary = summary;
		this.details = details;
		this.wrappedError = t;
		this.errorType = type;
	}

	public String summary;
	public String details;
	public Throwable wrappedError;    
	public int severity;
	public int errorType = ERROR_TYPE_OTHER;
	public String errorCode;
	public String fieldRef;

}
