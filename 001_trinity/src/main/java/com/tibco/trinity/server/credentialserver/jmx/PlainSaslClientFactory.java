/*
 * Supplies a PlainSaslClient when "PLAIN" appears anywhere among the requested mechanisms, handing
 * it the authorization ID and callback handler, and returns null otherwise so other factories can
 * be tried.
 */
package com.tibco.trinity.server.credentialserver.jmx;

import java.util.Map;

import javax.security.auth.callback.CallbackHandler;
import javax.security.sasl.SaslClient;
import javax.security.sasl.SaslClientFactory;
import javax.security.sasl.SaslException;

public class PlainSaslClientFactory implements SaslClientFactory {

    @Override
    public SaslClient createSaslClient(String[] mechanisms, String authorizationID,
            String protocol, String serverName, Map<String, ?> props,
            CallbackHandler cbh) throws SaslException {
        // The match is case-sensitive and mechanisms must be non-null. Protocol, serverName and
        // props are ignored.
        for (int i = 0 ; i < mechanisms.length ; i++) {
            if (mechanisms[i].equals("PLAIN")) {
                return new PlainSaslClient(authorizationID, cbh);
            }
        }
        return null;
    }

    @Override
    public String[] getMechanismNames(Map<String, ?> props) {
        return new String[] { "PLAIN"
                };
    }

}
