package example;

import java.lang.reflect.Proxy;
import java.sql.DriverManager;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;
import javax.sql.DataSource;

/**
 * The smallest JNDI provider for a JDBC resource: {@code new InitialContext().lookup(url)} answers
 * a DataSource whose connections come from {@code DriverManager.getConnection(url)}, so the JNDI
 * name is a JDBC URL (e.g. {@code jdbc:derby:realmdb;create=true}). Select it with the system
 * property {@code java.naming.factory.initial=example.Jndi}.
 */
public class Jndi implements InitialContextFactory {

	@Override
	public Context getInitialContext(Hashtable<?, ?> environment) {
		return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] { Context.class },
				(context, method, args) -> method.getName().equals("lookup") ? dataSource(String.valueOf(args[0])) : null);
	}

	private static DataSource dataSource(String url) {
		return (DataSource) Proxy.newProxyInstance(DataSource.class.getClassLoader(), new Class<?>[] { DataSource.class },
				(ds, method, args) -> method.getName().equals("getConnection") ? DriverManager.getConnection(url) : null);
	}
}
