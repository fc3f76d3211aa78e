/*
 * Analyzers append messages for a throwable they handle and return true.
 */
package com.tibco.trinity.realm.core.provider.jdbc.exceptionanalyzer;

public interface ExceptionAnalyzerInterface {
	boolean analyzeException(Throwable t, ErrorMessageCollector collector);
}
