/*
 * Connection handle that is itself a LoginModule: every JAAS callback is forwarded to mc. The
 * constructor rejects a managed connection argument that is not a LoginModule with a
 * ClassCastException naming its class, and the forwarding methods cast mc with no further check.
 */
package com.tibco.trinity.runtime.base.provider.credential;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorConnection;
import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorManagedConnection;

import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * J2EE connector addressable instance.  We want to use this as the LoginModule but the spec...
 * states that the Connection should not be mixed with the ManagedConnection - we add
 * a wrapper to provide the LoginModule
 */
public class CredentialConnection extends ConnectorConnection implements LoginModule
{
    public CredentialConnection(ConnectorManagedConnection mc)
    {
        super(mc);
        if (!(mc instanceof LoginModule)) {
            throw new ClassCastException(BaseMessageBundle.CLASS_CAST.format(mc, mc.getClass().getName(), LoginModule.class));
        }
    }

    /**
     * Result and exceptions come straight from the managed connection; the wrapper keeps no login
     * state of its own.
     */
    @Override
    public boolean login() throws LoginException
    {
        final LoginModule lm = (LoginModule)mc;
        return lm.login();
    }

    @Override
    public boolean logout() throws LoginException
    {
        final LoginModule lm = (LoginModule)mc;
        return lm.logout();
    }

    @Override
    public boolean abort() throws LoginException
    {
        final LoginModule lm = (LoginModule)mc;
        return lm.abort();
    }

    @Override
    public boolean commit() throws LoginException
    {
        final LoginModule lm = (LoginModule)mc;
        return lm.commit();
    }

    /**
     * Options arrive unchanged; CredentialLoginModule has already removed its name entry before
     * calling here.
     */
    @Override
    public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> options)
    {
        final LoginModule lm = (LoginModule)mc;
        lm.initialize(subject, callbackHandler, sharedState, options);
    }
}
