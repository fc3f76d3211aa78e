/*
 * Re-exposes the base class's static property expansion in this package; the one-argument form
 * always passes false for the system-not-provided flag.
 */
package com.tibco.trinity.runtime.core.connector;

public class PropertyExpander extends com.tibco.trinity.runtime.base.connector.PropertyExpander {
  public static String expand(String propertyValue) throws ExpandException {
    return PropertyExpander.expand(propertyValue, false);
  }

  public static String expand(String propertyValue, boolean expandWhenSystemIsNotProvided)
      throws ExpandException {
    // The full base-class name is needed because this overload hides the base one, so an
    // unqualified call would recurse into itself.
    return com.tibco.trinity.runtime.base.connector.PropertyExpander.expand(propertyValue,
        expandWhenSystemIsNotProvided);
  }
}
