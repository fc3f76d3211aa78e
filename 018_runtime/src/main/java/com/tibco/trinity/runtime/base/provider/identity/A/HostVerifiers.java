package com.tibco.trinity.runtime.base.provider.identity.A;

import com.tibco.tibjms.TibjmsSSLHostNameVerifier;

/**
 * The host-name verifier the message-broker builders install.
 */
public final class HostVerifiers {

    private HostVerifiers() {
    }

    public static TibjmsSSLHostNameVerifier hostNameVerifier() {
        return SanHostNameVerifier.getInstance();
    }
}
