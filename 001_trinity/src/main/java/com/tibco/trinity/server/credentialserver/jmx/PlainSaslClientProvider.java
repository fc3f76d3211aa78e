package com.tibco.trinity.server.credentialserver.jmx;

import java.security.Provider;

/**
 * Security provider that offers the PLAIN SASL client mechanism.
 */
public class PlainSaslClientProvider extends Provider {

    private static final long serialVersionUID = 1L;

    public PlainSaslClientProvider() {
        super("TCSPlainSaslClient", 1.0, "SASL PLAIN client mechanism");
        put("SaslClientFactory.PLAIN", PlainSaslClientFactory.class.getName());
    }
}
