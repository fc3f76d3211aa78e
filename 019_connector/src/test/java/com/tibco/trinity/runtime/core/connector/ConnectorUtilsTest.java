/*
 * Checks the failure paths of ConnectorUtils.lookup and lookupFactory for the class:, java: and
 * osgi: name prefixes. Each test asserts the exception type, and where it matters the exact
 * message or cause, so changing that text breaks these tests.
 */
package com.tibco.trinity.runtime.core.connector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

import org.junit.jupiter.api.Test;

/**
 * Error paths of the connector front door; success paths run through the real providers.
 */
class ConnectorUtilsTest {

  /**
   * Non-empty on purpose, so that class: lookups fail on the missing package and not on the option
   * checks.
   */
  private static final Map<String, ?> OPTIONS = Collections.singletonMap("key", "value");

  @Test
  void classLookupOfUnknownPackageFails() {
    RuntimeException e = assertThrows(RuntimeException.class,
        () -> ConnectorUtils.lookup("class:no.such.provider", OPTIONS));
    assertEquals("Configuration error: no.such.provider", e.getMessage());
    // The cause shows that the package was looked up as a class and not found.
    assertInstanceOf(ClassNotFoundException.class, e.getCause());

    e = assertThrows(RuntimeException.class,
        () -> ConnectorUtils.lookupFactory("class:no.such.provider", OPTIONS));
    assertEquals("Configuration error: no.such.provider", e.getMessage());
  }

  @Test
  void lookupFactoryRefusesMissingOptionsAndOtherPrefixes() {
    // Both null and empty options are refused for a class: name.
    assertThrows(IllegalArgumentException.class, () -> ConnectorUtils.lookupFactory("class:no.such.provider", null));
    assertThrows(IllegalArgumentException.class,
        () -> ConnectorUtils.lookupFactory("class:no.such.provider", Collections.emptyMap()));
    // Other prefixes are refused before the options are looked at
    assertThrows(UnsupportedOperationException.class, () -> ConnectorUtils.lookupFactory("osgi:(a=b)", null));
  }

  /** A JNDI provider that binds every name to itself, a String. */
  public static class NamesJndi implements InitialContextFactory {
    /**
     * Every method answers its first argument, so lookup(name) returns the name itself as a
     * String.
     */
    public Context getInitialContext(Hashtable<?, ?> environment) {
      return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] { Context.class },
          (proxy, method, args) -> args[0]);
    }
  }

  @Test
  void javaLookupOfANameNotBoundToAFactoryFails() {
    ClassCastException e = assertThrows(ClassCastException.class,
        () -> ConnectorUtils.lookup("java:comp/env/x", Collections.singletonMap(Context.INITIAL_CONTEXT_FACTORY, NamesJndi.class.getName())));
    assertEquals("java:comp/env/x of class " + String.class + " is not a "
        + com.tibco.trinity.runtime.base.connector.j2ee.ConnectorConnectionFactory.class, e.getMessage());
  }

  @Test
  void osgiLookupBeforeInitFails() {
    IllegalStateException e = assertThrows(IllegalStateException.class,
        () -> ConnectorUtils.lookup("osgi:java.lang.Runnable", OPTIONS));
    assertEquals("The OSGi connector lookup is not initialized: init was not called", e.getMessage());
  }
}
