/*
 * Answers JAAS name and password callbacks with a user name and password fixed at construction.
 */
package com.tibco.trinity.server.credentialserver.authn;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

public class UserNamePasswordCallbackHandler implements CallbackHandler {

    private String    userName;
    private char[] password;

    public UserNamePasswordCallbackHandler(final String userName, final char[] password) {
	this.userName=userName;
	// The password is cloned, so later changes to the caller's array do not reach this handler.
	this.password=password.clone();
    }

    @Override
    public void handle(final Callback[] callbacks) throws IOException, UnsupportedCallbackException {
	for (int i = 0; i < callbacks.length; i++) {
	    if (callbacks[i] instanceof NameCallback) {
		if(userName!=null){
		    NameCallback nameCallback = (NameCallback)callbacks[i];
		    // A null user name leaves the NameCallback unset.
		    nameCallback.setName(userName);
		}
	    } else if (callbacks[i] instanceof PasswordCallback) {
		if(password!=null){
		    PasswordCallback passwordCallback = (PasswordCallback)callbacks[i];
		    // Each callback gets its own copy, so clearing one does not affect later calls.
		    passwordCallback.setPassword(password.clone());
		}
	    } else {
		// Any other callback type stops handling, though earlier callbacks in the array are
		// already filled.
		throw new UnsupportedCallbackException
		(callbacks[i]);
	    }
	}
    }
}
