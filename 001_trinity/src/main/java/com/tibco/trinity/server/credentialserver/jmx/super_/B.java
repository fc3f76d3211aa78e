package com.tibco.trinity.server.credentialserver.jmx.super_;

import java.security.Provider;

/**
 * Security provider that offers the PLAIN SASL client mechanism.
 */
public class B extends Provider {

    private static final long serialVersionUID = 1L;

    public B() {
        super("TCSPlainSaslClient", 1.0, "SASL PLAIN client mechanism");
        put("SaslClientFactory.PLAIN", PlainSaslClientFactory.class.getName());
    }
}
