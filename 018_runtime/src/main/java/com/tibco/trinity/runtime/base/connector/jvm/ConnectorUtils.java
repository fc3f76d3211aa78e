/*
 * Creates connector connections outside OSGi by reflection: a package name selects its
 * ConnectorManagedConnectionFactoryImpl class, which is built and asked for a
 * ConnectorConnectionFactory. lookupFactory returns that factory. lookup uses it to open a
 * connection and returns the connection's handle. lookup first rewrites a name or config keys
 * under the core package prefix to the base package via toBasePackage, while lookupFactory uses
 * the name as given. Every failure along the way is rethrown as an unchecked RuntimeException
 * carrying a bundle message.
 */
package com.tibco.trinity.runtime.base.connector.jvm;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorConnectionFactory;
import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorConnectionReqInfo;
import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorManagedConnectionFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ManagedConnection;

public class ConnectorUtils
{
    /**
     * Prefix whose package segment toBasePackage swaps; its length, 31, fixes the range that gets
     * replaced.
     */
    private static final String CORE_PREFIX = "com.tibco.trinity.runtime.core."; //$NON-NLS-1$

    /**
     * Returns whatever the managed connection's getConnection(null, null) yields, cast unchecked
     * to the caller's type, so a wrong T fails only where the caller uses the result.
     */
    public static <T> T lookup(String impl, Map<String,?> config)
    {
        if (impl.startsWith(CORE_PREFIX)) {
            impl = toBasePackage(impl);
        }
        if (config != null) {
            // The caller's map is never modified: the first core-prefixed key triggers a copy and
            // config is pointed at it, while the loop keeps iterating the original entry set, so
            // removing and adding in the copy cannot disturb iteration. If a map holds both a core
            // key and its base twin, the core value wins, because the copy starts with the base
            // value and the put overwrites it.
            Map<String,Object> altered = null;
            for (Map.Entry<String, ?> entry : config.entrySet()) {
                String key = entry.getKey();
                if (key.startsWith(CORE_PREFIX)) {
                    if (altered == null) {
                        altered = new HashMap<String,Object>(config);
                        config = altered;
                    }
                    altered.remove(key);
                    altered.put(toBasePackage(entry.getKey()),entry.getValue());
                }
            }
        }
        Class<?> clazz;
        try
        {
            // Loads the class without running its static initializers (false), from the thread's
            // context class loader; e.g. impl "com.tibco.trinity.runtime.base.sspi" resolves
            // "com.tibco.trinity.runtime.base.sspi.ConnectorManagedConnectionFactoryImpl".
            clazz = Class.forName(impl + ".ConnectorManagedConnectionFactoryImpl", false, Thread.currentThread().getContextClassLoader()); //$NON-NLS-1$
        }
        catch (ClassNotFoundException e)
        {
            throw new RuntimeException(BaseMessageBundle.CANT_LOOKUP.format(impl), e);
        }
        ConnectorManagedConnectionFactory mc_factory;
        try
        {
            // The implementation needs a public constructor taking one boolean; it is invoked with
            // true, while lookupFactory uses the Map constructor instead.
            mc_factory = (ConnectorManagedConnectionFactory)clazz.getConstructor(boolean.class).newInstance(true);
        }
        catch (InstantiationException e)
        {
            throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(e),e);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(e),e);
        }
        catch (IllegalArgumentException e)
        {
            throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(e),e);
        }
        catch (SecurityException e)
        {
            throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(e),e);
        }
        catch (InvocationTargetException e)
        {
            throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(e),e);
        }
        catch (NoSuchMethodException e)
        {
            throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(e),e);
        }
        ConnectorConnectionFactory factory;
        try
        {
            factory = (ConnectorConnectionFactory)mc_factory.createConnectionFactory();
        }
        catch (ResourceException e)
        {
            throw new RuntimeException(BaseMessageBundle.CANT_CONNECT.format(impl, e));
        }
        try
        {
            // The possibly rewritten config travels in the request info rather than into the
            // factory; the handle is then fetched with no Subject and no request info.
            ManagedConnection mc = (ManagedConnection)factory.getConnection(ConnectorConnectionReqInfo.getInstance(config));
            return (T) mc.getConnection(null,null);
        }
        catch (ResourceException e)
        {
            throw new RuntimeException(BaseMessageBundle.CANT_CONNECT.format(factory,e),e);
        }
    }

    public static <T> T lookupFactory(String impl, Map<String,?> config)
    {
        Class<?> clazz;
        try
        {
            clazz = Class.forName(impl + ".ConnectorManagedConnectionFactoryImpl", false, Thread.currentThread().getContextClassLoader()); //$NON-NLS-1$
        }
        catch (ClassNotFoundException e)
        {
            throw new RuntimeException(BaseMessageBundle.CANT_LOOKUP.format(impl), e);
        }
        ConnectorManagedConnectionFactory mc_factory;
        try
        {
            // Here config goes straight to the implementation's Map constructor, untranslated, and
            // no connection is opened; the caller gets the connection factory itself.
            mc_factory = (ConnectorManagedConnectionFactory)clazz.getConstructor(Map.class).newInstance(config);
        }
        catch (InstantiationException e)
        {
            throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(e),e);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(e),e);
        }
        catch (IllegalArgumentException e)
        {
            throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(e),e);
        }
        catch (SecurityException e)
        {
            throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(e),e);
        }
        catch (InvocationTargetException e)
        {
            throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(e),e);
        }
        catch (NoSuchMethodException e)
        {
            throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(e),e);
        }

        try
        {
            return (T) mc_factory.createConnectionFactory();
        }
        catch (ResourceException e)
        {
            throw new RuntimeException(BaseMessageBundle.CANT_CONNECT.format(impl, e));
        }
    }

    private static String toBasePackage(String name)
    {
        // Replaces indices 26 to 28 (31 minus 5, up to 31 minus 2), the letters "cor", with "bas":
        // "com.tibco.trinity.runtime.core.sspi" becomes "com.tibco.trinity.runtime.base.sspi".
        // Both callers check the prefix first, so those indices always fall on that segment.
        return new StringBuffer(name).replace(CORE_PREFIX.length()-5,CORE_PREFIX.length()-2,"bas").toString(); //$NON-NLS-1$
    }
}
