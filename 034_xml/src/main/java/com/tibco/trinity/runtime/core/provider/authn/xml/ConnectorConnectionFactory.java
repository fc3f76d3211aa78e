/*
 * Gives the XML authentication provider its own connection factory type, passing the managed
 * connection factory and connection manager unchanged to the shared J2EE connector base.
 */
package com.tibco.trinity.runtime.core.provider.authn.xml;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

public class ConnectorConnectionFactory extends
		com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory {
	private static final long serialVersionUID = -7925522927819717154L;
	
	public ConnectorConnectionFactory(ManagedConnectionFactory mcf, ConnectionManager cxManager ) {
		super(mcf, cxManager);
	}
}
