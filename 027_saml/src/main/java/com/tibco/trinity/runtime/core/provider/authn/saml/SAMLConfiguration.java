/*
 * Configures the SAML login module by adding the name of an optional token validation service to
 * the inherited authentication settings. When that name is null, the module skips verification.
 */
package com.tibco.trinity.runtime.core.provider.authn.saml;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;

public class SAMLConfiguration extends AuthNConfiguration {

    /** Configuration name. */
    public static final String CONFIG_NAME = "com.tibco.trinity.runtime.core.provider.authn.saml.CONFIG";

    /**
     * Name of the token validation service.
     */
    String tokenValidationService;

    /**
     * Creates a new SAML configuration.
     */
    public SAMLConfiguration(boolean includeValidate) {
        super(includeValidate);
    }

    public String getTokenValidationService() {
        return tokenValidationService;
    }

    public void setTokenValidationService(String tokenValidationService) {
        this.tokenValidationService = tokenValidationService;
    }

    @Override
    protected Object[] getFields() {
        // Appends the service name after the superclass fields, so it takes part in whatever the
        // superclass does with this array.
        return concat(super.getFields(), new Object[] { tokenValidationService });
    }

}
