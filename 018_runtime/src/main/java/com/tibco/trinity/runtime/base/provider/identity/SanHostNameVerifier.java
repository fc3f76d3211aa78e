/*
 * Checks the host name of a TIBCO EMS SSL connection. The name from the server URL must equal,
 * ignoring case, either the certificate name passed in by the caller or a DNS entry in the
 * certificate's subject alternative names. The private constructor allows only one shared
 * instance, which getInstance hands out. verifyHostName tries the plain name first and reads the
 * SAN extension only when that check fails.
 */
package com.tibco.trinity.runtime.base.provider.identity;

import com.tibco.tibjms.TibjmsSSLHostNameVerifier;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

import javax.jms.JMSSecurityException;
import javax.jms.JMSSecurityRuntimeException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SanHostNameVerifier implements TibjmsSSLHostNameVerifier {

    private static final Logger LOG = LoggerFactory.getLogger("com.tibco.trinity.runtime.base.provider.identity.impl");

    private static final TibjmsSSLHostNameVerifier INSTANCE = new SanHostNameVerifier();

    private SanHostNameVerifier() {
    }

    public static TibjmsSSLHostNameVerifier getInstance() {
        return INSTANCE;
    }

    @Override
    public void verifyHostName(String connectedHostnameOrIpaddress, String serverNameFromURL, String serverNameFromCert,
            X509Certificate cert) throws JMSSecurityException {
        LOG.trace("HostNameVerifier: connected = [{}], expected = [{}], certCN = [{}]", connectedHostnameOrIpaddress, serverNameFromURL,
                serverNameFromCert);
        // Because of short-circuiting, the SAN lookup runs only on a mismatch. For example, URL
        // name "EmsHost" and certificate name "emshost" pass without the certificate being parsed.
        if (!serverNameFromURL.equalsIgnoreCase(serverNameFromCert)
                && !matchesSubjectAlternativeName(cert, serverNameFromURL)) {
            // Rejection is signalled only by this exception, and returning normally means the host
            // is accepted.
            throw new JMSSecurityException("Hostname does not match");
        }
    }

    private static boolean matchesSubjectAlternativeName(X509Certificate cert, String serverNameFromUR) {
        try {
            final Collection<List<?>> sans = cert.getSubjectAlternativeNames();
            if (sans != null) {
                for (final List<?> san : sans) {
                    // X509Certificate.getSubjectAlternativeNames gives each entry as a list.
                    // Element 0 is the Integer type tag and element 1 is the value, which is
                    // compared case-insensitively against the URL name.
                    final Integer type = (Integer) san.get(0);
                    // 2 = type DNS
                    // 7 = type IPADDR
                    if (type.intValue() == 2 && serverNameFromUR.equalsIgnoreCase(san.get(1).toString())) {
                        LOG.trace("Matched to {}", san.get(1));
                        return true;
                    }
                    // Entries of any other type, including IP addresses, are logged and skipped,
                    // and the loop moves on.
                    LOG.trace("Ignoring {}", san);
                }
            } else {
                // getSubjectAlternativeNames returns null when the certificate has no SAN
                // extension.
                return false;
            }
        } catch (final CertificateParsingException e) {
            // A parse failure becomes an unchecked JMS exception, so it escapes verifyHostName
            // even though that method declares only JMSSecurityException.
            throw new JMSSecurityRuntimeException("Invalid SAN extension?: " + e, "DSS-CPE", e);
        }
        return false;
    }

}
