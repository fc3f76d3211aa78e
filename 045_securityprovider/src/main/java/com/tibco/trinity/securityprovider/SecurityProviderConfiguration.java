/*
 * Marker subtype of SubstitutableObject declaring no members of its own.
 */
package com.tibco.trinity.securityprovider;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface SecurityProviderConfiguration extends SubstitutableObject {
} // SecurityProviderConfiguration
