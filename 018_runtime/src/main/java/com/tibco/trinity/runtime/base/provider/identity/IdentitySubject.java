package com.tibco.trinity.runtime.base.provider.identity;

import java.security.KeyStore;

/**
 * Extends IdentityTrust with access to the credential KeyStore.
 */
public interface IdentitySubject extends IdentityTrust
{
   /**
    * Returns the credential KeyStore held by this identity.
    *
    * @return The credential store held by this identity.
    */
   public KeyStore getCredentialStore();

}
