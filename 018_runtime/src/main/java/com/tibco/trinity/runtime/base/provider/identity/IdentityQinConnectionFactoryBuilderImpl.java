/*
 * Creates a Qin group connection by rebuilding the caller's configurer as a
 * TibQinEMSGroupConfigurer that carries the properties inherited from BaseGMSQinBuilder. No state
 * is kept between calls.
 */
package com.tibco.trinity.runtime.base.provider.identity;

import com.tibco.tibems.qin.TibQinEMSGroupConfigurer;
import com.tibco.tibems.qin.TibQinException;
import com.tibco.tibems.qin.TibQinGroupConfigurer;
import com.tibco.tibems.qin.TibQinGroupConnection;
import com.tibco.tibems.qin.TibQinGroupConnectionFactory;

public class IdentityQinConnectionFactoryBuilderImpl extends BaseGMSQinBuilder implements IdentityQinConnectionFactoryBuilder {

    @Override
    public TibQinGroupConnection getConnection(TibQinGroupConfigurer configurer) throws TibQinException {
        // Four values are copied from configurer, and properties from BaseGMSQinBuilder are added. The
        // given configurer itself is not passed on.
        TibQinEMSGroupConfigurer newConfigurer = new TibQinEMSGroupConfigurer(configurer.getGroupName(),
                                                         configurer.getMemberName(),
                                                         configurer.getMemberType(),
                                                         configurer.getTransportProperties(),properties);

        // A TibQinException from the factory is not caught and reaches the caller as it is.
        TibQinGroupConnection groupConnection = TibQinGroupConnectionFactory.createGroupConnection(newConfigurer);
        return groupConnection;
    }

}
