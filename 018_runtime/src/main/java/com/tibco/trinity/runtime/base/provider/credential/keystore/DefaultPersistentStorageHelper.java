package com.tibco.trinity.runtime.base.provider.credential.keystore;

import java.io.File;
import java.io.IOException;

class DefaultPersistentStorageHelper implements PersistentStorageHelper {

    /**
     * Shared by every configuration built without an explicit helper.
     */
    static DefaultPersistentStorageHelper INSTANCE = new DefaultPersistentStorageHelper();

    private DefaultPersistentStorageHelper() {
    }

    @Override
    public File getDataFile(String cacheLocation, String dataKey) throws IOException {
        if( dataKey == null ) {
            return null;
        }
        // An absolute data key is returned as is, and the cache location is not touched.
        File ret = new File(dataKey);
        if( ret.isAbsolute() ) {
            return ret;
        }

        File cache = new File(cacheLocation);
        // A failed mkdir is ignored. If the directory is still missing, createTempFile throws
        // IOException.
        cache.mkdir();

        // The prefix must be at least three characters, so a shorter key is padded. With cache "c"
        // and key "ks1" a file like c/ks1<random>.cache is made and removed at once, and c/ks1 is
        // returned.
        File tmp = File.createTempFile(dataKey.length() < 3 ? dataKey + "___" : dataKey, ".cache", cache);
        tmp.delete();
        return new File(tmp.getParentFile(), dataKey);
    }

    @Override
    public boolean equals(Object obj) {
        // All instances compare equal, matching the constant hashCode.
        if( obj == this || obj instanceof DefaultPersistentStorageHelper ) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 787315439;
    }
}
