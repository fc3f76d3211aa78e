package com.tibco.trinity.realm.core.provider.realm.jdbc;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * Adds nothing to the base factory; it gives the JDBC realm connector its own factory type.
 */
public class ConnectorConnectionFactory extends com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory
{
	/** Serial Version UID */
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new connector connection factory.
	 * 
	 * @param mcf mcf
	 * @param cxManager cx manager
	 */
	public ConnectorConnectionFactory(ManagedConnectionFactory mcf, ConnectionManager cxManager)
	{
		super(mcf, cxManager);
	}
}
