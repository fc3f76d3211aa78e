package com.tibco.trinity.runtime.core.provider.credential;

import java.security.KeyStore;

/**
 * Stores the CredentialKeystore associated with this subject so we can get at it later.
 *
 */
public class CredentialKeystorePrincipal extends com.tibco.trinity.runtime.base.provider.credential.CredentialKeystorePrincipal
{
    /**
     * Fixed serialization id; changing it breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = 2L;

    public CredentialKeystorePrincipal(String name, KeyStore keyStore)
    {
        super(name, keyStore);
    }
}
