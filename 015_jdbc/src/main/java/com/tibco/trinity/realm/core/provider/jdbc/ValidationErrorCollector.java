/*
 * Collects ValidationException objects in a list that is created only on the first addError call.
 * Until then hasErrors returns false and getExceptions returns null rather than an empty list.
 * Afterwards getExceptions returns the live list, so changes callers make to it affect the
 * collector.
 */
package com.tibco.trinity.realm.core.provider.jdbc;

import com.tibco.trinity.realm.core.provider.jdbc.exceptionanalyzer.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class ValidationErrorCollector {
	private ArrayList<ValidationException> errors;

	public static ValidationErrorCollector newInstance() {
		return new ValidationErrorCollector();
	}

	public ValidationErrorCollector() {
		errors = null;
	}

	public boolean hasErrors() {
		if (errors != null && errors.size() > 0)
			return true;
		return false;
	}

	public void addError(ValidationException ex) {
		if (errors == null)
			errors = new ArrayList<ValidationException>();
		errors.add(ex);
	}

	public List<ValidationException> getExceptions() {
		return errors;
	}
}
