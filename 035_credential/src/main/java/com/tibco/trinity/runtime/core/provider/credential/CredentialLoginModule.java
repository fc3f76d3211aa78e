/*
 * Fills the base login module's lookup hook by resolving a name through ConnectorUtils and casting
 * the result to the base connection type.
 */
package com.tibco.trinity.runtime.core.provider.credential;

import com.tibco.trinity.runtime.core.connector.ConnectorUtils;

public class CredentialLoginModule extends com.tibco.trinity.runtime.base.provider.credential.CredentialLoginModule {
	
	protected com.tibco.trinity.runtime.base.provider.credential.CredentialConnection lookup(String name) {
		// A found object of any other type makes this cast throw ClassCastException.
		return (com.tibco.trinity.runtime.base.provider.credential.CredentialConnection) ConnectorUtils.lookup(name);
	}

}
