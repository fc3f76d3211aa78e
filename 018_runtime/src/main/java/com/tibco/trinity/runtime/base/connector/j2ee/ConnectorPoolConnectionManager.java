/*
 * Pooling connection manager with one shared instance per distinct options map and factory class.
 * getInstance looks up or creates the instance, and the inherited pool calls createObject to build
 * managed connections. Each new connection has this manager registered as a listener, so a closed
 * handle returns its connection to the pool and an error removes it. destroyInstance empties the
 * pool and unregisters the instance, after which getInstance builds a new one for the same
 * options.
 */
package com.tibco.trinity.runtime.base.connector.j2ee;

import com.tibco.neo.util.BasePool;
import com.tibco.trinity.runtime.base.BaseMessageBundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectorPoolConnectionManager
		extends
		BasePool<ManagedConnection>
		implements
		ConnectionManager,
		ConnectionEventListener {
	/**
	 * Keys are the options maps with the factory class added; lookups rely on Map equals and
	 * hashCode, so a key must not be changed once stored.
	 */
	private static final Map<Map<String, ?>, ConnectorPoolConnectionManager> instances = Collections
			.synchronizedMap(new WeakHashMap<Map<String, ?>, ConnectorPoolConnectionManager>());
	private static final Logger logger = LoggerFactory.getLogger("com.tibco.trinity.runtime.base.connector.j2ee.ConnectorPoolConnectionManager");
	/**
	 * Also the key under which this instance is registered; destroyInstance sets it to null to
	 * mark the instance destroyed.
	 */
	private Map<String, ?> options;
	private final ManagedConnectionFactory managedConnectionFactory;
	private static final String CONNECTION_TYPE_KEY = "basePoolConnectionType";
	private static final long serialVersionUID = 1L;

	private ConnectorPoolConnectionManager(int minSize, int maxSize,
			Map<String, ?> options, ManagedConnectionFactory mcf) {
		super(minSize, maxSize);
		this.options = options;
		this.managedConnectionFactory = mcf;
		initPool();
	}

	/**
	 * The key is a private copy of options plus the factory's class, so two factory classes with
	 * equal options get separate pools, and later changes to the caller's map cannot move the key.
	 * The unsynchronized get is a fast path; the lookup is repeated under the lock so concurrent
	 * callers create at most one instance per key.
	 */
	public static ConnectorPoolConnectionManager getInstance(int minSize,
			int maxSize, Map<String, ?> options, ManagedConnectionFactory mcf) {
		Class<?> connectionType = mcf.getClass();
		Map<String, Object> tempOptions = new HashMap<String, Object>(options);
		tempOptions.put("basePoolConnectionType", connectionType);
		ConnectorPoolConnectionManager cfm = (ConnectorPoolConnectionManager) instances
				.get(tempOptions);
		if (cfm != null) {
			return cfm;
		}
		synchronized (instances) {
			cfm = (ConnectorPoolConnectionManager) instances.get(tempOptions);
			if (cfm == null) {
				cfm = new ConnectorPoolConnectionManager(minSize, maxSize,
						tempOptions, mcf);

				instances.put(tempOptions, cfm);
			}
			return cfm;
		}
	}

	/**
	 * Returns -1 if already destroyed or not registered, otherwise the count from emptyPool. The
	 * null check is repeated under the lock because another thread may have destroyed this
	 * instance meanwhile, and clearing options makes any later call return -1.
	 */
	public int destroyInstance() {
		if (this.options == null) {
			return -1;
		}
		synchronized (instances) {
			if (this.options == null) {
				return -1;
			}
			ConnectorPoolConnectionManager cfm = (ConnectorPoolConnectionManager) instances
					.get(this.options);
			if (cfm == null) {
				logger.warn(BaseMessageBundle.CONN_POOL_MGR_NOT_DELETING
						.format());
				return -1;
			}
			int count = cfm.emptyPool();
			instances.remove(this.options);
			this.options = null;
			return count;
		}
	}

	/**
	 * Both arguments are ignored: connections always come from the pool, which builds them with
	 * the factory given at construction.
	 */
	public Object allocateConnection(
			ManagedConnectionFactory managedConnectionFactory,
			ConnectionRequestInfo reqInfo) throws ResourceException {


		return getObject();
	}

	/**
	 * Each connection is built with no Subject and no request info, so every pooled connection is
	 * alike whatever the caller asked for; any failure is logged and rethrown unchecked.
	 */
	protected ManagedConnection createObject() {
		try {
			ManagedConnection newConnection = this.managedConnectionFactory
					.createManagedConnection(null, null);
			newConnection.addConnectionEventListener(this);


			if (logger.isTraceEnabled()) {
				logger.trace(new StringBuilder().append("created ").append(
						newConnection).toString());
			}
			return newConnection;
		} catch (Exception ex) {

			logger.debug(BaseMessageBundle.CANT_INSTANTIATE.format(ex));
			throw new RuntimeException(ex.toString(), ex);
		}
	}

	protected void destroyObject(ManagedConnection m) {
		try {

			m.destroy();
			if (logger.isTraceEnabled())
				logger.trace(new StringBuilder().append("destroyed ").append(m)
						.toString());
		} catch (javax.resource.ResourceException ex) {
			logger.error(BaseMessageBundle.CONN_POOL_MGR_FAILED.format(m), ex);
		}
	}

	/**
	 * The event source is the managed connection that issued the closed handle, as set in
	 * ConnectorManagedConnection.close.
	 */
	public void connectionClosed(ConnectionEvent event) {
		repool((ManagedConnection) event.getSource());
	}

	public void localTransactionStarted(ConnectionEvent event) {
	}

	public void localTransactionCommitted(ConnectionEvent event) {
	}

	public void localTransactionRolledback(ConnectionEvent event) {
	}

	/**
	 * A failed connection is taken out of the pool rather than returned to it.
	 */
	public void connectionErrorOccurred(ConnectionEvent event) {
		logger.warn(BaseMessageBundle.CONN_POOL_MGR_CONNECTION_ERROR
				.format(event));
		remove((ManagedConnection) event.getSource());
	}
}
