/*
 * Password manager that only produces hashed passwords: the plaintext factory throws, and the
 * hashed factory wraps salt and hash in a DatabaseHashedPassword stamped with the current time.
 */
package com.tibco.trinity.realm.core.provider.jdbc.password;

import com.tibco.security.swi.tibcryptx.pswd.HashedPassword;
import com.tibco.security.swi.tibcryptx.pswd.Password;
import com.tibco.security.tibcryptx.password.PasswordEnforcementMgr;

/**
 * Disable buildNewPassword and make buildNewHashedPassword public.
 * 
 */
public class DatabasePasswordEnforcementMgr extends PasswordEnforcementMgr {
    @Override
    protected Password buildNewPassword( String userName ) {
        throw new UnsupportedOperationException();
    }

    @Override
    public HashedPassword buildNewHashedPassword( byte[] hashedValue, byte[] salt ) {
    	// The constructor takes the salt first, hence the reversed argument order.
    	return new DatabaseHashedPassword(salt, hashedValue, System.currentTimeMillis());
    }
}
