/*
 * Core keystore configuration that adds only the CONFIG_NAME options key and a constructor that
 * defaults the storage helper to DefaultPersistentStorageHelper.INSTANCE.
 */
package com.tibco.trinity.runtime.core.provider.credential.keystore;

/**
 * 
 * Keystore configuration backed by a persistent storage helper.
 * 
 */

public class KeystoreConfiguration extends com.tibco.trinity.runtime.base.provider.credential.keystore.KeystoreConfiguration {
  /**
   * ConnectorManagedConnectionImpl.initialize stores this configuration in the login module
   * options under this key.
   */
  public static final String CONFIG_NAME = "com.tibco.trinity.runtime.core.provider.credential.keystore.CONFIG";


  public KeystoreConfiguration( boolean jvm, PersistentStorageHelper psh )
  {
    super(jvm, psh);
  }

  public KeystoreConfiguration( boolean jvm )
  {
    this(jvm, DefaultPersistentStorageHelper.INSTANCE);
  }

}
