package com.tibco.trinity.realm.core.provider.jdbc.exceptionanalyzer;

import com.tibco.trinity.realm.core.provider.jdbc.ErrorUtil;

public class GenericExceptionAnalyzer implements ExceptionAnalyzerInterface {

	/**
	 * Catch-all: always returns true, and a null t adds nothing. The cause chain is analysed into
	 * a separate collector first.
	 */
	public boolean analyzeException(Throwable t, ErrorMessageCollector exc) {
		if (t != null) {
			ErrorMessage error = new ErrorMessage();
			error.wrappedError = t;
			error.errorType = ErrorMessage.ERROR_TYPE_GENERIC;
			error.summary = ErrorUtil.getExceptionMessage(t);

			ErrorMessageCollector unwrapped = new ErrorMessageCollector();
			ErrorUtil.analyzeException(t.getCause(), unwrapped);

			/*
			 * TODO: Do we have a strategy to selectively replace messages in the causal chain with 
			 * higher quality messages from other exception analyzers?
			 */
			String unwrappedSummary = unwrapped.toString();
			// If the cause chain's summary already begins with this exception's message, that
			// message is dropped to avoid repeating it.
			if (unwrappedSummary.startsWith(error.summary)) {
				exc.messages.addAll(unwrapped.messages);
			} else {
				exc.messages.add(error);
				exc.messages.addAll(unwrapped.messages);
			}
			
		}
		return true;
	}

}
