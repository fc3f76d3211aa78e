package com.tibco.trinity.runtime.core.provider.credential.keystore;

import java.io.File;
import java.io.IOException;

/**
 * Default helper resolving relative locations against the
 * scope directory.
 * <p>
 * This class is immutable.
 */
class DefaultPersistentStorageHelper implements PersistentStorageHelper
{
  static DefaultPersistentStorageHelper INSTANCE = new DefaultPersistentStorageHelper();
  
  private DefaultPersistentStorageHelper()
  {
  }
  
  @Override
  public File getDataFile(String scopeName, String location) throws IOException
  {
    // A null location yields null instead of a file.
    if (location == null) {
      return null;
    }
    File file = new File(location);
    if (file.isAbsolute()) {
      return file;
    }
    // use the scope directory, creating it if needed
    File root = new File(scopeName);
    root.mkdir();
    // The result resolves location under the scope directory.
    File parent = root;
    file = new File(parent, location);      
    return file;
  }

  
  @Override
  public boolean equals(Object obj) 
  {
    // All instances are equal, so hashCode returns a constant.
    return obj == this || obj instanceof DefaultPersistentStorageHelper;
  }
  
  @Override
  public int hashCode() 
  {
    return 787315439;
  }
  
}
