/*
 * Adapts the base Trinity credential login module to this runtime's types. Each override supplies
 * a core-package class, a provider name or a login configuration for the base class to use.
 */
package com.tibco.trinity.runtime.core.provider.credential.trinity;

import com.tibco.security.principals.PropertyPrincipal;
import com.tibco.trinity.runtime.base.provider.credential.keystore.KeystoreConfiguration;
import com.tibco.trinity.runtime.core.provider.credential.CredentialKeystorePrincipal;
import com.tibco.trinity.runtime.core.sspi.ProviderNames;
import com.tibco.trinity.runtime.core.sspi.credential.LoginConfigurationFactory;

import java.security.KeyStore;
import java.util.Map;

import javax.security.auth.login.Configuration;

/**
 * This class implements the login module used in the connector ConnectorManagedConnectionImpl
 *
 */
public class TrinityCredentialLoginModule extends com.tibco.trinity.runtime.base.provider.credential.trinity.TrinityCredentialLoginModule {

    @Override
    protected PropertyPrincipal makePrincipal(String providerKey, KeyStore token) {
        // Both keystores and trust stores become a CredentialKeystorePrincipal, so the two kinds
        // differ only by the key and store passed in.
        return new CredentialKeystorePrincipal(providerKey, token);
    }

    @Override
    protected PropertyPrincipal makeTrustStorePrincipal(String providerKey, KeyStore tokenStore) {
        return new CredentialKeystorePrincipal(providerKey, tokenStore);
    }

    @Override
    protected String getKeyStoreName() {
        return ProviderNames.keystore.toString();
    }

    @Override
    protected Class<? extends KeystoreConfiguration> getKeyStoreClass() {
        // Returns the core keystore configuration class, which must extend the base
        // KeystoreConfiguration named in the return type.
        return com.tibco.trinity.runtime.core.provider.credential.keystore.KeystoreConfiguration.class;
    }

    @Override
    protected Configuration getConfiguration(Map<String, ?> options) {
        // The login Configuration is built by LoginConfigurationFactory from the options passed
        // in.
        return LoginConfigurationFactory.getConfiguration(options);
    }

    @Override
    protected String getTrinityName() {
        return ProviderNames.trinity.toString();
    }

    @Override
    protected String[] getProviderNames() {
        return ProviderNames.getCredentialProviderNames();
    }

}
