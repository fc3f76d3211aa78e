/*
 * Resolves a connector through the OSGi service registry. init stores the bundle context in a
 * static field, and lookup, synchronized on the class, finds a service reference by LDAP filter or
 * by service name, gets the service, and picks what to hand back by its type. A managed connection
 * factory is configured from the map, asked for a connection factory, and that factory is cloned;
 * the clone, or a connection from it, is returned. A plain connection factory yields a connection,
 * and any other service object is returned as is. init must run before lookup.
 */
package com.tibco.trinity.runtime.base.connector.osgi;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.connector.BeanIntrospector;
import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorConnectionFactory;
import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorConnectionReqInfo;
import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorManagedConnectionFactory;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ManagedConnection;

import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * provide address to J2EE connector implmentations from the provider
 */
public class ConnectorUtils
{
    /**
     * Config key whose String value, parsed by Boolean.parseBoolean ("true" in any letter case),
     * makes lookup return the cloned connection factory instead of a connection; an absent key or
     * any other text means false.
     */
    public static final String FACTORY_ONLY = "com.tibco.trinity.FactoryOnly"; //$NON-NLS-1$

    /**
     * Shared by all lookups; it stays null until init is called, and lookup refuses to run while
     * it is.
     */
    private static BundleContext bundleContext = null;

    public static void init(BundleContext bundleContextp)
    {
        bundleContext = bundleContextp;
    }

    /** 
     * looks up a connection (or the service itself) by filter or service name
     * 
     * @throws RuntimeException
     * @throws IllegalStateException
     */
    @SuppressWarnings("unchecked")
    public synchronized static <T> T lookup(String name, Map<String, ?> config)
    {
        // Fails fast with IllegalStateException; the trace line records the name and config that
        // were asked for.
        if (bundleContext == null) {
            Logger logger = LoggerFactory.getLogger("com.tibco.amx.ra.trinity"); //$NON-NLS-1$
            if (logger.isTraceEnabled()) {
                logger.trace("ConnectorUtils uninitialized when looking up "+name+" with "+config);
            }

            throw new IllegalStateException(BaseMessageBundle.INIT_NOT_CALLED.format());
        }
        ServiceReference reference = null;
        try
        {
            // a valid filter selects the first matching service
            bundleContext.createFilter(name);
            try
            {
                // A null class name matches services of every type. Only the first returned
                // reference is used, and an empty or null result is an error rather than a
                // fall-back to the name path.
                ServiceReference [] refs = bundleContext.getAllServiceReferences(null/*all service types*/, name);
                if (refs != null && refs.length != 0)
                {
                    reference = refs[0];
                }
                else
                {
                    throw new IllegalStateException(BaseMessageBundle.NO_SVC_REFERENCE.format(name));
                }
            }
            catch (InvalidSyntaxException e)
            {
                throw new IllegalStateException(BaseMessageBundle.INVALID_CONFIG.format(e),e);
            }
        }
        catch (InvalidSyntaxException _e)
        {
            // not a filter - treat it as a service name
            reference = bundleContext.getServiceReference(name);
        }

        if (reference == null)
        {
            throw new IllegalStateException(BaseMessageBundle.NO_SVC_REFERENCE.format(name));
        }
        boolean release = true;
        try
        {
            Object obj = bundleContext.getService(reference);
            if (obj instanceof ConnectorManagedConnectionFactory)
            {
                boolean factoryOnly = false;
                ConnectorManagedConnectionFactory mc_factory = (ConnectorManagedConnectionFactory)obj;
                if (config != null)
                {

                    // Applies config to the factory bean's properties, resolved against the
                    // implementation's own package name, before any factory is created; the
                    // request info below is then built from null.
                    BeanIntrospector.updateConfig(mc_factory, config, mc_factory.getClass().getPackage().getName());
                    // A value under this key that is not a String would fail the cast.
                    factoryOnly = Boolean.parseBoolean((String)config.get(FACTORY_ONLY));
                }
                ConnectorConnectionFactory factory;
                try
                {
                    factory = (ConnectorConnectionFactory)mc_factory.createConnectionFactory();
                }
                catch (ResourceException e)
                {
                    throw new RuntimeException(BaseMessageBundle.CANT_CONNECT.format(name,e),e);
                }
                ConnectorConnectionFactory factory2;
                try
                {
                    // Connections and the returned factory come from this clone, not from the
                    // factory the service has just created.
                    factory2 =  (ConnectorConnectionFactory)factory.clone();
                }
                catch (CloneNotSupportedException e)
                {
                    throw new RuntimeException(BaseMessageBundle.CANT_CONNECT.format(name,e),e);
                }
                if (factoryOnly)
                {
                    // return the factory rather than the connection...
                    return (T)factory2;
                }
                else
                {
                    try
                    {
                        ManagedConnection mc = (ManagedConnection)factory2.getConnection(ConnectorConnectionReqInfo.getInstance(null));
                        return (T) mc.getConnection(null,null);
                    }
                    catch (ResourceException e)
                    {
                        throw new RuntimeException(BaseMessageBundle.CANT_CONNECT.format(name,e),e);
                    }
                }
            }
            else if (obj instanceof ConnectorConnectionFactory)
            {
                ConnectorConnectionFactory factory =  (ConnectorConnectionFactory)obj;
                ManagedConnection mc;
                try
                {
                    // No config reaches this branch: the connection factory service is used
                    // exactly as registered.
                    mc = (ManagedConnection)factory.getConnection(ConnectorConnectionReqInfo.getInstance(null));
                    return (T) mc.getConnection(null,null);
                }
                catch (ResourceException e)
                {
                    throw new RuntimeException(BaseMessageBundle.CANT_CONNECT.format(name,e),e);
                }
            }
            else
            {
                // the caller keeps using the service object itself, so it stays held
                release = false;
                return (T)obj;
            }
        }
        finally
        {
            // Runs on every exit, including exceptions, so each getService above is matched by
            // exactly one release, unless the service object itself is returned to the caller.
            if (release)
            {
                bundleContext.ungetService(reference);
            }
        }
    }
}
