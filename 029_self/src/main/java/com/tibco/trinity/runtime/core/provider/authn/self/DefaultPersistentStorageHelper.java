/*
 * Resolves a data file name against a directory: absolute names are returned unchanged, and
 * relative names are placed in the directory after it is created if needed and probed with a
 * temporary file.
 */
package com.tibco.trinity.runtime.core.provider.authn.self;

import java.io.File;
import java.io.IOException;

class DefaultPersistentStorageHelper implements PersistentStorageHelper {
	/**
	 * Shared instance used by SelfConfiguration's single-argument constructor.
	 */
	static DefaultPersistentStorageHelper INSTANCE = new DefaultPersistentStorageHelper();

	private DefaultPersistentStorageHelper() {
	}

	public File getDataFile(String directory, String fileName) throws IOException {
		// A null name yields null without touching the directory.
		if (fileName == null) {
			return null;
		}
		File file = new File(fileName);
		if (file.isAbsolute()) {
			return file;
		}
		File parentDir = new File(directory);
		File tmp2 = null;
		parentDir.mkdir();
		// A temporary file is created to make sure the directory exists and is writable.
		tmp2 = File.createTempFile(fileName.length() < 3 ? fileName + "___" : fileName, ".cache", parentDir);
		tmp2.delete();
		return new File(tmp2.getParentFile(), fileName);
	}

	/**
	 * All instances compare equal, which agrees with the constant hash code.
	 */
	public boolean equals(Object o) {
		return (o == this) || ((o instanceof DefaultPersistentStorageHelper));
	}

	public int hashCode() {
		return 787315439;
	}
}
