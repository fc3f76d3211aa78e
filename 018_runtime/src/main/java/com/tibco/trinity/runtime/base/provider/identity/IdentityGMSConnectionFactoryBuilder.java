/*
 * Declares one operation that turns a GroupConfigurer into a GroupConnection and may fail with
 * TibQinException.
 */
package com.tibco.trinity.runtime.base.provider.identity;

import com.tibco.neo.gms.GroupConfigurer;
import com.tibco.neo.gms.GroupConnection;
import com.tibco.tibems.qin.TibQinException;

public interface IdentityGMSConnectionFactoryBuilder {

	GroupConnection getConnection(GroupConfigurer configurer) throws TibQinException;

}
