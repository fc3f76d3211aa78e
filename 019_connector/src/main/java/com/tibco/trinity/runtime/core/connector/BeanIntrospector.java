package com.tibco.trinity.runtime.core.connector;

import java.util.Map;

/**
 * Provides useful methods around JavaBean introspection.
 * 
 */
public class BeanIntrospector {

  /**
   * Create a configuration bean using information in the properties map.
   * 
   * @param beanClass the class of the bean to instantiate and configure
   * @param properties the properties to configure the resulting instance
   * @param namePrefix the filter on properties' names
   * @param <T> the type of bean to configure
   * @return the configured bean instance
   */
  @SuppressWarnings("unchecked")
  public static <T> T makeConfig(Class<T> beanClass, Map<String, ?> properties, String namePrefix) {
    // The cast to T is unchecked and erased, so a result of the wrong type fails only where the
    // caller assigns it, not here.
    return (T) com.tibco.trinity.runtime.base.connector.BeanIntrospector.makeConfig(beanClass,
        properties, namePrefix);
  }

  /**
   * Update a configuration bean using information in the properties map.
   * 
   * @param bean the bean to configure
   * @param properties the properties to configure the bean instance
   * @param namePrefix the filter on properties' names
   * @param <T> the type of bean to configure
   * @return the configured bean instance
   */
  @SuppressWarnings("unchecked")
  public static <T> T updateConfig(T bean, Map<String, ?> properties, String namePrefix) {
    // The cast is unchecked, as in makeConfig: a mismatched result surfaces as a
    // ClassCastException at the caller's assignment.
    return (T) com.tibco.trinity.runtime.base.connector.BeanIntrospector.updateConfig(bean,
        properties, namePrefix);
  }
}
