/*
 * Base for SSL and SASL profile settings, holding the profile name that JMXSecurityConfig writes
 * into jmx.remote.profiles plus shared constants for profile names, connector side types and TLS
 * defaults.
 */
package com.tibco.trinity.server.credentialserver.jmx.securityConfig;

import javax.net.ssl.KeyManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SecurityProfile {

    protected static final Logger logger = LoggerFactory.getLogger(SecurityProfile.class);


    /**
     * These names double as the tokens added to and removed from the jmx.remote.profiles list.
     */
    public static final String SSLProfile="TLS";
    public static final String SASLProfile="SASL/PLAIN";
    public static final String CLIENTTYPE="CLIENT";
    public static final String SERVERTYPE="SERVER";

    public static final String default_profile=SASLProfile;
    public static final String default_context = null;
    public static final String default_authenticator = null;

    /**
     * Taken from the platform default and used for both key and trust manager factories.
     */
    public static final String DEFAULT_ALGORITHM = KeyManagerFactory.getDefaultAlgorithm();
    public static final String DEFAULT_PROTOCOL = "TLSv1.2";

    public static final String SSL_RSA_WITH_NULL_MD5 = "SSL_RSA_WITH_NULL_MD5";



    public String profileName = "";
    public String context = null;
    public String authenticator = null;


    public String getProfileName() {
        return profileName;
    }

    protected String getContext() {
        return context;
    }

    protected void setContext(String context) {
        this.context = context;
    }

    public abstract void validate() throws Exception ;

    public SecurityProfile(String name) {
        profileName=name;
    }
}
