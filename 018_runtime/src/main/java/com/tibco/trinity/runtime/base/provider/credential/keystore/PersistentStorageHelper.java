/*
 * Strategy that maps a cache directory and a data key to the file holding keystore data; DEFAULT
 * is the shared default instance.
 */
package com.tibco.trinity.runtime.base.provider.credential.keystore;

import java.io.File;
import java.io.IOException;

public interface PersistentStorageHelper {
    public static final PersistentStorageHelper DEFAULT = DefaultPersistentStorageHelper.INSTANCE;

    public File getDataFile(String cacheLocation, String dataKey) throws IOException;
}
