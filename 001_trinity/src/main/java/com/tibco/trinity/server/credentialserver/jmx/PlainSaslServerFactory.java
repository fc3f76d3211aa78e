/*
 * Builds a PlainSaslServer for the PLAIN mechanism from three values in the props map: the JAAS
 * login module name, the Configuration and the container class loader. Any other mechanism yields
 * null, so the SASL framework can try other factories.
 */
package com.tibco.trinity.server.credentialserver.jmx;

import java.util.Map;

import javax.security.auth.callback.CallbackHandler;
import javax.security.sasl.SaslException;
import javax.security.sasl.SaslServer;
import javax.security.sasl.SaslServerFactory;

/**
 * SASL server factory for the PLAIN mechanism.
 *
 */
public class PlainSaslServerFactory implements SaslServerFactory {

    /* (non-Javadoc)
     * @see javax.security.sasl.SaslServerFactory#createSaslServer(java.lang.String, java.lang.String, java.lang.String, java.util.Map, javax.security.auth.callback.CallbackHandler)
     */
    @Override
    public SaslServer createSaslServer(String mech, String protocol,
            String serverfqdn, Map<String, ?> props,
            CallbackHandler cbh) throws SaslException {
        if (mech.equals("PLAIN")) {
            // props must be non-null when mech is "PLAIN". A missing key passes null to the
            // server. The cbh argument is ignored, because the server builds its own username and
            // password callback handler for the login.
            Object loginname = props.get(
                    "com.tibco.trinity.server.credentialserver.ca.amx.authn.LOGIN_MODULE_NAME");
            Object config = props.get(
                    "com.tibco.trinity.server.credentialserver.ca.amx.authn.CONFIG");
            Object cl = props.get(
                    "com.tibco.trinity.server.credentialserver.ca.amx.authn.CONTAINER_CLASSLOADER");
            return new PlainSaslServer(loginname, config, cl);
        } else {
            return null;
        }
    }

    /* (non-Javadoc)
     * @see javax.security.sasl.SaslServerFactory#getMechanismNames(java.util.Map)
     */
    @Override
    public String[] getMechanismNames(Map<String, ?> props) {
        return new String[] { "PLAIN"
                };
    }
}

/* EOF */
