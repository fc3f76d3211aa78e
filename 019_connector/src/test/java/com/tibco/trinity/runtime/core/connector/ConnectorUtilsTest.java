package com.tibco.trinity.runtime.core.connector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Error paths of the connector front door; success paths run through the real providers.
 */
class ConnectorUtilsTest {

  private static final Map<String, ?> OPTIONS = Collections.singletonMap("key", "value");

  @Test
  void classLookupOfUnknownPackageFails() {
    RuntimeException e = assertThrows(RuntimeException.class,
        () -> ConnectorUtils.lookup("class:no.such.provider", OPTIONS));
    assertEquals("Configuration error: no.such.provider", e.getMessage());
    assertInstanceOf(ClassNotFoundException.class, e.getCause());

    e = assertThrows(RuntimeException.class,
        () -> ConnectorUtils.lookupFactory("class:no.such.provider", OPTIONS));
    assertEquals("Configuration error: no.such.provider", e.getMessage());
  }

  @Test
  void lookupFactoryRefusesMissingOptionsAndOtherPrefixes() {
    assertThrows(IllegalArgumentException.class, () -> ConnectorUtils.lookupFactory("class:no.such.provider", null));
    assertThrows(IllegalArgumentException.class,
        () -> ConnectorUtils.lookupFactory("class:no.such.provider", Collections.emptyMap()));
    // Other prefixes are refused before the options are looked at
    assertThrows(UnsupportedOperationException.class, () -> ConnectorUtils.lookupFactory("osgi:(a=b)", null));
  }

  @Test
  void osgiLookupBeforeInitFails() {
    IllegalStateException e = assertThrows(IllegalStateException.class,
        () -> ConnectorUtils.lookup("osgi:java.lang.Runnable", OPTIONS));
    assertEquals("The OSGi connector lookup is not initialized: init was not called", e.getMessage());
  }
}
