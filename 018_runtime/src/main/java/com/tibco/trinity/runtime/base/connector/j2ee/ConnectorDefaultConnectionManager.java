/*
 * Non-pooling connection manager: each allocation creates a new managed connection straight from
 * the given factory, passing no Subject and the caller's request info. Clone is a plain field
 * copy.
 */
package com.tibco.trinity.runtime.base.connector.j2ee;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnectionFactory;

public class ConnectorDefaultConnectionManager implements
		ConnectionManager, Cloneable {
	private static final long serialVersionUID = -5039780023823359793L;

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public Object allocateConnection(
			ManagedConnectionFactory managedConnectionFactory,
			ConnectionRequestInfo reqInfo) throws ResourceException {
		return managedConnectionFactory.createManagedConnection(
				(javax.security.auth.Subject) null, reqInfo);
	}
}
