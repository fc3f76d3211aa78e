/*
 * Subclass of the j2ee connector connection factory for the subject provider; its constructor only
 * passes the managed connection factory and connection manager to the superclass.
 */
package com.tibco.trinity.runtime.base.provider.identity.subject;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

public class ConnectorConnectionFactory extends
		com.tibco.trinity.runtime.base.connector.j2ee.ConnectorConnectionFactory
{
	private static final long serialVersionUID = 1L;

	public ConnectorConnectionFactory(ManagedConnectionFactory mcf,
			ConnectionManager cm)
	{
		super(mcf, cm);
	}

}
