/*
 * Gathers ErrorMessage entries, which exception analyzers append straight into the public messages
 * list in their own order. It then joins them into one summary or details text, placing localized
 * cause labels between the entries.
 */
package com.tibco.trinity.realm.core.provider.jdbc.exceptionanalyzer;

import com.tibco.trinity.realm.core.provider.jdbc.AuthMessageBundle;
import com.tibco.trinity.realm.core.provider.jdbc.ErrorUtil;
import com.tibco.trinity.realm.core.provider.jdbc.LocalizationUtil;

import java.util.ArrayList;

public class ErrorMessageCollector {
	public ArrayList<ErrorMessage> messages;
    public Throwable originalError = null;
    
	public ErrorMessageCollector() {
		messages = new ArrayList<ErrorMessage>(5);
	}

	public ErrorMessageCollector(ErrorMessage e) {
		messages = new ArrayList<ErrorMessage>(5);
		if (e != null)
			messages.add(e);
	}

	public boolean areAllTeneoErrors() {
		return areAllErrorsOfType(ErrorMessage.ERROR_TYPE_TENEO);
	}

	/**
	 * Returns true for an empty collector, since no message breaks the match.
	 */
	public boolean areAllErrorsOfType(int errorType) {
		for (ErrorMessage e : messages) {
			if ( e.errorType != errorType)
				return false;
		}
		return true;
	}
	
	/**
	 * Returns summary string from all error messages.
	 */
	public String toString() {
		return getSummary();
	}
	
	public String getSummary() {
		int count = messages.size();

		if (count == 0) {
			return LocalizationUtil.getLocalizedMessage(
					AuthMessageBundle.NO_DETAILS_ON_ERROR);
		}

		// The first non-null summary is appended as is, and each later one is wrapped in the
		// caused-by label; null summaries are skipped. Summaries A, null, B give A followed by the
		// label applied to B, while all-null summaries give an empty string rather than the
		// no-details text.
		StringBuilder buf = new StringBuilder();
		
		for (int i = 0; i < count; i++) {
			ErrorMessage e = messages.get(i);
			if (e.summary != null) {
				if (buf.length() == 0) {
					buf.append(e.summary);
				} else {
					buf.append(
							LocalizationUtil.getLocalizedMessage(
									AuthMessageBundle.CAUSED_BY_LABEL,
									e.summary));
				}
			}
		}

		return buf.toString();
	}

	public String getSummary(String summary) {
		// Joins the given summary, a space and the cause label wrapped around the collected
		// summary; a null summary falls back to the plain collected summary.
		if ( summary != null) {
			summary = summary + " " + 
				LocalizationUtil.getLocalizedMessage(
						AuthMessageBundle.CAUSE_LABEL, 
						getSummary());
			return summary;
		} else {
			return getSummary();
		}
	}

	public String getDetails() {
		return getDetails(true);
	}

	/**
	 * Returns details string from all error messages.
	 */
	public String getDetails(boolean useStackTraceIfNecessary) {
		int count = messages.size();

		if (count == 0) {
			return "";
		}

		StringBuilder buf = new StringBuilder();
		boolean allGenericExceptions = true;
		
		for (int i = 0; i < count; i++) {
			ErrorMessage e = messages.get(i);
			if ( allGenericExceptions && e.errorType != ErrorMessage.ERROR_TYPE_GENERIC ) {
				allGenericExceptions = false;
			}
			if (e.details != null) {
				if (buf.length() == 0) {
					buf.append(e.details);
				} else {
					buf.append(
							LocalizationUtil.getLocalizedMessage(
								AuthMessageBundle.CAUSED_BY_LABEL,
								e.details));
				}
			}
		}
		
		// Falls back to the reduced stack trace of originalError only when no message had details,
		// every message is of the generic type and the caller allowed it.
		if ( buf.length() == 0) {
			if ( allGenericExceptions && useStackTraceIfNecessary && originalError !=  null) {
				String stackTrace = ErrorUtil.getReducedStackTrace(originalError);
				return stackTrace;
			} else
				return "";
		}
		return buf.toString();
	}
}
