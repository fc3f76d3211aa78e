package com.tibco.trinity.realm.core.provider.jdbc;

import com.tibco.trinity.realm.core.provider.jdbc.exceptionanalyzer.ErrorMessageCollector;
import com.tibco.trinity.realm.core.provider.jdbc.exceptionanalyzer.ExceptionAnalyzerInterface;
import com.tibco.trinity.realm.core.provider.jdbc.exceptionanalyzer.GenericExceptionAnalyzer;
import com.tibco.trinity.realm.core.provider.jdbc.exceptionanalyzer.JavaExceptionAnalyzer;
import com.tibco.trinity.realm.core.provider.jdbc.exceptionanalyzer.ValidationExceptionAnalyzer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Utility to format exception messages.
 */
public class ErrorUtil {

	/**
	 * Resolved once, when the class loads, through the overload that ignores LocaleThreadLocal, so
	 * it does not follow the caller's locale.
	 */
	public static final String NO_STACK_TRACE_MSG = LocalizationUtil.getLocalizedMessage(AuthMessageBundle.NO_STACK_TRACE_MSG);
	public static final int DEFAULT_STACK_LINES = 4;
	
	private static final String NEWLINE = "\n";
	private static final String LINE_AT = "\n\tat";
	private static final String AT_SEPARATOR = " at ";

	/**
	 * Uses DEFAULT_STACK_LINES, so each throwable in the cause chain shows at most 4 frames.
	 */
	public static String getReducedStackTrace(Throwable ex) {
		return getReducedStackTrace(ex, DEFAULT_STACK_LINES);
	}
	
	/**
	 * Builds the message line, then up to numLines frames as " at frame" lines, then the cause
	 * chain. For example, with numLines 2 and 5 frames, it prints the message, two frame lines, "
	 * ....", and then the cause.
	 */
	public static String getReducedStackTrace(Throwable ex, int numLines) {
		if (ex == null) {
			return NO_STACK_TRACE_MSG;
		} else {
			StackTraceElement[] stackTrace = ex.getStackTrace();
			if (stackTrace == null || stackTrace.length == 0) {
				return NO_STACK_TRACE_MSG;
			}
			
			// A zero or negative count falls back to the default rather than printing no frames.
			if (numLines <= 0) {
				numLines = DEFAULT_STACK_LINES;
			}
			
			String errorMessage = getExceptionMessage(ex);
			StringBuilder sb = new StringBuilder(errorMessage + NEWLINE);
			int n = 0;
			for (; n < stackTrace.length && n < numLines; ++n) {
				StackTraceElement ste = stackTrace[n];
				sb.append(AT_SEPARATOR);
				sb.append(ste.toString());
				sb.append(NEWLINE);				
			}
			
			// Appended whenever the loop stopped at the limit, including when the trace has
			// exactly numLines frames.
			if (n >= numLines) {
				sb.append(" ....\n"); //$NON-NLS-1$
			}
			
			if (ex.getCause() != null) {
				sb.append(LocalizationUtil.getLocalizedMessage(AuthMessageBundle.CAUSED_BY_ON_SEPARATE_LINE));
				// Recurses with the normalized numLines, so every cause is cut to the same depth.
				sb.append(getReducedStackTrace(ex.getCause(), numLines));
			}
						
			return sb.toString();
		}
	}
	
	/**
	 * Use this method to get the stack trace for an exception 
	 */
	public static String getStackTrace(Throwable ex) {
		if (ex == null) {
			return NO_STACK_TRACE_MSG;
		}
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// PrintStream and new String(buffer) both use the platform default charset, so the text
		// round-trips.
		ex.printStackTrace(new PrintStream(bos));
		try {
			bos.close();
		} catch (IOException e) {
			// can't happen
		}
		
		byte[] buffer = bos.toByteArray();		
		return (buffer != null && buffer.length > 0) ? new String(buffer) : NO_STACK_TRACE_MSG;		
	}
	
	/**
	 * @return a simple one line exception message. This does not include
	 * the full stack trace. If this is a nested exception, only the
	 * top-level exception message will be captured here. 
	 */
	public static String getExceptionMessage(Throwable t) {
		if (t == null) {
			return "";
		}
		
		// The trimmed message starts with a space; a message that is null both before and after
		// trimming yields the class name instead.
		String msg = t.getMessage();
		msg = trimOutStackTrace(msg);
		if (msg == null) {
			return t.getClass().getName();
		} else {
			return msg;
		}
	}
	
	/**
	 * This method can be used to get a comprehensive (multi-line) summary message for any exception.
	 * If nested exceptions are included they are captured as the "caused by" clause. Note that the
	 * full stack trace is not included here.
	 */
	public static String getNestedExceptionMessage(Throwable t) {
		if (t == null) {
			return "";
		}
		ErrorMessageCollector coll = analyzeException(t);
		return coll.getSummary();
	}
	
	/**
	 * Leaves coll unchanged when t is null.
	 */
	public static void analyzeException(Throwable t, ErrorMessageCollector coll) {
		analyzeException(t, coll, null);
	}
	
	public static void analyzeException(Throwable t, ErrorMessageCollector coll, ArrayList<ExceptionAnalyzerInterface> analyzers) {		
		if (t == null) {
			return;
		}
		
		// Set before any analyzer runs, so every analyzer, including the fallback, sees the
		// original throwable.
		coll.originalError = t;
		
		// check if this is a validation exception
		if (new ValidationExceptionAnalyzer().analyzeException(t, coll)) {
			return;
		}
		
		// check if this is a java exception
		if (new JavaExceptionAnalyzer().analyzeException(t, coll)) {
			return;
		}

		if (analyzers != null) {
			Iterator<ExceptionAnalyzerInterface> iterator = analyzers.iterator();
			while (iterator.hasNext()) {
				ExceptionAnalyzerInterface analyzer = iterator.next();
				if (analyzer.analyzeException(t, coll)) {
					return;
				}
			}
		}
		
		// give up and use the generic analyzer
		new GenericExceptionAnalyzer().analyzeException(t, coll);
		
	}

	public static ErrorMessageCollector analyzeException(Throwable t) {
		ErrorMessageCollector coll = new ErrorMessageCollector();
		analyzeException(t, coll);
		return coll;
	}
	
	public static ErrorMessageCollector analyzeException(Throwable t, ArrayList<ExceptionAnalyzerInterface> analyzers) {
		ErrorMessageCollector coll = new ErrorMessageCollector();
		analyzeException(t, coll, analyzers);
		return coll;
	}	

	/**
	 * Cuts an embedded stack trace starting at "\n\tat", together with a preceding '\r'. For
	 * example, "boom\r\n\tat x.y" becomes " boom". Text starting with the marker, or only "\r"
	 * before it, is returned unchanged.
	 */
	public static String trimOutStackTrace(String msg) {
		if (msg != null) {
			int n = msg.indexOf(ErrorUtil.LINE_AT);
			if (n > 0) {
				// check if the previous characters were \r\n
				char previousChar = msg.charAt(n-1);
				if (previousChar == '\r') {
					--n;
				}
				if (n > 0) {
					msg = " " + msg.substring(0, n);
				}
			}
		}
		return msg;
	}
	
	/**
	 * Same result as getNestedExceptionMessage.
	 */
	public static String getMessageFromException(Throwable t) {
		return getNestedExceptionMessage(t);
	}

}
