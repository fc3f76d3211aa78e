/*
 * Connection handle given to clients: it holds the managed connection it belongs to, delegates
 * closing to it, and becomes inert once invalidated.
 */
package com.tibco.trinity.runtime.base.connector.j2ee;

import javax.resource.ResourceException;

public abstract class ConnectorConnection {
	protected ConnectorManagedConnection mc;

	public ConnectorConnection(ConnectorManagedConnection mc) {
		this.mc = mc;
	}

	/**
	 * Moves this handle from its current managed connection's set to mc's; this.mc must still be
	 * non-null.
	 */
	public void associateConnection(ConnectorManagedConnection mc) {
		this.mc.removeConnection(this);
		mc.addConnection(this);
		this.mc = mc;
	}

	/**
	 * After this, closeConnection and close do nothing.
	 */
	public void invalidate() {
		this.mc = null;
	}

	public void closeConnection() {
		if (this.mc != null) {
			this.mc.close(this);
		}
	}

	@Deprecated
	public void close() throws ResourceException {
		if (this.mc != null) {
			this.mc.close(this);
		}
	}
}
