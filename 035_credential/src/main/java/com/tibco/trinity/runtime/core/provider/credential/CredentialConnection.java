/*
 * Wraps a managed connection that must itself be a LoginModule, and forwards each JAAS LoginModule
 * call to it so this connection can act as a login module. The constructor checks the type up
 * front, and every forwarding method then casts the inherited mc field and returns the wrapped
 * module's result unchanged.
 */
package com.tibco.trinity.runtime.core.provider.credential;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnection;

import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class CredentialConnection extends com.tibco.trinity.runtime.base.provider.credential.CredentialConnection implements LoginModule
{
    public CredentialConnection(ConnectorManagedConnection mc)
    {
        super(mc);

        // Checking here means the casts in the forwarding methods below cannot fail for the
        // connection passed in; the message names the object, its class and the required
        // interface.
        if (!(mc instanceof LoginModule))
        {
            throw new ClassCastException(BaseMessageBundle.CLASS_CAST.format(mc, mc.getClass().getName(), LoginModule.class));
        }
    }

    public boolean login() throws LoginException
    {
        return ((LoginModule) this.mc).login();
    }

    public boolean logout() throws LoginException
    {
        return ((LoginModule) this.mc).logout();
    }

    public boolean abort() throws LoginException
    {
        return ((LoginModule) this.mc).abort();
    }

    public boolean commit() throws LoginException
    {
        return ((LoginModule) this.mc).commit();
    }

    /**
     * JAAS calls initialize before login, commit, abort or logout; the arguments reach the wrapped
     * module untouched.
     */
    public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> options)
    {
        ((LoginModule) this.mc).initialize(subject, callbackHandler, sharedState, options);
    }
}
