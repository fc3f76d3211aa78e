/*
 * Declares the LDAP provider's localized messages as static BundleMessage fields. None of them is
 * assigned in this class. The static block hands the class to MessageBundle.initializeMessages
 * when it loads. The messages are used as exception text and log text elsewhere, for example by
 * LdapConfiguration.validate.
 */
package com.tibco.trinity.runtime.core.provider.authn.ldap;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

@SuppressWarnings("nls")
public class LdapMessageBundle extends MessageBundle
{
	/**
	 * A private constructor, so the class is never instantiated and is used only through its
	 * static fields.
	 */
	private LdapMessageBundle()
	{
	}

	public static final String BUNDLE_NAME = "com.tibco.trinity.runtime.core.provider.authn.ldap.Resources";
	/**
	 * LdapConfiguration passes the same logger name as a literal, and both SAML assertion classes
	 * return it from getLoggerName.
	 */
	public static final String LOGGER = "com.tibco.amx.ra.authldap";
	/**
	 * These fields are neither final nor initialized here; they hold only what the static block's
	 * call leaves in them.
	 */
	public static BundleMessage LDAPCONF_NO_PLACEHOLDER;
	public static BundleMessage LDAPCONF_NOT_UNLESS_LDAPS;
	public static BundleMessage LDAPCONF_POSITIVE_POOLSIZE;
	public static BundleMessage LDAPCONF_REQD_IN_SEARCH_MODE;
	public static BundleMessage LDAPCONF_REQD_IN_BIND_MODE;
	public static BundleMessage LDAPCONF_REQUIRED_IN_LDAPS;
	public static BundleMessage LDAPCTXPOOL_CANT_CREATE_CTX;
	public static BundleMessage SSLADMIN_CANT_GET_CREDENTIALS;
	public static BundleMessage SSLADMIN_COULDNT_OBTAIN_CREDENTIALS;
	public static BundleMessage SSLADMIN_LOGGING_AS_ADMIN;
	public static BundleMessage SSLADMIN_MISCONFIG;
	public static BundleMessage SSLADMIN_INVALID_ADMIN_PWD;
	public static BundleMessage LDAPLM_TWICE;
	public static BundleMessage LDAPLM_NO_MATCH;
	public static BundleMessage LDAPLM_TIMEOUT;
	public static BundleMessage LDAPLM_ENV;
	public static BundleMessage LDAPLM_CANT_LOGIN;
	public static BundleMessage LDAPLM_RECONNECTING;
	public static BundleMessage LDAPLM_RECONNECTED;
	public static BundleMessage LDAPLM_NO_PWD_ATT;
	public static BundleMessage LDAPLM_CANT_AUTHN;
	public static BundleMessage LDAPLM_CANT_FIND_USER;
	public static BundleMessage LDAPLM_MISCONFIGURED_ERR;
	public static BundleMessage LDAPLM_MISCONFIGURED;
	public static BundleMessage LDAPLM_MISCONFIGURED_GROUP;
	public static BundleMessage LDAPLM_CANT_FIND_OID;
	public static BundleMessage LDAPLM_CANT_READ_ATTR;
	public static BundleMessage LDAPLM_MULTI_VAL;
	public static BundleMessage LDAPLM_CANT_FIND_ATT;
	public static BundleMessage LDAPLM_CANT_FIND_GROUP;
	public static BundleMessage LDAPLM_NO_PART_IN_DN;
	public static BundleMessage LDAPLM_SEARCHING;
	public static BundleMessage LDAPLM_SEARCHING2;
	public static BundleMessage LDAPLM_MATCHES;

	/*
	 * Static class constructor
	 */
	static
	{
		// Runs once, when the class initializes on first use of any of its static members.
		initializeMessages(LdapMessageBundle.class);
	}
}
