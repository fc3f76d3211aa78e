/*
 * Returns a File for a state file name and a path, or throws IOException.
 */
package com.tibco.trinity.runtime.core.provider.authn.kerberos;

import java.io.File;
import java.io.IOException;

public interface PersistentStorageHelper {
    File getDataFile(String stateFileName, String path) throws IOException;
}
