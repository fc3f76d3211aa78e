/*
 * Creates a GMS group connection for a caller's GroupConfigurer. It builds a fresh
 * GroupConfigurerImpl from the caller's group settings and the properties inherited from
 * BaseGMSQinBuilder, then hands it to GroupConnectionFactory. No state is kept between calls.
 */
package com.tibco.trinity.runtime.base.provider.identity;

import com.tibco.neo.gms.GroupConfigurer;
import com.tibco.neo.gms.GroupConfigurerImpl;
import com.tibco.neo.gms.GroupConnection;
import com.tibco.neo.gms.GroupConnectionFactory;
import com.tibco.tibems.qin.TibQinException;

public class IdentityGMSConnectionFactoryBuilderImpl extends BaseGMSQinBuilder implements IdentityGMSConnectionFactoryBuilder {

    @Override
    public GroupConnection getConnection(GroupConfigurer configurer) throws TibQinException {
        // Five values are copied from configurer, including the destination topic member name, and
        // properties from BaseGMSQinBuilder are added. A new configurer is passed on, not the given
        // one.
        GroupConnection groupConnection = GroupConnectionFactory.createGroupConnection(new GroupConfigurerImpl(configurer.getGroupName(),
                                                                                                     configurer.getMemberName(),
                                                                                                     configurer.getMemberType(),
                                                                                                     configurer.getTransportProperties(),
                                                                                                     properties,
                                                                                                     configurer.getDestinationTopicMemberName()));
        // Nothing here catches errors, so a TibQinException from createGroupConnection reaches the
        // caller unchanged.
        return groupConnection;
    }

}
