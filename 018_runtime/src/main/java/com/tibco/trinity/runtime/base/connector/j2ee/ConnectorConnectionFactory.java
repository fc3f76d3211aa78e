/*
 * Client-facing connection factory that pairs a ManagedConnectionFactory with a ConnectionManager.
 * getConnection asks the manager to allocate a connection from the factory, optionally with
 * request info. destroyConnection tears down the shared pool when the manager pools connections,
 * and clone copies both collaborators so the copy does not share them.
 */
package com.tibco.trinity.runtime.base.connector.j2ee;

import com.tibco.trinity.runtime.base.BaseMessageBundle;

import java.io.Serializable;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectorConnectionFactory implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	private ManagedConnectionFactory mcf;
	private ConnectionManager cm;
	private Reference reference;

	public ConnectorConnectionFactory(ManagedConnectionFactory mcf,
			ConnectionManager cm) {
		this.mcf = mcf;
		this.cm = cm;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies the fields, then each non-null collaborator is replaced by its own
		// clone; mcf must be a ConnectorManagedConnectionFactory and cm a
		// ConnectorDefaultConnectionManager, or the casts throw ClassCastException.
		ConnectorConnectionFactory cf = (ConnectorConnectionFactory) super.clone();
		if (this.mcf != null) {
			cf.setManagedConnectionFactory((ConnectorManagedConnectionFactory) ((ConnectorManagedConnectionFactory) this.mcf)
					.clone());
		}
		if (this.cm != null) {
			cf.setConnectionManager((ConnectorDefaultConnectionManager) ((ConnectorDefaultConnectionManager) this.cm)
					.clone());
		}
		return cf;
	}

	private void setManagedConnectionFactory(ConnectorManagedConnectionFactory mcf) {
		this.mcf = mcf;
	}

	private void setConnectionManager(ConnectionManager cm) {
		this.cm = cm;
	}

	public Object getConnection() throws ResourceException {
		return this.cm.allocateConnection(this.mcf, null);
	}

	public boolean destroyConnection() {
		Logger logger = LoggerFactory.getLogger("com.tibco.amx.ra.trinity");

		// Only a pooled manager can be destroyed. A count of 0 or less counts as success,
		// including -1 from an already destroyed pool: cm and mcf are cleared and true is
		// returned. A count of 3 instead logs the count and returns false, keeping both fields.
		if ((this.cm instanceof ConnectorPoolConnectionManager)) {
			int count = ((ConnectorPoolConnectionManager) this.cm)
					.destroyInstance();
			if (count <= 0) {
				this.cm = null;
				this.mcf = null;
				return true;
			}
			logger.debug(BaseMessageBundle.CTR_CON_FACTORY_NOT_EMPTY
					.format(Integer.valueOf(count)));
		} else {
			logger.debug(BaseMessageBundle.CTR_CON_FACTORY_NOT_SUPPORTED
					.format(this.cm == null ? null : this.cm.getClass()));
		}
		return false;
	}

	public Object getConnection(ConnectorConnectionReqInfo reqInfo)
			throws ResourceException {
		return this.cm.allocateConnection(this.mcf, reqInfo);
	}

	public void setReference(Reference reference) {
		this.reference = reference;
	}

	public Reference getReference() throws NamingException {
		return this.reference;
	}
}
