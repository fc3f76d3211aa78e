package com.tibco.trinity.runtime.base.provider.credential.keystore;

/**
 * Class to hold the password and unique id of an entry contained in a key store.
 */
public final class KeyConfig {

    private final char[] password;
    private final String uniqueId;

    /**
     * The password array is copied both on the way in and on the way out, so clearing a caller's
     * array leaves this one intact. A null password throws NullPointerException.
     */
    public KeyConfig(char[] password, String uniqueId) {
        this.password = password.clone();
        this.uniqueId = uniqueId;
    }

    public char[] getPassword() {
        return password.clone();
    }

    public String getUniqueId() {
        return uniqueId;
    }
}
