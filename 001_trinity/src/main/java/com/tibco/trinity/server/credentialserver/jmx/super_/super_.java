package com.tibco.trinity.server.credentialserver.jmx.super_;

import java.security.Provider;

/**
 * Security provider that offers the PLAIN SASL server mechanism.
 */
public class super_ extends Provider {

    private static final long serialVersionUID = 1L;

    public super_() {
        super("TCSPlainSaslServer", 1.0, "SASL PLAIN server mechanism");
        put("SaslServerFactory.PLAIN", PlainSaslServerFactory.class.getName());
    }
}
