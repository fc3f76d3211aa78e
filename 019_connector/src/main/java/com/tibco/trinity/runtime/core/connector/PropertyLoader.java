package com.tibco.trinity.runtime.core.connector;

import java.util.Map;

/**
 * Utility to load properties.
 * 
 */
public class PropertyLoader extends com.tibco.trinity.runtime.base.connector.PropertyLoader {

  /**
   * The resource type goes unchanged to the base loader.
   */
  public PropertyLoader(String resourceType) {
    super(resourceType);
  }

  /**
   * Load a properties map from the resources available in the classpath.
   * 
   * @return the properties map
   * @throws Exception if loading fails
   */
  @Override
  public Map<String, ?> loadFromClasspath() throws Exception {
    // This override only delegates, so the returned map and any exception are the base loader's.
    return super.loadFromClasspath();
  }

  /**
   * Load a properties map at startup.
   * 
   * @return the properties map
   * @throws Exception if loading fails
   */
  @Override
  public Map<String, ?> loadFromStartup() throws Exception {
    // This also only delegates to the base loader.
    return super.loadFromStartup();
  }
}
