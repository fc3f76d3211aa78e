/*
 * Request info that wraps an options map; equality and hash follow the map alone.
 */
package com.tibco.trinity.runtime.base.connector.j2ee;

import java.util.Map;

import javax.resource.spi.ConnectionRequestInfo;

public class ConnectorConnectionReqInfo implements ConnectionRequestInfo {
	private final Map<String, ?> options;

	public ConnectorConnectionReqInfo(Map<String, ?> options) {
		this.options = options;
	}

	/**
	 * Returns null for null options, so the caller passes no request info at all rather than a
	 * wrapper around null.
	 */
	public static ConnectorConnectionReqInfo getInstance(Map<String, ?> options) {
		if (options != null) {
			return new ConnectorConnectionReqInfo(options);
		}
		return null;
	}

	public Map<String, ?> getOptions() {
		return this.options;
	}

	public boolean equals(Object obj) {
		if ((obj == null) || (!(obj instanceof ConnectorConnectionReqInfo))) {
			return false;
		}
		Map e = ((ConnectorConnectionReqInfo) obj).getOptions();
		Map o = getOptions();
		return o == null ? e == null : o.equals(e);
	}

	public int hashCode() {
		// A fixed constant stands in for the hash of null options, so two null-option instances,
		// which equals treats as equal, hash the same.
		return this.options == null ? 32806834 : this.options.hashCode();
	}
}
