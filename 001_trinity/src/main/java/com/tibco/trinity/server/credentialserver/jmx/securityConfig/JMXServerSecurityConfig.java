/*
 * Sets up the server-side JMX environment: the constructor fixes the type as SERVER and registers
 * a PLAIN SASL server provider, and the methods add or remove TLS and SASL/PLAIN settings in the
 * shared base map.
 */
package com.tibco.trinity.server.credentialserver.jmx.securityConfig;

import com.tibco.trinity.server.credentialserver.exception.CAException;
import com.tibco.trinity.server.credentialserver.jmx.PlainSaslServerProvider;
import com.tibco.trinity.server.credentialserver.resources.TCSCommonMessageBundle;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;

public class JMXServerSecurityConfig extends JMXSecurityConfig {

    public JMXServerSecurityConfig() {
        setType(SecurityProfile.SERVERTYPE);
        PlainSaslServerProvider provider=new PlainSaslServerProvider();
        // Security.addProvider skips a provider whose name is already installed, so building
        // several configs registers it once.
        Security.addProvider(provider);
    }

    public void enableSSL (final SSLProfile profile) throws KeyManagementException, CAException, KeyStoreException, NoSuchAlgorithmException {
        // Unlike the client variant, a null profile is rejected with a CAException instead of
        // being ignored.
        if (profile == null) {
            throw new CAException(TCSCommonMessageBundle.JMX_NPE.format("SSL Profile"));
        }
        addProfile(profile);
    }

    public void enableSASL(SASLProfile aProfile) throws KeyManagementException, CAException, KeyStoreException, NoSuchAlgorithmException {
        if (aProfile == null) {
            throw new CAException(TCSCommonMessageBundle.JMX_NPE.format("SASL Profile"));
        }
        addProfile(aProfile);
    }

    public void disableSSL() {
        removeProfile(SecurityProfile.SSLProfile);
    }


    public void disableSASL() {
        removeProfile(SecurityProfile.SASLProfile);
    }

}
