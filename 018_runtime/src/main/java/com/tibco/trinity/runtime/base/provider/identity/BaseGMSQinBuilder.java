/*
 * Builds up Tibjms naming SSL settings in a Hashtable keyed by com.tibco.tibjms.naming.ssl_*
 * names, one or two entries per setter, with a later call for the same key replacing the earlier
 * value. Because Hashtable rejects null values, passing null to setters that store their argument
 * unchecked (password, vendor, identity, key bytes or encodings) throws NullPointerException. The
 * expected-hostname and trusted-certificate setters also register SanHostNameVerifier through the
 * static TibjmsSSL.setHostNameVerifier, so that effect is not held in this instance's properties.
 * The KeyStore trust overload gathers certificates and hands them to the Vector overload.
 */
package com.tibco.trinity.runtime.base.provider.identity;

import com.tibco.tibjms.TibjmsSSL;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Helper base class for builders that collect Tibjms SSL naming properties.
 * 
 */
abstract class BaseGMSQinBuilder {

    /**
     * Indicates the type of <code>ConnectionFactory</code> to create.
     */
    enum FactoryKind {
        /**
         * ConnectionFactories.create maps each constant to its wrapper: generic to
         * GenericConnectionFactory, topic to TopicFactory, queue to QueueFactory.
         */
        generic,
        topic,
        queue
    }

    /**
     * Tibjms properties.
     */
    transient Hashtable<Object, Object> properties = new Hashtable<>();

    /**
     * Constructor.
     */
    public BaseGMSQinBuilder() {
        super();
    }

    public void setSslCipherSuites(String[] suites) {
        // A null or empty array leaves any earlier value in place.
        if (suites == null || suites.length == 0) {
            return;
        }

        // Stays null until the first suite, which gets a leading "+"; later suites are joined with
        // commas, so {"A", "B"} yields "+A,B" and {"A"} yields "+A".
        String concat = null;

        for (String suite : suites) {
            if (concat == null) {
                concat = "+" //$NON-NLS-1$
                        + suite;
            } else {
                concat = concat + "," + suite; //$NON-NLS-1$
            }
        }

        this.properties.put("com.tibco.tibjms.naming.ssl_cipher_suites", //$NON-NLS-1$
                concat);
    }

    public void setSslDebugTrace(boolean enable) {
        this.properties.put("com.tibco.tibjms.naming.ssl_debug_trace", //$NON-NLS-1$
                Boolean.valueOf(enable));
    }

    public void setSslEnableVerifyHost(boolean enable) {
        this.properties.put("com.tibco.tibjms.naming.ssl_enable_verify_host", //$NON-NLS-1$
                Boolean.valueOf(enable));
    }

    public void setSslEnableVerifyHostName(boolean enable) {
        this.properties.put("com.tibco.tibjms.naming.ssl_enable_verify_hostname", //$NON-NLS-1$
                Boolean.valueOf(enable));
    }

    /**
     * A null host name stores nothing and leaves the verifier unchanged.
     */
    public void setSslExpectedHostName(String hostName) {
        if (hostName != null) {
            this.properties.put("com.tibco.tibjms.naming.ssl_expected_hostname", //$NON-NLS-1$
                    hostName);
            // Registered each time a host name is set, matching what the trusted-certificate
            // setter does.
            TibjmsSSL.setHostNameVerifier(SanHostNameVerifier.getInstance());
        }
    }

    public void setSslIdentity(KeyStore identity, String certType) {
        this.properties.put("com.tibco.tibjms.naming.ssl_identity", //$NON-NLS-1$
                identity);
        this.properties.put("com.tibco.tibjms.naming.ssl_identity_encoding", //$NON-NLS-1$
                certType);
    }

    public void setSslIssuerCertificate(byte[] bytes, String certType) {
        this.properties.put("com.tibco.tibjms.naming.ssl_issuer_certs", //$NON-NLS-1$
                bytes);
    }

    public void setSslPassword(String password) {
        this.properties.put("com.tibco.tibjms.naming.ssl_password", //$NON-NLS-1$
                password);
    }

    public void setSslPrivateKey(byte[] bytes, String certType) {
        this.properties.put("com.tibco.tibjms.naming.ssl_private_key", //$NON-NLS-1$
                bytes);
        this.properties.put("com.tibco.tibjms.naming.ssl_private_key_encoding", //$NON-NLS-1$
                certType);
    }

    public void setSslTrace(boolean enable) {
        this.properties.put("com.tibco.tibjms.naming.ssl_trace", //$NON-NLS-1$
                Boolean.valueOf(enable));
    }

    public void setSslTrustedCertificates(Vector<Certificate> certs, String certType) {
        this.properties.put("com.tibco.tibjms.naming.ssl_trusted_certs", //$NON-NLS-1$
                certs);
        TibjmsSSL.setHostNameVerifier(SanHostNameVerifier.getInstance());
    }

    /**
     * A null store is ignored, so neither the property nor the verifier is touched.
     */
    public void setSslTrustedCertificates(KeyStore trustStore) throws KeyStoreException {
        if (trustStore != null) {
            Vector<Certificate> certs = new Vector<Certificate>();
            Enumeration<String> aliases = trustStore.aliases();

            while (aliases.hasMoreElements()) {
                Certificate cert = trustStore.getCertificate(aliases.nextElement());

                // KeyStore.getCertificate returns null for an alias holding no certificate; such
                // aliases are skipped rather than added to the Vector.
                if (cert != null) {
                    certs.add(cert);
                }
            }

            // Passes a null certType, which the Vector overload does not store, and through it
            // also registers the host name verifier; an empty store still stores an empty Vector.
            this.setSslTrustedCertificates(certs, null);
        }
    }

    public void setSslVendor(String vendor) {
        this.properties.put("com.tibco.tibjms.naming.ssl_vendor", //$NON-NLS-1$
                vendor);
    }

}
