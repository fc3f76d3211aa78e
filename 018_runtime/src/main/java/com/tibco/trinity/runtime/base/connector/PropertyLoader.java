package com.tibco.trinity.runtime.base.connector;

import com.tibco.trinity.runtime.base.BaseMessageBundle;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Utility class to read in properties from a properties file. 
 */
public class PropertyLoader
{
	/** Location to load properties from */
	private final String location; 
	
    /**
     * Class constructor for programmatic initialization of the loader.
     *
     * @param location file to read properties from
     */
    public PropertyLoader(String location) {
        this.location = location;
    }

	/**
	 * Read properties file from startup directory. If the location is an
	 * absolute path then used that, otherwise use the location as relative to
	 * the start-up directory.
	 * 
	 * @return a map containing the properties successfully read.
	 * @throws Exception
	 *             if errors occur locating or reading the file
	 */
	public Map<String,?> loadFromStartup() throws Exception {
        Properties p = new MultilineProperties();
        String mapfix = System.getProperty("user.dir");
        
        File f = new File(location);
        // The given path is used as is only when it is absolute and names an existing regular
        // file. Anything else is resolved against user.dir.
        if (f.isFile() && f.isAbsolute()) {
            // using given full path
        } else {
            // using actual given location relative to the start-up directory
            f = new File(mapfix, location);
        }
        
        FileInputStream fis = new FileInputStream(f);
        try {
            p.load(fis);
        } finally {
            fis.close();
        }
        
        return toMap(p);
    }

	/**
	 * Read properties file from the classpath.
	 * 
	 * @return a map containing the properties successfully read.
	 * @throws Exception
	 *             if errors occur locating or reading the properties file
	 */
	public Map<String,?> loadFromClasspath() throws Exception {
        

	    // Resolved with the context class loader, so the location is a resource name without a
	    // leading '/'.
	    URL config = Thread.currentThread().getContextClassLoader()
	            .getResource(location);
        
        if (config == null)
        {
            throw new Exception(BaseMessageBundle.CANT_LOAD.format(location));
        }
        Properties p = new MultilineProperties();
        java.io.InputStream is = config.openStream();
        try {
            p.load(is);
        } finally {
            is.close();
        }
        return toMap(p);
    }

    /**
     * Converts a properties object to a map
     *
     * @param p properties
     * @return a map from the properties object
     */
	private static Map<String,Object> toMap(Properties p) {
        if (p == null)
        	return null;

        Map<String,Object> props = new HashMap<String,Object>();
        for(Map.Entry<Object,Object> prop : p.entrySet()) {
        	// Values are kept as stored, either a String or a String[] built by
        	// MultilineProperties.
        	props.put(prop.getKey().toString(), prop.getValue());
        }
        
        return props;
    }

	/**
	 * Properties that keep repeated keys: any subsequent values for a given
	 * key are instead added to an array. The key of the array value is
	 * Key+"Array" (i.e. hostsArray).
	 */
	static class MultilineProperties extends Properties
	{
		/** serialVersionUID */
		private static final long serialVersionUID = 1L;
		
		@Override
		public synchronized Object put(Object key, Object value)
		{
			// Example: "hosts=a", "hosts=b", "hosts=c". After the first line, hosts is "a". After
			// the second, hostsArray is ["a","b"] and hosts is removed. After the third,
			// hostsArray is ["a","b","c"].
			if (get(key) == null && get(key + "Array") == null)
			{
				// nothing stored for this key
				return super.put(key, value);
			}

			// setting a value for key which already has a value
			String array = key + "Array";
			Object currentValues = get(array);
			if (currentValues != null)
			{
				// Each further value copies the whole array into a new one that is one element
				// longer.
				String[] newArray = new String[((String[]) currentValues).length + 1];
				System.arraycopy(currentValues, 0, newArray, 0,
						((String[]) currentValues).length);

				newArray[newArray.length - 1] = value.toString();

				return super.put(array, newArray);
			}
            // This assert is checked only when the JVM runs with assertions enabled.
            assert get(key) != null;
            super.put(array, new String[] { (String) get(key), value.toString() });
			// The first value now lives only in the array, so the single-valued key is dropped and
			// its old value is returned.
			return remove(key);
		}
	}
    
}
