/*
 * Base managed connection factory configured by an activation spec object, with optional default
 * options. getOptions merges per-request options with the defaults, and getConnectionManager uses
 * the result to choose between a shared pool keyed by those options and a non-pooling manager.
 * Identity rests on the configuration: equals and hashCode compare it, and setResourceAdapter and
 * clone treat it as a BaseActivationSpec.
 */
package com.tibco.trinity.runtime.base.connector.j2ee;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ResourceAdapter;
import javax.security.auth.Subject;

public abstract class ConnectorManagedConnectionFactory implements
		ManagedConnectionFactory, Cloneable {
	private static final long serialVersionUID = 203625046011658884L;
	/**
	 * Transient, like the log writer and the defaults, so none of these survive serialization.
	 */
	protected transient Object configuration;
	private transient PrintWriter logWriter;
	private transient Map<String, ?> defaultOptions;

	/**
	 * The pool bounds come from system properties read once at class load, and default to 1 and
	 * 20.
	 */
	private static final int minPoolSize = Integer.getInteger(
			"com.tibco.trinity.jvm.basepool.minsize", 1).intValue();
	private static final int maxPoolSize = Integer.getInteger(
			"com.tibco.trinity.jvm.basepool.maxsize", 20).intValue();

	public ConnectorManagedConnectionFactory(Object configuration) {
		this.configuration = configuration;
		this.defaultOptions = null;
	}

	public ConnectorManagedConnectionFactory(Object configuration,
			Map<String, ?> defaultOptions) {
		this.configuration = configuration;
		if (defaultOptions != null) {
			// Copied so that later changes to the caller's map do not alter the defaults.
			this.defaultOptions = new HashMap<String, Object>(defaultOptions);
		} else {
			this.defaultOptions = null;
		}
	}

	/**
	 * Detaches the copy: the configuration is cloned through BaseActivationSpec and the defaults
	 * map is copied, so the two factories can be reconfigured independently.
	 */
	public Object clone() {
		ConnectorManagedConnectionFactory cmcf = null;
		try {
			cmcf = (ConnectorManagedConnectionFactory) super.clone();
			if (this.configuration != null) {
				cmcf.setConfiguration(((BaseActivationSpec) this.configuration).clone());
			}
			if (this.defaultOptions != null) {
				cmcf.setDefaultOptions(new HashMap<String, Object>(this.defaultOptions));
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return cmcf;
	}

	protected void setConfiguration(Object configuration) {
		this.configuration = configuration;
	}

	private void setDefaultOptions(Map<String, ?> defaultOptions) {
		this.defaultOptions = defaultOptions;
	}

	/**
	 * Without credentials, only the request's own options are used, and they may be null. With
	 * credentials, the defaults replace missing or empty request options: useCred true with
	 * request options {} and defaults {user=a} gives {user=a}, and a null request gives the
	 * defaults directly.
	 */
	protected Map<String, ?> getOptions(ConnectionRequestInfo info,
			boolean useCred) {
		Map<String, ?> options = null;
		if (!useCred) {
			options = info == null ? null : ((ConnectorConnectionReqInfo) info)
					.getOptions();
		} else if (info != null) {
			options = ((ConnectorConnectionReqInfo) info).getOptions();
			if (((options == null) || (options.isEmpty()))
					&& (this.defaultOptions != null)) {
				options = this.defaultOptions;
			}
		} else {
			options = this.defaultOptions;
		}
		return options;
	}

	/**
	 * Because null info is passed, useCred true yields the defaults, and a pool is used only when
	 * those exist. Defaults {user=a} give the shared pool for that map, while no defaults or
	 * useCred false give a fresh default manager.
	 */
	protected ConnectionManager getConnectionManager(boolean useCred) {
		Map<String, ?> options = getOptions(null, useCred);
		ConnectionManager cm = null;
		if ((options != null) && (useCred)) {
			cm = ConnectorPoolConnectionManager.getInstance(minPoolSize,
					maxPoolSize, options, this);
		} else {
			cm = new ConnectorDefaultConnectionManager();
		}
		return cm;
	}

	public void setResourceAdapter(ResourceAdapter ra) {

		((BaseActivationSpec) this.configuration).setResourceAdapter(ra);
	}

	public ResourceAdapter getResourceAdapter() {
		return ((BaseActivationSpec) this.configuration).getResourceAdapter();
	}

	/**
	 * Returns the first connection offered if it is of this base type, otherwise null, leaving the
	 * caller to create one.
	 */
	public ManagedConnection matchManagedConnections(Set connections,
			Subject subject, ConnectionRequestInfo reqInfo)
			throws ResourceException {
		Iterator<?> i = connections.iterator();
		if (i.hasNext()) {
			Object mc = i.next();
			if ((mc instanceof ConnectorManagedConnection)) {
				return (ConnectorManagedConnection) mc;
			}
		}
		return null;
	}

	public void setLogWriter(PrintWriter out) throws ResourceException {
		this.logWriter = out;
	}

	public PrintWriter getLogWriter() throws ResourceException {
		return this.logWriter;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return this.configuration
				.equals(((ConnectorManagedConnectionFactory) obj).configuration);
	}

	public int hashCode() {
		// Multiplication binds before XOR, so this is (nameHash*127) ^ configHash; configuration
		// must be non-null here and in equals.
		return getClass().getName().hashCode()
				* 127 ^ this.configuration.hashCode();
	}
}
