/*
 * Contract for resolving a data file from a directory name and a file name; may throw IOException.
 */
package com.tibco.trinity.runtime.core.provider.authn.siteminder;

import java.io.File;
import java.io.IOException;

public abstract interface PersistentStorageHelper
{
  public abstract File getDataFile(String directoryName, String fileName)
    throws IOException;
}
