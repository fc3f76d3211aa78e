/*
 * Holds the trust-specific connector settings on top of the identity configuration: the trust
 * store's service provider, trust-store access, trust-all-CAs, and the certificate revocation URL
 * and reload interval. It validates that a provider is named and contributes its values to the
 * superclass's field list.
 */
package com.tibco.trinity.runtime.base.provider.identity.trust;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.provider.identity.IdentityConfiguration;

import javax.resource.spi.InvalidPropertyException;

public class TrustConfiguration extends IdentityConfiguration {

    /**
     * Left null until set; validate rejects an unspecified value for plain TrustConfiguration
     * instances.
     */
    String trustStoreServiceProvider;
    /**
     * Trust-store access is on by default and all-CA trust is off; the revocation URL starts null
     * and the reload interval starts at zero.
     */
    Boolean enableTrustStoreAccess = true;
    Boolean sslExplicitlyTrustAllCAs = false;
    String sslCertificateRevocationURL = null;
    Integer sslCertificateRevocationReloadInterval = 0;

    public Boolean getSslExplicitlyTrustAllCAs() {
        return sslExplicitlyTrustAllCAs;
    }

    /**
     * Null is ignored, so the current value (false by default) stays; setEnableTrustStoreAccess
     * follows the same rule.
     */
    public void setSslExplicitlyTrustAllCAs(Boolean sslExplicitlyTrustAllCAs) {
        if (sslExplicitlyTrustAllCAs != null)
            this.sslExplicitlyTrustAllCAs = sslExplicitlyTrustAllCAs;
    }

    public TrustConfiguration(final boolean isJVM) {
        super(isJVM);
    }

    @Override
    public void validate() throws InvalidPropertyException {
        super.validate();
        //validate values that were not set
        if (this.getClass().equals(TrustConfiguration.class)) {
            if (isNotSpecified(trustStoreServiceProvider)) {
                throw new InvalidPropertyException(BaseMessageBundle.TRUSTCONFIG_NO_TRUSTSP.format());
            }
        }
    }

    public String getTrustStoreServiceProvider() {
        return trustStoreServiceProvider;
    }

    public void setTrustStoreServiceProvider(String trustStoreServiceProvider) {
        this.trustStoreServiceProvider = trustStoreServiceProvider;
    }

    public String getSslCertificateRevocationURL() {
        return sslCertificateRevocationURL;
    }

    public void setSslCertificateRevocationURL(String sslCertificateRevocationURL) {
        this.sslCertificateRevocationURL = sslCertificateRevocationURL;
    }

    public Integer getSslCertificateRevocationReloadInterval() {
        return sslCertificateRevocationReloadInterval;
    }

    /**
     * Unlike the Boolean setters, this one stores null as well.
     */
    public void setSslCertificateRevocationReloadInterval(Integer sslCertificateRevocationReloadInterval) {
        this.sslCertificateRevocationReloadInterval = sslCertificateRevocationReloadInterval;
    }

    public Boolean getEnableTrustStoreAccess() {
        return enableTrustStoreAccess;
    }

    public void setEnableTrustStoreAccess(Boolean enableTrustStoreAccess) {
        if (enableTrustStoreAccess != null)
            this.enableTrustStoreAccess = enableTrustStoreAccess;
    }

    /**
     * Appends the five trust fields, in this order, after the fields the superclass reports.
     */
    @Override
    protected Object[] getFields() {
        return concat(super.getFields(), new Object[]{enableTrustStoreAccess,
                trustStoreServiceProvider,
                sslExplicitlyTrustAllCAs,
                sslCertificateRevocationURL,
                sslCertificateRevocationReloadInterval});
    }

}
