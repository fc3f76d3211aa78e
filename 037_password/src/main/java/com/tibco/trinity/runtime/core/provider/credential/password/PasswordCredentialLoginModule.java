/*
 * Specializes the base password login module so that the principals it makes and the configuration
 * it builds are the core-package types. Both methods are overrides or helpers called from the base
 * module's login flow.
 */
package com.tibco.trinity.runtime.core.provider.credential.password;

import com.tibco.trinity.runtime.base.provider.credential.CredentialPasswordPrincipal;
import com.tibco.trinity.runtime.core.sspi.ProviderNames;

import java.security.KeyStore;
import java.util.Map;

/**
 * LoginModule for password credentials.
 * 
 * @param <T>
 *            the type of the configuration parameters
 */
public class PasswordCredentialLoginModule<T extends com.tibco.trinity.runtime.base.provider.credential.password.PasswordConfiguration>
        extends
        com.tibco.trinity.runtime.base.provider.credential.password.PasswordCredentialLoginModule<com.tibco.trinity.runtime.base.provider.credential.password.PasswordConfiguration> {

    @Override
    protected CredentialPasswordPrincipal makeCredentialPasswordPrincipal(String passwordName,
            KeyStore keyStore) {
        // The core CredentialPasswordPrincipal subclass is built from the same password name and
        // key store.
        return new com.tibco.trinity.runtime.core.provider.credential.CredentialPasswordPrincipal(
                passwordName, keyStore);
    }

    protected com.tibco.trinity.runtime.base.provider.credential.password.PasswordConfiguration generateConfig(
            Map<String, ?> options) {
        // The core PasswordConfiguration class is built from the options under the password
        // provider name. The cast through Object lets the generic result be returned as the base
        // configuration type.
        return (com.tibco.trinity.runtime.base.provider.credential.password.PasswordConfiguration) (Object) generateConfig(
                PasswordConfiguration.class, options, ProviderNames.password.toString());
    }

}
