/*
 * Builds the HTTPS hostname check for an identity configuration. makeHostnameVerifier picks one of
 * three results: the JDK's default verifier, an exact case-insensitive match against one
 * configured name, or a verifier that accepts every host.
 */
package com.tibco.trinity.runtime.base.provider.identity.ssl;

import com.tibco.security.util.TibcryptUtil;
import com.tibco.trinity.runtime.base.connector.j2ee.BaseActivationSpec;
import com.tibco.trinity.runtime.base.provider.identity.IdentityConfiguration;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * My hostname verifier.
 *
 */
public class MyHostnameVerifier implements HostnameVerifier {

    /**
     * A shared, stateless verifier, returned when host checking is off or when the configured name
     * is "*".
     */
    private static final HostnameVerifier ACCEPT_ALL = new HostnameVerifier() {
        @Override
        public boolean verify(final String hostname, final SSLSession session) {
            return true;
        }
    };

    private final String expectedHostname;

    /**
     * @param expectedHostname
     *            expected host name
     */
    private MyHostnameVerifier(final String expectedHostname) {
        this.expectedHostname = expectedHostname;
    }

    /**
     * factory for hostname verifier.
     *
     * @param config
     *            identity config
     * @return hostname verifier for the config
     */
    public static HostnameVerifier makeHostnameVerifier(final IdentityConfiguration config) {
        final String expectedHostname = config.getSslHostname();
        if (config.getSslVerifyHost()) {
            // When verification is on but no host name is set, the check defers to
            // HttpsURLConnection's current default verifier.
            if (!BaseActivationSpec.isSpecified(expectedHostname)) {
                return HttpsURLConnection.getDefaultHostnameVerifier();
            }
            // A literal "*" falls through to ACCEPT_ALL. Any other name, such as "emshost", must
            // match the connected host apart from ASCII case.
            if (!"*".equals(expectedHostname)) {
                return new MyHostnameVerifier(expectedHostname);
            }
        }
        return ACCEPT_ALL;
    }

    @Override
    public boolean verify(final String hostname, final SSLSession session) {
        // Compares only the hostname string, without looking at the session or its peer
        // certificate.
        return TibcryptUtil.equalsIgnoreAsciiCase(this.expectedHostname, hostname);
    }

}
