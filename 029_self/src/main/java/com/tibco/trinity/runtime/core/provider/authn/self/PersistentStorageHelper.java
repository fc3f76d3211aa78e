/*
 * Strategy for turning a directory and file name into a data file; SelfConfiguration holds one.
 */
package com.tibco.trinity.runtime.core.provider.authn.self;

import java.io.File;
import java.io.IOException;

public abstract interface PersistentStorageHelper {
	public abstract File getDataFile(String directory, String fileName) throws IOException;
}
