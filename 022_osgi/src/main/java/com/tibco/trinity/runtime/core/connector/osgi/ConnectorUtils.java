/*
 * Empty subclass, so calls such as ConnectorUtils.init reach the inherited base-class members.
 */
package com.tibco.trinity.runtime.core.connector.osgi;

public class ConnectorUtils extends com.tibco.trinity.runtime.base.connector.osgi.ConnectorUtils {
}
