/*
 * Answers JAAS callbacks with one fixed user name and password: handle fills every NameCallback
 * and PasswordCallback in the array and rejects any other type. The password is held as a char
 * array, which is zeroed when the object is finalized.
 */
package com.tibco.trinity.server.credentialserver.client;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

public class TrinityCallbackHandler implements CallbackHandler {

    private String userName;
    private char[] password;

    public TrinityCallbackHandler(String userName, String password) {
        this.userName = userName;
        // A null password throws NullPointerException here; TCSJMXConnection builds this handler
        // only when both values are non-null.
        this.password = password.toCharArray();
    }

    @Override
    public void handle(Callback[] callbacks) throws IOException,
            UnsupportedCallbackException {
        for (int i = 0; i < callbacks.length; i++) {
            if (callbacks[i] instanceof NameCallback) {                
                ((NameCallback) callbacks[i]).setName(userName);
            } else if (callbacks[i] instanceof PasswordCallback) {
                ((PasswordCallback) callbacks[i]).setPassword(password);
            } else {
                // Processing stops at the first unsupported callback, and callbacks earlier in the
                // array have already been filled.
                throw new UnsupportedCallbackException(callbacks[i]);
            }
        }
    }

    // Overwrites the password characters before dropping the reference
    private void clearPassword() {
        if (password != null) {
            for (int i = 0; i < password.length; i++) {
                password[i] = 0;
            }
            password = null;
        }
    }
    
    @Override
    protected void finalize() {
        clearPassword();
    }
}
