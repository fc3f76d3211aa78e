/*
 * Base managed connection that keeps the client handles issued on it and the event listeners
 * registered with it, each collection guarded by its own monitor. Closing a handle notifies every
 * listener and then drops the handle. cleanup and destroy both invalidate all handles, and destroy
 * also drops the listeners. It also builds login-module option maps, falling back to the options
 * given at construction.
 */
package com.tibco.trinity.runtime.base.connector.j2ee;

import com.tibco.trinity.runtime.base.BaseMessageBundle;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.LocalTransaction;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionMetaData;
import javax.transaction.xa.XAResource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ConnectorManagedConnection implements ManagedConnection {
	protected PrintWriter writer;
	/**
	 * Guarded by synchronizing on the list itself; close iterates it under the same lock.
	 */
	protected List<ConnectionEventListener> listeners = new ArrayList<ConnectionEventListener>();
	protected Set<ConnectorConnection> connectionSet = new HashSet<ConnectorConnection>();

	private Map<String, ?> options;

	public ConnectorManagedConnection() {
	}

	public ConnectorManagedConnection(Map<String, ?> options) {
		this();
		this.options = options;
	}

	/**
	 * Unlike cleanup, this also forgets the listeners, so a pool registered as a listener gets no
	 * further events from this connection.
	 */
	public void destroy() throws ResourceException {
		invalidateConnections();
		synchronized (this.listeners) {
			this.listeners.clear();
		}
	}

	/**
	 * Keeps the listeners, so the connection can be handed out again and still report closes.
	 */
	public void cleanup() throws ResourceException {
		invalidateConnections();
	}

	public void associateConnection(Object connection)
			throws ResourceException {
		if (!(connection instanceof ConnectorConnection)) {
			throw new ResourceException(
					BaseMessageBundle.CLASS_CAST.format(connection,
							connection.getClass(), ConnectorConnection.class));
		}
		((ConnectorConnection) connection).associateConnection(this);
	}

	public void addConnectionEventListener(ConnectionEventListener listener) {
		synchronized (this.listeners) {
			this.listeners.add(listener);
		}
	}

	public void removeConnectionEventListener(ConnectionEventListener listener) {
		synchronized (this.listeners) {
			this.listeners.remove(listener);
		}
	}

	public XAResource getXAResource() throws ResourceException {
		throw new NotSupportedException();
	}

	public LocalTransaction getLocalTransaction() throws ResourceException {
		throw new NotSupportedException();
	}

	public ManagedConnectionMetaData getMetaData() throws ResourceException {
		return new ConnectorManagedConnectionMetaData();
	}

	public void setLogWriter(PrintWriter out) throws ResourceException {
		this.writer = out;
	}

	public PrintWriter getLogWriter() throws ResourceException {
		return this.writer;
	}

	public void removeConnection(ConnectorConnection sioc) {
		synchronized (this.connectionSet) {
			this.connectionSet.remove(sioc);
		}
	}

	public void addConnection(ConnectorConnection sioc) {
		synchronized (this.connectionSet) {
			this.connectionSet.add(sioc);
		}
	}

	/**
	 * Nulling each handle's managed connection makes its later close calls no-ops, so a stale
	 * handle cannot report into a reused connection.
	 */
	void invalidateConnections() {
		synchronized (this.connectionSet) {
			for (ConnectorConnection sioc : this.connectionSet) {
				sioc.invalidate();
			}
			this.connectionSet.clear();
		}
	}

	/**
	 * The event's source is this connection and its handle is sioc; a pool manager uses the source
	 * to take this connection back. Listeners are called before the handle is removed from the
	 * set.
	 */
	public void close(ConnectorConnection sioc) {
		ConnectionEvent event = new ConnectionEvent(this, 1);
		event.setConnectionHandle(sioc);
		synchronized (this.listeners) {
			for (ConnectionEventListener l : this.listeners) {
				l.connectionClosed(event);
			}
		}
		removeConnection(sioc);
	}

	/**
	 * Always returns a fresh copy that callers may change freely. Null or empty input falls back
	 * to the constructor's options; if both are missing, a debug message with a stack trace is
	 * logged and an empty map is returned. An empty input with no stored options is not null, so
	 * it is copied silently.
	 */
	public Map<String, Object> initializeLoginModuleOptions(
			Map<String, ?> optionsIn) {
		if ((optionsIn == null) || (optionsIn.isEmpty())) {
			if (this.options != null) {
				optionsIn = this.options;
			}
			if (optionsIn == null) {
				Logger logger = LoggerFactory.getLogger("com.tibco.amx.ra.trinity");

				logger.debug(BaseMessageBundle.CMC_NO_OPTIONS.format(),
						new Exception());
				return new HashMap<String, Object>();
			}
		}
		return new HashMap<String, Object>(optionsIn);
	}
}
