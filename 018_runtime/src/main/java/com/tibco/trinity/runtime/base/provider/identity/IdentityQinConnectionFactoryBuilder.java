/*
 * Declares one operation that turns a TibQinGroupConfigurer into a TibQinGroupConnection and may
 * fail with TibQinException.
 */
package com.tibco.trinity.runtime.base.provider.identity;

import com.tibco.tibems.qin.TibQinException;
import com.tibco.tibems.qin.TibQinGroupConfigurer;
import com.tibco.tibems.qin.TibQinGroupConnection;

public interface IdentityQinConnectionFactoryBuilder {

	TibQinGroupConnection getConnection(TibQinGroupConfigurer configurer) throws TibQinException;

}
