/*
 * Connection request info that carries a property map, with a factory method that turns a null map
 * into a null request.
 */
package com.tibco.trinity.runtime.core.connector.j2ee;

import java.util.Map;

import javax.resource.spi.ConnectionRequestInfo;

public class ConnectorConnectionReqInfo
        extends
        com.tibco.trinity.runtime.base.connector.j2ee.ConnectorConnectionReqInfo
        implements ConnectionRequestInfo {

    public ConnectorConnectionReqInfo(Map<String, ?> properties) {
        // The raw Map cast lets the wildcard-typed map reach the base constructor.
        super((Map) properties);
    }

    public static ConnectorConnectionReqInfo getInstance(
            Map<String, ?> properties) {
        // Null in gives null out, so ConnectorUtils.lookup without properties requests a
        // connection with no request info.
        if (properties != null) {
            return new ConnectorConnectionReqInfo(
                    properties);
        } else {
            return null;
        }
    }

}
