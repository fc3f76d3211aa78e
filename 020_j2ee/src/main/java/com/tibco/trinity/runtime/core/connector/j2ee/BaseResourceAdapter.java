/*
 * Resource adapter that adds nothing to its base class beyond declaring the ResourceAdapter
 * interface.
 */
package com.tibco.trinity.runtime.core.connector.j2ee;

import javax.resource.spi.ResourceAdapter;

public class BaseResourceAdapter extends
        com.tibco.trinity.runtime.base.connector.j2ee.BaseResourceAdapter
        implements ResourceAdapter {}
