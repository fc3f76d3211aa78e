/*
 * Defines the attribute key names shared by the credential classes, fixed sets of those keys, and
 * ready-made credential sets for tests. CredentialMap.copyAttributes, UsernameOnlyCredentials and
 * UsernamePasswordCredentials read these keys, so changing a key string changes what those classes
 * store and look up. All credential constants are built once during class initialization, and
 * getTestCredentials picks one of them from a system property.
 */
package com.tibco.trinity.runtime.core.provider.authn.siteminder.credential;

import com.tibco.trinity.runtime.core.provider.authn.siteminder.SiteminderMessageBundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Credential keys and credentials used for testing.
 * Not for use in production.
 */
public final class TestCredentials
{
	/** Not instantiable. */
    private TestCredentials()
    {
        
    }
    
	/**
	 * Read once at class load and used only to break lines in the getTestCredentials error
	 * message.
	 */
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	
    /**
     * Keys common among authentication data sources.
     */
    public static final String DEFAULT_REALM = "DefaultTibco";
    
    public static final String USERNAME_KEY = "Username";
    
    public static final String PASSWORD_KEY = "Password";

    public static final String ENCRYPTED_PASSWORD_KEY = "EncryptedPassword";
    
    public static final String X509_CERT_KEY = "X509Cert";
    
    /**
     * CredentialMap.copyAttributes copies these four keys plus the username, password and sphere
     * keys. TrustedIssuerCredentials keeps its own constants with the same trusted-issuer and
     * subject strings.
     */
    public static final String TRUSTED_ISSUER_KEY = "TrustedIssuer";
    
    public static final String TRUSTED_ISSUER_SECRET_KEY = "TrustedIssuerSecret";

    public static final String TRUSTED_ISSUER_URL_KEY = "TrustedIssuerUrl";
    
    public static final String SUBJECT_KEY = "Subject";
    
    public static final String SPHERE_URL_KEY = "SphereUrl";

    public static final String DECLARED_IDENTITY_KEY = "DeclaredIdentity";
    
    /**
     * Sets of Key Names
     */
    public static final Set<String> USERNAME_ONLY_KEYS = Collections.unmodifiableSet(
            new HashSet<String>(
            		Arrays.asList(USERNAME_KEY)));

    /**
     * Returned as-is by UsernamePasswordCredentials.getNames; the set is unmodifiable, so callers
     * cannot add names to it.
     */
    public static final Set<String> USERNAME_PASSWORD_KEYS = Collections.unmodifiableSet(
            new HashSet<String>(
            		Arrays.asList(USERNAME_KEY, PASSWORD_KEY)));

    public static final Set<String> USERNAME_PASSWORD_SPHERE_KEYS = Collections.unmodifiableSet(
            new HashSet<String>(
            		Arrays.asList(USERNAME_KEY, PASSWORD_KEY, SPHERE_URL_KEY)));

    public static final Set<String> USERNAME_PASSWORD_ENCRYPTED_KEYS = Collections.unmodifiableSet(
            new HashSet<String>(
            		Arrays.asList(USERNAME_KEY, PASSWORD_KEY, ENCRYPTED_PASSWORD_KEY)));
    
    /**
     * UsernamePasswordCredentials
     */
    public static final String NORMAL_USER = "testuser";
    
    public static final String NORMAL_PASSWORD = "<password>";
    
    /**
     * These objects are created during class initialization and shared by every caller of
     * getTestCredentials; their addAttribute and removeAttribute throw
     * UnsupportedOperationException.
     */
    public static final CredentialSet NORMAL_CREDENTIALS =
        new UsernamePasswordCredentials(NORMAL_USER, NORMAL_PASSWORD);
    
    /**
     * UsernamePasswordCredentials for Windows domain users
     */
    public static final String WINDOWS_USER = "EXAMPLEDOMAIN\\testuser";
    
    public static final String WINDOWS_PASSWORD = "<password>";
    
    public static final CredentialSet WINDOWS_CREDENTIALS =
        new UsernamePasswordCredentials(WINDOWS_USER, WINDOWS_PASSWORD);
    
    
    /**
     * UsernamePasswordCredentials for WebLogic container tests. Usernames and password
     * can be overriden using system properties when launching the test.
     */
    public static final String WEBLOGIC_USER = System.getProperty("user", "weblogic");
    
    /**
     * The same "user" and "password" system properties feed both container credential pairs, here
     * and below, so setting either property overrides both defaults. They are read once, at class
     * initialization.
     */
    public static final String WEBLOGIC_PASSWORD = System.getProperty("password", "weblogic");
    
    /**
     * Must stay below the two fields it reads. Static fields initialize in textual order, and
     * these values come from System.getProperty rather than compile-time constants, so an earlier
     * position would pass null.
     */
    public static final CredentialSet WEBLOGIC_CREDENTIALS =
        new UsernamePasswordCredentials(WEBLOGIC_USER, WEBLOGIC_PASSWORD);
    
    /**
     * UsernamePasswordCredentials for WebSphere container tests. Usernames and password
     * can be overriden using system properties when launching the test.
     */
    public static final String WEBSPHERE_USER = System.getProperty("user", "wasuser");
    
    public static final String WEBSPHERE_PASSWORD = System.getProperty("password", "password");
    
    public static final CredentialSet WEBSPHERE_CREDENTIALS =
        new UsernamePasswordCredentials(WEBSPHERE_USER, WEBSPHERE_PASSWORD);
    
    
    
    /**
     * TrustedIssuerCredentials
     */
    public static final String TRUSTED_ISSUER_NAME = "testuser";
    
    public static final String TRUSTED_ISSUER_SECRET_VALUE = "<password>";
    
    public static final String SUBJECT_NAME = "testuser";
    
    public static final String SUBJECT_SECRET = "<password>";
    
    public static final String PRIVATE_SUBJECT = "testuser";
    
    /**
     * Holds three entries, TrustedIssuer, TrustedIssuerSecret and Subject, because none of the
     * three arguments is null.
     */
    public static final CredentialSet TRUSTED_ISSUER_CREDENTIALS = 
        new TrustedIssuerCredentials(TRUSTED_ISSUER_NAME, TRUSTED_ISSUER_SECRET_VALUE, SUBJECT_NAME);
    
    
    /*
     * System property selecting the test credentials, and its supported values.
     * Without the property "normalRealm" is used; unrecognized values fail with an exception.
     */
    private static final String USE_TEST_CREDS_PROPERTY = "useMgmtTransportTestCreds";
    
    /**
     * Accepted values of the useMgmtTransportTestCreds property; getTestCredentials compares them
     * case-sensitively.
     */
    private static final String NORMAL_REALM = "normalRealm";
    private static final String WINDOWS_REALM = "windowsRealm";
    private static final String WEBLOGIC_REALM = "weblogicRealm";
    private static final String WEBSPHERE_REALM = "websphereRealm";
    private static final String NO_CREDS_REALM = "noCreds";
    
    /**
     * Returns the credentials selected by the test system property, or null for "noCreds".
     */
    public static CredentialSet getTestCredentials()
    {
        // An unset property falls back to normalRealm, so a default run gets NORMAL_CREDENTIALS.
        String credType = System.getProperty(USE_TEST_CREDS_PROPERTY, NORMAL_REALM);
        
        if (NORMAL_REALM.equals(credType))
        {
            return NORMAL_CREDENTIALS;
        }
        if (WINDOWS_REALM.equals(credType))
        {
            return WINDOWS_CREDENTIALS;
        }
        if (WEBLOGIC_REALM.equals(credType))
        {
            return WEBLOGIC_CREDENTIALS;
        }
        if (WEBSPHERE_REALM.equals(credType))
        {
        	return WEBSPHERE_CREDENTIALS;
        }
        if (NO_CREDS_REALM.equals(credType))
        {
            // noCreds is the one value that yields null, so callers must handle a missing
            // credential set.
            return null;
        }
        
        // Any other value, such as "NormalRealm" with a capital N, ends here with a
        // RuntimeException whose message is formatted from the rejected value, line separators,
        // the property name and realm names.
        throw new RuntimeException(SiteminderMessageBundle.NL_is_not_recognized.format(
				credType, LINE_SEPARATOR, LINE_SEPARATOR, 
				USE_TEST_CREDS_PROPERTY, 
				LINE_SEPARATOR, NORMAL_REALM, WINDOWS_REALM, NO_CREDS_REALM)
        );
    }

}
