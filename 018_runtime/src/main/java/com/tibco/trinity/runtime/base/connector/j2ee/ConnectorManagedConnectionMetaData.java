package com.tibco.trinity.runtime.base.connector.j2ee;

import javax.resource.spi.ManagedConnectionMetaData;

/**
 * Describes the connections of the security connectors: no limit on their number, no user.
 */
public class ConnectorManagedConnectionMetaData implements ManagedConnectionMetaData {

	public String getEISProductName() {
		return "Security";
	}

	public String getEISProductVersion() {
		return "1.0";
	}

	public int getMaxConnections() {
		return 0;
	}

	public String getUserName() {
		return null;
	}
}
