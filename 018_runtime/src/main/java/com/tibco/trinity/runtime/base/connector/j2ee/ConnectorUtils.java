/*
 * Static helpers that look up a ConnectorConnectionFactory by JNDI name and return a connection
 * from it in one step. The same options map serves twice, as the JNDI environment and as the
 * connection request info. With null options, the default context is used and no request info is
 * passed.
 */
package com.tibco.trinity.runtime.base.connector.j2ee;

import com.tibco.trinity.runtime.base.BaseMessageBundle;

import java.util.Hashtable;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.resource.ResourceException;

public class ConnectorUtils {
	public static <T> T lookup(String name) {
		return lookup(name, null);
	}

	/**
	 * Naming, lookup, type and resource failures are all rethrown as unchecked exceptions. The
	 * cast to T is unchecked, so a wrong T fails at the caller's assignment.
	 */
	public static <T> T lookup(String name, Map<String, ?> options) {
		ConnectorConnectionFactory ccf = null;
		InitialContext context = null;
		Object obj = null;
		try {
			Hashtable<Object, Object> environment = null;
			if (options != null) {
				environment = new Hashtable<Object, Object>();
				environment.putAll(options);
			}
			context = new InitialContext(environment);
		} catch (NamingException e) {
			throw new RuntimeException(
					BaseMessageBundle.CONFIG_ERROR.format(e), e);
		}
		try {
			obj = context.lookup(name);
			if (obj == null) {
				throw new RuntimeException(
						BaseMessageBundle.CANT_LOOKUP.format(name));
			}
			if (!(obj instanceof ConnectorConnectionFactory)) {
				throw new ClassCastException(
						BaseMessageBundle.CLASS_CAST.format(obj, obj.getClass(),
								ConnectorConnectionFactory.class));
			}
			ccf = (ConnectorConnectionFactory) obj;
		} catch (NamingException e) {
			throw new RuntimeException(
					BaseMessageBundle.CANT_LOOKUP.format(e), e);
		} finally {
			// Closing runs on every path, including failed lookups, and its own errors are ignored
			// so they cannot hide the lookup's outcome.
			try {
				context.close();
			} catch (NamingException | RuntimeException e) {
				// the context is no longer needed once the lookup is done
			}
		}
		try {
			return (T) ccf
					.getConnection(ConnectorConnectionReqInfo
							.getInstance(options));
		} catch (ResourceException e) {
			throw new RuntimeException(
					BaseMessageBundle.CANT_INSTANTIATE.format(e), e);
		}
	}
}
