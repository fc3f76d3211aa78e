/*
 * Abstract activation spec whose constructor only passes the prefix-check flag to its base class.
 */
package com.tibco.trinity.runtime.core.connector.j2ee;

public abstract class BaseActivationSpec extends
        com.tibco.trinity.runtime.base.connector.j2ee.BaseActivationSpec {

    public BaseActivationSpec(boolean checkPrefix) {
        super(checkPrefix);
    }
}
