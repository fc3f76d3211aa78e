package com.tibco.trinity.runtime.core.provider.credential.keystore;

import java.io.File;
import java.io.IOException;

/**
 * A helper for accessing persistent provider data.
 */
public interface PersistentStorageHelper extends com.tibco.trinity.runtime.base.provider.credential.keystore.PersistentStorageHelper {
  /**
   * Resolves the file for stored data.
   * 
   * @param scopeName the name of the scope the data belongs to
   * @param location the name of the persistent data
   * @return the file relative to the implementation
   * @throws IOException on IO error
   */
  public File getDataFile(String scopeName, String location) throws IOException;
  
}
