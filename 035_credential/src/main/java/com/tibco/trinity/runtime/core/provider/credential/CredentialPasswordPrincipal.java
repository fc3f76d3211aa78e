/*
 * Principal that hands its name and key store straight to the base class, adding only the
 * Serializable marker with a fixed serial version.
 */
package com.tibco.trinity.runtime.core.provider.credential;

import java.io.Serializable;
import java.security.KeyStore;

public class CredentialPasswordPrincipal extends com.tibco.trinity.runtime.base.provider.credential.CredentialPasswordPrincipal implements Serializable
{
    private static final long serialVersionUID = 2L;

    public CredentialPasswordPrincipal(String name, KeyStore keyStore)
    {
        super(name, keyStore);
    }
}
