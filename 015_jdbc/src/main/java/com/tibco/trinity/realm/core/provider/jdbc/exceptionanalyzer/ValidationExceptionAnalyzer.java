/*
 * Copies a ValidationException's message, details, error code and field reference into one
 * ERROR_TYPE_VALIDATION message. Any other throwable, or null, leaves the collector untouched and
 * returns false.
 */
package com.tibco.trinity.realm.core.provider.jdbc.exceptionanalyzer;

public class ValidationExceptionAnalyzer implements ExceptionAnalyzerInterface {

	public boolean analyzeException(Throwable wrapped, ErrorMessageCollector exc) {
		if (wrapped instanceof ValidationException ) {	
			ErrorMessage error = new ErrorMessage();
			error.summary = ((ValidationException) wrapped).getMessage();
			error.details = ((ValidationException) wrapped).getDetails();
			error.errorCode = ((ValidationException) wrapped).getErrorCode();
			error.fieldRef = ((ValidationException) wrapped).getFieldRef();
			error.errorType = ErrorMessage.ERROR_TYPE_VALIDATION;
			error.wrappedError = wrapped;
			exc.messages.add(error);

			return true;
		} 
		return false;
	}

}
