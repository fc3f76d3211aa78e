/*
 * Applies an IdentityTrust's SSL socket factory and hostname verifier to a connection, which must
 * be an HttpsURLConnection.
 */
package com.tibco.trinity.runtime.base.provider.credential.keystore;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.net.HttpURLConnection;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * This class contains utility methods for working with HTTPS connections.
 */
public final class HttpsHelper {
    static void configureSsl(IdentityTrust trust, HttpURLConnection urlConn) {
        // Both values are read from trust before the type check, so they are fetched even when the
        // connection is then refused.
        SSLSocketFactory socketFactory = trust.getSSLContext().getSocketFactory();
        HostnameVerifier hostnameVerifier = trust.getHostnameVerifier();
        if (urlConn instanceof HttpsURLConnection) {
            // configure the connection for SSL
            HttpsURLConnection ssl = (HttpsURLConnection) urlConn;
            ssl.setSSLSocketFactory(socketFactory);
            ssl.setHostnameVerifier(hostnameVerifier);
            return;
        }

        // A plain HTTP connection is refused with a ClassCastException whose message names the
        // object, its class and the expected HTTPS type.
        throw new ClassCastException(
                BaseMessageBundle.CLASS_CAST.format(urlConn, urlConn.getClass(), HttpsURLConnection.class));
    }
}
