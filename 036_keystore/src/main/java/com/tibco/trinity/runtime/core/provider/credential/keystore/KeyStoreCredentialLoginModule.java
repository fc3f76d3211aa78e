/*
 * Overrides protected hooks of the base keystore credential login module with core-package
 * choices. These choices are: which principal types wrap a named KeyStore (password and keystore
 * principals), the provider name taken from ProviderNames.keystore, and the configuration class to
 * expect.
 */
package com.tibco.trinity.runtime.core.provider.credential.keystore;

import com.tibco.security.principals.PropertyPrincipal;
import com.tibco.trinity.runtime.core.provider.credential.CredentialKeystorePrincipal;
import com.tibco.trinity.runtime.core.provider.credential.CredentialPasswordPrincipal;
import com.tibco.trinity.runtime.core.sspi.ProviderNames;

import java.security.KeyStore;

/**
 * A module which authenticates principals with the KeyStore principal's keystore.<p>
 * 
 */
public class KeyStoreCredentialLoginModule<T extends KeystoreConfiguration>  
    extends com.tibco.trinity.runtime.base.provider.credential.keystore.KeyStoreCredentialLoginModule<KeystoreConfiguration> {

  protected PropertyPrincipal makePasswordPrincipal(String name, KeyStore keystore) {
    return new CredentialPasswordPrincipal(name, keystore);
  }

  protected CredentialKeystorePrincipal makePrincipal(String name, KeyStore keystore) {
    return new CredentialKeystorePrincipal(name, keystore);
  }

  protected String getKeyStoreName() {
    return ProviderNames.keystore.toString();
  }

  /**
   * This returns the core KeystoreConfiguration class, the same type that
   * ConnectorManagedConnectionImpl places in the login options under CONFIG_NAME.
   */
  protected Class<? extends com.tibco.trinity.runtime.base.provider.credential.keystore.KeystoreConfiguration> getKeyStoreClass()
  {
    return KeystoreConfiguration.class;
  }

}
