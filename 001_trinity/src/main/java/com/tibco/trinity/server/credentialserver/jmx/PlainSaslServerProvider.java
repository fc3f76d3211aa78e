package com.tibco.trinity.server.credentialserver.jmx;

import java.security.Provider;

/**
 * Security provider that offers the PLAIN SASL server mechanism.
 */
public class PlainSaslServerProvider extends Provider {

    private static final long serialVersionUID = 1L;

    public PlainSaslServerProvider() {
        super("TCSPlainSaslServer", 1.0, "SASL PLAIN server mechanism");
        put("SaslServerFactory.PLAIN", PlainSaslServerFactory.class.getName());
    }
}
