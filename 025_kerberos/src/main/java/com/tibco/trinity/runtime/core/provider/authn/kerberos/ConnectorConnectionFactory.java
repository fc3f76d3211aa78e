/*
 * Kerberos-package subclass of the generic j2ee connector connection factory that adds no
 * behaviour of its own.
 */
package com.tibco.trinity.runtime.core.provider.authn.kerberos;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * Concrete Connection Factory for the Kerberos connector.
 */
public class ConnectorConnectionFactory extends com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory{

	private static final long serialVersionUID = -8935017938599372576L;
	
	/**
	 * Takes the managed connection factory and connection manager supplied for this connector and
	 * hands both unchanged to the superclass constructor.
	 */
	public ConnectorConnectionFactory(ManagedConnectionFactory adapterManagedConnectionFactory, ConnectionManager adapterConnectionManager) {
		super(adapterManagedConnectionFactory, adapterConnectionManager);
	}

}
