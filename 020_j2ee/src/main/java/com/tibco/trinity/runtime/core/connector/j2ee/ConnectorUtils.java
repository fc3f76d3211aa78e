/*
 * Looks up a connection factory by JNDI name and returns a connection from it, turning naming and
 * resource failures into RuntimeExceptions. The naming context is closed before the connection is
 * requested. The same property map serves both as the naming environment and as the connection
 * request info.
 */
package com.tibco.trinity.runtime.core.connector.j2ee;

import com.tibco.trinity.runtime.base.BaseMessageBundle;

import java.util.Hashtable;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.resource.ResourceException;

public class ConnectorUtils {
    @SuppressWarnings("unchecked")
    public static <T> T lookup(String name_) {
        // Passes no properties, so the default naming environment is used and the connection is
        // requested with null request info.
        return (T) lookup(name_, null);
    }

    /**
     * The result is cast unchecked to whatever T the caller expects, so a wrong type shows up as a
     * ClassCastException where the caller uses it.
     */
    public static <T> T lookup(String name_, Map<String, ?> props_) {
        InitialContext ic = null;
        Object o = null;
        com.tibco.trinity.runtime.base.connector.j2ee.ConnectorConnectionFactory cf = null;
        try {
            Hashtable<Object, Object> properties = null;
            if (props_ != null) {
                // The map is copied into a Hashtable because InitialContext takes that type.
                // Hashtable rejects null keys and values, so such entries make putAll throw
                // NullPointerException.
                properties = new Hashtable<>();
                properties.putAll(props_);
            }
            // A null environment makes InitialContext fall back to its default settings.
            ic = new InitialContext(properties);
        } catch (NamingException e) {
            throw new RuntimeException(BaseMessageBundle.CONFIG_ERROR
                    .format(e), e);
        }
        try {
            o = ic.lookup(name_);
            // A null binding is reported as a lookup failure here instead of failing later at
            // getConnection.
            if (o == null) {
                throw new RuntimeException(BaseMessageBundle.CANT_LOOKUP
                        .format(name_));
            } else if (!(o instanceof com.tibco.trinity.runtime.base.connector.j2ee.ConnectorConnectionFactory)) {
                // The message names the object, its class and the expected class.
                throw new ClassCastException(BaseMessageBundle.CLASS_CAST
                        .format(o, o.getClass(), com.tibco.trinity.runtime.base.connector.j2ee.ConnectorConnectionFactory.class));
            } else
                cf = (com.tibco.trinity.runtime.base.connector.j2ee.ConnectorConnectionFactory) o;
        } catch (NamingException e) {
            throw new RuntimeException(BaseMessageBundle.CANT_LOOKUP.format(e),
                    e);
        } finally {
            // Runs on every exit from the lookup block, including the exceptions thrown above.
            close(ic);
        }
        try {
            // The context is already closed at this point, and props_ become the request info, or
            // null when absent.
            return (T) cf.getConnection(ConnectorConnectionReqInfo
                    .getInstance(props_));
        } catch (ResourceException e) {
            throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE
                    .format(e), e);
        }
    }

    private static void close(InitialContext ic) {
        try {
            ic.close();
        } catch (NamingException | RuntimeException e) {
            // the lookup outcome stands; a failed close is not reported
        }
    }

}
