/*
 * Adds to the shared authentication configuration the name of the service that validates
 * certificate chains; while that name is null, the login module skips chain validation.
 */
package com.tibco.trinity.runtime.core.provider.authn.x509;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;

public class X509Configuration extends AuthNConfiguration {

    public static final String CONFIG_NAME = "com.tibco.trinity.runtime.core.provider.authn.x509.CONFIG";

    String signatureValidationService;

    public X509Configuration(final boolean isJVM) {
        super(isJVM);
    }

    public String getSignatureValidationService() {
        return signatureValidationService;
    }

    public void setSignatureValidationService(final String serviceName) {
        signatureValidationService = serviceName;
    }

    /**
     * Appends the service name to the base class's field array.
     */
    @Override protected Object[] getFields() {
        return concat(super.getFields(), new Object[]{signatureValidationService});
    }

}
