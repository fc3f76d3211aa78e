package com.tibco.trinity.realm.core.provider.jdbc;

import java.net.UnknownHostException;
import java.util.Hashtable;

import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.ldap.InitialLdapContext;
import javax.net.SocketFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static checks for configuration values. Null and empty input give false rather than an
 * exception, except when isValidLdapAuthorityURLs is called directly.
 */
public class CommonValidations {
    public static final String LDAP_AUTHORITY_URL_PREFIX  = "ldap://";
    public static final String LDAPS_AUTHORITY_URL_PREFIX = "ldaps://";

    private static final Logger LOGGER = LoggerFactory.getLogger(AuthMessageBundle.LOGGER_REALM_LDAP);

    /**
     * Validation method that checks if the passed value is not Null and not
     * Empty.
     *
     * @param value
     *            to be validated.
     *
     * @return returns true is value is not empty or null; else returns false.
     */
    public static boolean isNotNullAndNotEmpty(String value) {

        // Only the exact empty string counts as empty, so a string of spaces passes.
        if ((value == null) || value.equals("")) {
            return false;
        }

        return true;
    }

    public static boolean validatePortNumber(String portVal) {
        return isValidNumber(portVal);
    }

    /**
     * Accepts whatever Integer parses in decimal: "-5", "0", "+80" and "2147483647" pass;
     * "2147483648", " 80" and null fail. There is no range check, so validatePortNumber accepts 0,
     * negatives and values above 65535.
     */
    public static boolean isValidNumber(String n) {
        boolean valid = false;

        try {
            new Integer(n);
            valid = true;
        } catch (final NumberFormatException nfe) {
            valid = false;
        }

        return valid;
    }

    public static boolean validateUserName(String value) {
        return isNotNullAndNotEmpty(value);
    }

    /**
     * Checks whether parameter string holds a value for a non-secure LDAP
     *
     * AuthorityURL in <AUTHORITY>:<PORT> format or ldap:// <AUTHORITY>:<PORT> a
     * secure LDAP AuthorityURL ldaps:// <AUTHORITY>:<PORT>
     *
     * @param authorityURL
     * @return true if LDAP Authority URLs are valid, false otherwise
     */
    public static boolean validateLDAPAuthorityURL(String authorityURL) {
        if (isNotNullAndNotEmpty(authorityURL)
                && isValidLdapAuthorityURLs(authorityURL)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Validates the LDAP Authority URLs and returns the status of the
     * validation value passed.
     *
     * Opens a JNDI connection to the LDAP server. A malformed URL, an unknown
     * host or any other naming error makes the URL invalid; other
     * communication failures still count as a valid URL.
     *
     * @param authorityURL
     *            valid LDAP Authority URLs values to be validated.
     *
     * @return returns true is URLs is valid else returns false.
     */
    public static boolean isValidLdapAuthorityURLs(String authorityURL) {
        // Call this through validateLDAPAuthorityURL. Hashtable rejects null values, so a null URL
        // passed here directly throws NullPointerException instead of returning false. This opens
        // a real connection, so it can block on the network.
        boolean valid = false;

        final Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.PROVIDER_URL, authorityURL);
        env.put("java.naming.ldap.factory.socket", SocketFactory.class.getName());
        env.put(Context.INITIAL_CONTEXT_FACTORY,
                "com.sun.jndi.ldap.LdapCtxFactory");
        try {
            final InitialLdapContext ctx = new InitialLdapContext(env, null);
            valid = true;
            try {
                ctx.close();
            } catch (final NamingException ce) {
                // The URL was already accepted; a failure on close does not change that
            }
        } catch (final NumberFormatException e) {
            LOGGER.debug(AuthMessageBundle.INVALID_LDAP_SERVER_URL_DEBUG.format(authorityURL, e));
            return false;
        } catch (final CommunicationException e) {
            // An unknown host makes the URL invalid; any other communication
            // failure is treated as a reachable URL format
            if (e.getCause() instanceof UnknownHostException) {
                LOGGER.debug(AuthMessageBundle.INVALID_LDAP_SERVER_URL_DEBUG.format(authorityURL, e));
                return false;
            }
            LOGGER.debug(AuthMessageBundle.VALID_LDAP_SERVER_URL_DEBUG.format(authorityURL, e));
            valid = true;
        } catch (final NamingException ne) {
            LOGGER.debug(AuthMessageBundle.INVALID_LDAP_SERVER_URL_DEBUG.format(authorityURL, ne));
            valid = false;
        }

        return valid;
    }

    /**
     * Validation method that checks if the given password is valid. A valid
     * user password must be at least one character.
     *
     * @param pwdValue
     *            to be validated.
     *
     * @return returns true is password value is valid; else returns false.
     */
    public static boolean validatePassword(String pwdValue) {
        return isNotNullAndNotEmpty(pwdValue);
    }

}
