package com.tibco.trinity.runtime.core.provider.authn.siteminder;

import java.io.File;
import java.io.IOException;

/**
 * Implementation of the PersistentStorageHelper interface that allows file
 * access to persistence data.
 */
class FileStorageHelper implements PersistentStorageHelper
{
    /////////////////////////////////////////////////////////////////////////
    // Class Data
    /////////////////////////////////////////////////////////////////////////
    
    /**
     * Singleton instance.
     */
    static FileStorageHelper INSTANCE = new FileStorageHelper();
    
    
    /////////////////////////////////////////////////////////////////////////
    // Class Methods
    /////////////////////////////////////////////////////////////////////////
    
    /**
     * Constructor is private and only invoked by static initializer to create the singleton.
     */
    private FileStorageHelper()
    {
    }
    
    /**
     * Creates or obtains a File reference to be used for persistent storage.
     * @param dataDirName the directory where persistent data files are to be stored. 
     * @param dataFileName the file name that is to be used to persist data.
     * @return a File object, or null if dataFileName is null. 
     * @throws IOException may be thrown by implementations if unable to create the
     * data file in the requested location.
     */
    public File getDataFile(String dataDirName, String dataFileName) throws IOException
    {
    	// A null dataFileName gives null. An absolute dataFileName is returned as given, without
    	// touching the disk.
    	File dataFile = null;
        if (dataFileName != null)
        {
            // Look for an absolute path
            dataFile = new File(dataFileName);

            if (!dataFile.isAbsolute())
            {
                // Create the directory and a temporary file in it, removed on exit
                File dir = new File(dataDirName);
                // mkdir creates only the last path element and its result is ignored; if the
                // directory is still missing, createTempFile throws IOException.
                dir.mkdir();
                // File.createTempFile needs a prefix of at least three characters, so a shorter
                // dataFileName throws IllegalArgumentException. Example: dataDirName "cache" and
                // dataFileName "sm.dat" create cache/sm.datNNN.cache, which is deleted at JVM
                // exit, and return cache/sm.dat.
                File temp = File.createTempFile(dataFileName, ".cache", dir);
                temp.deleteOnExit();

                // Assemble the complete File object using the parent from the temp file
                // and the requested file name.
                dataFile = new File(temp.getParentFile(), dataFileName);
            }
        }
        
        return dataFile;
    }
    
    
    /**
     * Overrides "equals" from Object to indicate equality iff either
     * the other object is the same or an instance of this class.
     * @param obj the Object to compare.
     * @return true if the argument and "this" object are equivalent.
     */
    public boolean equals(Object obj)
    {
    	// Every instance equals every other, which matches the constant hashCode.
    	return (obj == this) || (obj instanceof FileStorageHelper);
    }
    
    /**
     * Returns a hash code that should be the same for each instance of this class.
     * @return a hash code for this singleton class.
     */
    public int hashCode()
    {
    	return 787315439;
    }
    
    
}
