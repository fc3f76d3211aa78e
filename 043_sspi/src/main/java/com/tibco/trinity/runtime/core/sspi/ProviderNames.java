/*
 * Gives each provider constant a dotted name that is built once in the constructor and returned by
 * toString, and groups the constants by kind (credential, authn, identity, realm) into arrays of
 * those names. A constant given only its kind resolves under the runtime provider package and uses
 * its own name as the last segment. The other constants supply both the base package and the last
 * segment.
 */
package com.tibco.trinity.runtime.core.sspi;

public enum ProviderNames {
    trinity("credential"),
    keystore("credential"),
    password("credential"),
    ldap("authn"),
    xml("authn"),
    tivoli("authn"),
    siteminder("authn"),
    x509("authn"),
    wss("authn"),
    saml("authn"),
    legacy("authn"),
    kerberos("authn"),
    db("authn", "com.tibco.trinity.realm.core.provider.", "db"),
    self("authn"),
    sample("authn"),
    subject("identity"),
    trust("identity"),
    ldaprealm("realm", "com.tibco.trinity.realm.core.provider.", "ldap"),
    dbrealm("realm", "com.tibco.trinity.realm.core.provider.", "db"),
    xmlrealm("realm", "com.tibco.trinity.realm.core.provider.", "xml"),
    jdbc("authn", "com.tibco.trinity.realm.core.provider.", "jdbc"),
    jdbcrealm("realm", "com.tibco.trinity.realm.core.provider.", "jdbc");

    /**
     * Cached String name.
     */
    private final String fullName;



    /**
     * Provider located in the default runtime provider package.
     *
     * @param packageName
     */
    private ProviderNames(final String packageName) {
        // Example: ldap("authn") becomes "com.tibco.trinity.runtime.core.provider.authn.ldap".
        this(packageName, "com.tibco.trinity.runtime.core.provider.", null);
    }
    // Full name is base + packageName + "." + (cn, or the constant's name when cn is null)
    private ProviderNames(final String packageName, final String base, final String cn) {
        // Example: ldaprealm gives "com.tibco.trinity.realm.core.provider." + "realm" + "." +
        // "ldap". Because the kind differs, db and dbrealm get distinct names even though both end
        // in "db".
        fullName = new StringBuilder(base).append(packageName).append('.')
                   .append((cn==null)?name():cn).toString();
    }




    /**
     * Lists all thirteen constants of kind "authn", though not in declaration order. Each call
     * returns a new array, so a caller may change it without affecting later calls.
     */
    public static String[] getAuthNProviderNames() {
        return new String[] {
            sample.toString(),
            ldap.toString(),
            xml.toString(),
            tivoli.toString(),
            siteminder.toString(),
            x509.toString(),
            wss.toString(),
            saml.toString(),
            kerberos.toString(),
            legacy.toString(),
            db.toString(),
            jdbc.toString(),
            self.toString()
        };
    }

    /**
     * Lists the three "credential" constants. Like the other getters, it returns full names, not
     * constant names.
     */
    public static String[] getCredentialProviderNames() {
        return new String[] {
            keystore.toString(),
            password.toString(),
            trinity.toString()
        };
    }

    /**
     * Lists the two "identity" constants.
     */
    public static String[] getIdentityProviderNames() {
        return new String[] {
            trust.toString(),
            subject.toString()
        };
    }

    /**
     * Lists the four "realm" constants.
     */
    public static String[] getRealmProviderNames() {
        return new String[] {
            dbrealm.toString(),
            ldaprealm.toString(),
            jdbcrealm.toString(),
            xmlrealm.toString()
        };
    }




    /**
     * Returns the full dotted name, not the constant's name. Code that needs valueOf must
     * therefore use name(), which still gives for example "ldap".
     */
    public String toString() {
        return fullName;
    }
}
