package com.tibco.trinity.runtime.base.connector;

import java.util.Map;

/**
 * Connector helper methods. This class provides a facade for all lookup and factory methods.
 */
public class ConnectorUtils
{
    /** Commonly used prefix to indicate a JVM-based lookup (JCAs and other custom objects) */
    public static final String LOOKUP_JVM_PREFIX = "class:";

    /**
     * Commonly used prefix to indicate a J2EE-based lookup, in which case the prefix can usually be
     * omitted.
     */
    public static final String LOOKUP_JCA_PREFIX = "java:";

    /**
     * Commonly used prefix to indicate a (java/osgi) service-based lookup
     */
    public static final String LOOKUP_OSGI_PREFIX = "osgi:";

    /**
     * Calls lookup(name, null).
     * 
     * @param <T> type of object to look up.
     * @param name name of object to look up.
     * @return object.
     */
    public static <T> T lookup(String name)
    {
        return lookup(name, null);
    }

    /**
     * Look up a specified object in a given directory.
     * 
     * @param <T> type of object to look up.
     * @param name name of object to look up.
     * @param props property values for naming context.
     * @return object.
     */
    public static <T> T lookup(String name, Map<String, ?> props)
    {
        // The "class:" and "osgi:" prefixes are stripped before delegating. "class:com.x.Foo"
        // reaches the JVM lookup as "com.x.Foo".
        if (name.startsWith(LOOKUP_JVM_PREFIX))
        {
            // we're looking up an object defined in class
            return com.tibco.trinity.runtime.base.connector.jvm.ConnectorUtils
                    .lookup(name.substring(LOOKUP_JVM_PREFIX.length()), props);
        }
        else if (name.startsWith(LOOKUP_OSGI_PREFIX))
        {
            // Looking up an object defined in an osgi service
            return com.tibco.trinity.runtime.base.connector.osgi.ConnectorUtils.lookup(name
                    .substring(LOOKUP_OSGI_PREFIX.length()), props);
        }
        else
        {
            // we're looking up an object from JCA (or JEE)
            return com.tibco.trinity.runtime.base.connector.j2ee.ConnectorUtils.lookup(name, props);
        }
    }
    
    /**
     * Looks up the named factory, with a specified set of initialization properties
     * 
     * @param name full name of class to look up
     * @param props map or properties
     * @return instance of specified factory
     * @throws UnsupportedOperationException when the lookup method is not supported.
     * @throws IllegalArgumentException init options is null or empty 
     */
    public static <T> T lookupFactory(String name, Map<String,?> props) throws UnsupportedOperationException, IllegalArgumentException {
    	// Only "class:" names are accepted. The options check runs only after the prefix matches,
    	// so other names fail with UnsupportedOperationException even if props is null.
    	if (name.startsWith(LOOKUP_JVM_PREFIX)) {
    		if (props == null || props.isEmpty()) {
                throw new IllegalArgumentException("The options argument cannot be null or empty");
            }

    		return com.tibco.trinity.runtime.base.connector.jvm.ConnectorUtils
            .lookupFactory(name.substring(LOOKUP_JVM_PREFIX.length()), props);
        }
        else
        {
            throw new UnsupportedOperationException(
                    "The lookup method " + name + " is not supported. Currently only" //NON-NLS
                            + LOOKUP_JVM_PREFIX + " is supported!"); //NON-NLS
        }
    }
}
