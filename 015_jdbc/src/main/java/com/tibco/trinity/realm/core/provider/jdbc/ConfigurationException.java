package com.tibco.trinity.realm.core.provider.jdbc;

public class ConfigurationException extends Exception {
	private static final long serialVersionUID = -5889412480639654437L;
	private String details;
	private String summary;
	private String errorCode;

	public ConfigurationException(String message) {
		super(message);
		this.summary = message;
	}

	public ConfigurationException(String message, Throwable e) {
		super(message, e);
		this.summary = message;
	}

	/**
	 * e must not be null, since e.getMessage() is called first. The summary is the cause's
	 * message, which may itself be null.
	 */
	public ConfigurationException(Throwable e) {
		super(e.getMessage(), e);
		this.summary = e.getMessage();
	}
	
	/**
	 * Only this constructor sets errorCode and details; the others leave both null. Here the
	 * exception message comes from super(e), which is the cause's toString, not from summary.
	 */
	public ConfigurationException(String code, String summary, String details, Throwable e) {
		super(e);
		this.errorCode = code;
		this.summary = summary;
		this.details = details;
	}


	/**
	 * Returns the details if available. Defaults to null.
	 */
	public String getDetails() {
		return details;
	}

	/**
	 * Returns the summary if available. Defaults to getMessage().
	 */
	public String getSummary() {
		return this.summary;
	}

	/**
	 * Returns the error code to use for this exception
	 */
	public String getErrorCode() {
		return errorCode;
	}
}
