package com.tibco.trinity.runtime.base.provider.credential.trinity;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.slf4j.LoggerFactory;

/**
 * Callback handler supplying a key name and key password for keystore key reads.
 */
public class TrinityCallbackHandler implements CallbackHandler {
    private final String userName;
    private char[] password;

    /**
     * Use this constructor to create the callback handler with the key name and key password.
     * @param keyName
     * @param keyPassword
     */
    public TrinityCallbackHandler(String keyName, char[] keyPassword) {
        this.userName = keyName;
        // The array is cloned, so clearing this copy does not wipe the caller's array. A null
        // keyPassword throws NullPointerException.
        this.password = keyPassword.clone();
    }

    /**
     * @deprecated Use the TrinityCallbackHandler(String, char[]) constructor instead.
     * @param keyName
     * @param keyPassword
     */
    @Deprecated
    public TrinityCallbackHandler(String keyName, String keyPassword){
    	// Logs an error with a stack trace on every use of this constructor. The String password
    	// cannot be wiped from memory.
    	LoggerFactory.getLogger("com.tibco.amx.ra.keystore").error("wrong API used",  new Exception("report wrong API usage"));
		this.userName = keyName;
        this.password = keyPassword.toCharArray();
    }

    /**
     * Supplies the user name and password to name and password callbacks.
     */
    public void handle (Callback[] callbacks) throws IOException, UnsupportedCallbackException {
        // Callbacks are answered in order. Any other callback type throws
        // UnsupportedCallbackException, and callbacks before it are already filled.
        for (int i = 0; i < callbacks.length; i++) {
            if (callbacks[i] instanceof NameCallback) {
                final NameCallback nameCallback = (NameCallback)callbacks[i];
                nameCallback.setName(this.userName);
            } else if (callbacks[i] instanceof PasswordCallback) {
                final PasswordCallback passwordCallback = (PasswordCallback)callbacks[i];
                passwordCallback.setPassword(this.password);
            } else {
                throw new UnsupportedCallbackException (callbacks[i]);
            }
        }
    }

    private void clearPassword() {
        if (password != null) {
            for (int i = 0; i < password.length; i++) {
                // The characters are zeroed before the reference is dropped, so the array does not
                // keep the password.
                password[i] = (char)0;
            }

            password = null;
        }
    }

    /**
     * Remove password on Garbage Collection
     */
    @Override
    protected void finalize() {
        clearPassword();
    }
    
}
