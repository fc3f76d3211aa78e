package com.tibco.trinity.realm.core.provider.realm.jdbc;

import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

/**
 * The smallest JNDI provider for the tests: {@code new InitialContext().lookup(name)} answers the
 * object put in {@link #BOUND} under that name. Select it with the system property
 * {@code java.naming.factory.initial}.
 */
public class TestJndi implements InitialContextFactory {

	public static final Map<String, Object> BOUND = new ConcurrentHashMap<String, Object>();

	@Override
	public Context getInitialContext(Hashtable<?, ?> environment) {
		return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] { Context.class },
				(proxy, method, args) -> method.getName().equals("lookup") ? BOUND.get(String.valueOf(args[0])) : null);
	}
}
