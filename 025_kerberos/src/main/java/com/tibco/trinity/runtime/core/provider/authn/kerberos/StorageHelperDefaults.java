package com.tibco.trinity.runtime.core.provider.authn.kerberos;

import java.io.File;
import java.io.IOException;

/**
 * Stateless default PersistentStorageHelper. All instances are equal, and the constant hashCode
 * keeps that consistent.
 */
class StorageHelperDefaults implements PersistentStorageHelper {

	static StorageHelperDefaults INSTANCE = new StorageHelperDefaults();

	private StorageHelperDefaults() {}

	@Override
	public File getDataFile(String directory, String name) throws IOException {
		// A null name gives null, and an absolute name is used as given.
		if (name == null) {
			return null;
		}
		File storage = new File(name);
		if (storage.isAbsolute()) {
			return storage;
		}

		File dir = new File(directory);
		Object parent = null;
		dir.mkdir();
		// The probe file proves the directory exists and accepts new files, or else IOException is
		// thrown. Names under three characters are padded, as the prefix needs three.
		File dummy = File.createTempFile(name.length() < 3 ? name + "___" : name, ".cache", dir);

		File cacheFile = new File(dummy.getParentFile(), name);

		dummy.delete();
		return cacheFile;
	}

	@Override
	public boolean equals(Object o) {
		return o == this || o instanceof StorageHelperDefaults;
	}

	@Override
	public int hashCode() {
		return 787315439;
	}

}
