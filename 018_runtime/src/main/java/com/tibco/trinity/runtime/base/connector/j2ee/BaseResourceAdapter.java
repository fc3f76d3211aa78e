/*
 * Minimal resource adapter whose lifecycle and activation callbacks do nothing; its one real
 * action is telling the activation spec to deactivate when an endpoint is deactivated.
 */
package com.tibco.trinity.runtime.base.connector.j2ee;

import javax.resource.ResourceException;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.BootstrapContext;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.ResourceAdapterInternalException;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.transaction.xa.XAResource;

public class BaseResourceAdapter implements ResourceAdapter {
	@Override
	public void start(BootstrapContext ctx)
			throws ResourceAdapterInternalException {
	}

	@Override
	public void stop() {
	}

	@Override
	public void endpointActivation(MessageEndpointFactory endpointFactory,
			ActivationSpec spec) throws ResourceException {
	}

	/**
	 * The spec must be a BaseActivationSpec; any other ActivationSpec fails the cast with a
	 * ClassCastException.
	 */
	@Override
	public void endpointDeactivation(MessageEndpointFactory endpointFactory,
			ActivationSpec spec) {

		((BaseActivationSpec) spec).deactivate();
	}

	@Override
	public XAResource[] getXAResources(ActivationSpec[] specs)
			throws ResourceException {
		return null;
	}
}
