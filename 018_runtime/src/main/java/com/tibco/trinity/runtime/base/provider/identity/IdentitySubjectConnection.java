/*
 * Wraps a ConnectorManagedConnection that must also implement IdentitySubject. Identity type,
 * credential store and the EMS and Qin builder requests are answered by casting the inherited mc
 * to IdentitySubject and calling the same method on it.
 */
package com.tibco.trinity.runtime.base.provider.identity;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorManagedConnection;

import java.security.KeyStore;

public class IdentitySubjectConnection extends IdentityTrustConnection implements IdentitySubject
{

    public IdentitySubjectConnection(ConnectorManagedConnection connection)
    {
        super(connection);
        // The check can only run after super(connection), so the superclass constructor has
        // already run when a ClassCastException is thrown here.
        if (! (connection instanceof IdentitySubject)) {
            throw new ClassCastException(BaseMessageBundle.CLASS_CAST.format(connection, connection.getClass(), IdentitySubject.class));
        }
    }

    @Override
    public IdentityType getIdentityType() {
        return ((IdentitySubject) mc).getIdentityType();
    }


    @Override
    public KeyStore getCredentialStore() {
        return ((IdentitySubject) mc).getCredentialStore();
    }


    @Override
    public IdentityEMSConnectionFactoryBuilder getEMSConnectionFactoryBuilder() {
        return ((IdentitySubject) mc).getEMSConnectionFactoryBuilder();
    }


    @Override
    public IdentityQinConnectionFactoryBuilder getQinConnectionFactoryBuilder() {
        return ((IdentitySubject) mc).getQinConnectionFactoryBuilder();
    }

}
