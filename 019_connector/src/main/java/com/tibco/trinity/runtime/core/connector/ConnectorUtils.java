package com.tibco.trinity.runtime.core.connector;

import java.util.Map;

/**
 * Utility class for working with connectors.
 * 
 */
public class ConnectorUtils {

  /**
   * Prefix used by {@link #lookup} when accessing a URL from the JVM Classloader.
   */
  public static final String LOOKUP_JVM_PREFIX = "class:";

  /**
   * Prefix used by {@link #lookup} when accessing a URL from the JCA LifeCycle Bus.
   */
  public static final String LOOKUP_JCA_PREFIX = "java:";

  /**
   * Prefix used by {@link #lookup} when accessing a URL from the OSGi Container.
   */
  public static final String LOOKUP_OSGI_PREFIX = "osgi:";


  /**
   * Uses a URL to lookup the resources. A prefix of <code>class:</code>, <code>java:</code> or
   * <code>osgi:</code> should be used to specify the resource location. If there is no prefix, the
   * URL will by default be looked up in the JCA LifeCycle Bus.
   * 
   * @param url the URL for the resource
   * @return The resource retrieved from the resource definition
   * @param <T> the resource class
   */
  public static <T> T lookup(String url) {
    // Null options are passed through unchanged to whichever lookup the prefix selects.
    return lookup(url, null);
  }

  /**
   * Uses a URL to lookup the resources. A prefix of <code>class:</code>, <code>java:</code> or
   * <code>osgi:</code> should be used to specify the resource location. If there is no prefix, the
   * URL will by default be looked up in the JCA LifeCycle Bus.
   * 
   * @param urlString the URL for the resource
   * @param options the options of the resource
   * @return the resource retrieved from the resource definition
   * @param <T> the resource class
   */
  @SuppressWarnings("unchecked")
  public static <T> T lookup(String urlString, Map<String, ?> options) {
    // Prefix matching is case-sensitive, and a null urlString throws NullPointerException here.
    // "java:" gets no branch of its own: it falls to the JCA branch with the prefix kept.
    if (urlString.startsWith(LOOKUP_JVM_PREFIX)) {
      // Only the prefix is stripped, so "class:a.B" is looked up as "a.B".
      return (T) com.tibco.trinity.runtime.core.connector.jvm.ConnectorUtils.lookup(
          urlString.substring(LOOKUP_JVM_PREFIX.length()), options);
    } else if (urlString.startsWith(LOOKUP_OSGI_PREFIX)) {
      // As above, "osgi:x" reaches the OSGi lookup as "x".
      return (T) com.tibco.trinity.runtime.core.connector.osgi.ConnectorUtils.lookup(
          urlString.substring(LOOKUP_OSGI_PREFIX.length()), options);
    } else {
      // If nothing specified, assume the resource is in the JCA registry
      return (T) com.tibco.trinity.runtime.core.connector.j2ee.ConnectorUtils.lookup(urlString,
          options);
    }
  }

  /**
   * Resolve the <code>urlString</code> to uniquely identify the connector source, and then attempt
   * to find a factory to be used for creating new instances.
   * 
   * @param urlString the URL to identify the connector
   * @param options the options for the connector
   * @param <T> the connector class
   * @return the factory
   * @throws UnsupportedOperationException Lookup method root not supported
   * @throws IllegalArgumentException The options are null or empty
   */
  @SuppressWarnings("unchecked")
  public static <T> T lookupFactory(String urlString, Map<String, ?> options) throws UnsupportedOperationException,
      IllegalArgumentException {
    // Only "class:" URLs are accepted. Options are checked only after the prefix matches, so any
    // other URL raises UnsupportedOperationException even with null options.
    if (urlString.startsWith(LOOKUP_JVM_PREFIX)) {
      // Unlike lookup, a factory lookup never runs with null or empty options.
      if (options == null || options.isEmpty()) {
        throw new IllegalArgumentException("The options argument cannot be null or empty");
      }
      return (T) com.tibco.trinity.runtime.core.connector.jvm.ConnectorUtils.lookupFactory(
          urlString.substring(LOOKUP_JVM_PREFIX.length()), options);
    } else {
      throw new UnsupportedOperationException("The lookup method " + urlString
          + " is not supported. Currently only" + LOOKUP_JVM_PREFIX + " is supported!");
    }
  }
}
