/*
 * Turns three JDK exception types into ErrorMessage entries: NullPointerException,
 * ConnectException and NoRouteToHostException. Only the throwable itself is tested, not its
 * causes, and any other type, or null, adds nothing and returns false.
 */
package com.tibco.trinity.realm.core.provider.jdbc.exceptionanalyzer;

import com.tibco.trinity.realm.core.provider.jdbc.AuthMessageBundle;
import com.tibco.trinity.realm.core.provider.jdbc.ErrorUtil;
import com.tibco.trinity.realm.core.provider.jdbc.LocalizationUtil;

import java.net.ConnectException;
import java.net.NoRouteToHostException;

public class JavaExceptionAnalyzer implements ExceptionAnalyzerInterface {

	public boolean analyzeException(Throwable t, ErrorMessageCollector exc) {
		if (t instanceof NullPointerException) {
			
			ErrorMessage error = new ErrorMessage();
			error.summary = LocalizationUtil.getLocalizedMessage(
					AuthMessageBundle.NPE_ERROR_MESSAGE);
			error.errorType = ErrorMessage.ERROR_TYPE_NPE;
			// This is the only case that fills details, using a reduced stack trace of t.
			error.details = ErrorUtil.getReducedStackTrace(t);
			error.wrappedError = t;
			exc.messages.add(error);

			return true;
		} else if (t instanceof ConnectException) {
			ErrorMessage error = new ErrorMessage();
			String message = t.getMessage();
			// A refused connection gets a localized message, while any other ConnectException
			// text, possibly null, becomes the summary unchanged.
			if (message != null && message.startsWith("Connection refused:")) {
				error.summary = LocalizationUtil.getLocalizedMessage(AuthMessageBundle.CONNECT_EXCEPTION_MSG);
				error.details = null;
			} else {
				error.summary = t.getMessage();
				error.details = null;				
			}
			error.errorType = ErrorMessage.ERROR_TYPE_OTHER;
			error.wrappedError = t;
			exc.messages.add(error);

			return true;
		} else if (t instanceof NoRouteToHostException) {
			ErrorMessage error = new ErrorMessage();
			// The raw message, which may be null, becomes the summary.
			error.summary = t.getMessage();
			error.errorType = ErrorMessage.ERROR_TYPE_OTHER;
			error.wrappedError = t;
			exc.messages.add(error);

			return true;
		} 
		return false;
	}

}
