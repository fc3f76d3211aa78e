/*
 * Configures the JMX environment for the client side: the constructor marks the type CLIENT and
 * registers a SASL client provider, and the enable and disable methods add or drop TLS or
 * SASL/PLAIN settings in the shared base map.
 */
package com.tibco.trinity.server.credentialserver.jmx.securityConfig;

import com.tibco.trinity.server.credentialserver.exception.CAException;
import com.tibco.trinity.server.credentialserver.jmx.PlainSaslClientProvider;

import java.security.Security;

public class JMXClientSecurityConfig extends JMXSecurityConfig {

    public JMXClientSecurityConfig() {
        setType(SecurityProfile.CLIENTTYPE);
        PlainSaslClientProvider provider = new PlainSaslClientProvider();
        Security.addProvider(provider);

    }

    public void enableSSL(SSLProfile aProfile) throws CAException {
        // A null profile is ignored here, whereas the server variant throws.
        if (aProfile != null) {
            addProfile(aProfile);
        }
    }

    public void enableSASL(SASLProfile aProfile) throws CAException {
        if (aProfile != null) {
            addProfile(aProfile);
        }
    }

    public void disableSSL() {
        removeProfile(SecurityProfile.SSLProfile);
    }

    public void disableSASL() {
        removeProfile(SecurityProfile.SASLProfile);
    }

}
