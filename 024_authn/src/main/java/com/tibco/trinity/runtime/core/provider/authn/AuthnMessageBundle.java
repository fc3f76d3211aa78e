/*
 * Declares the authentication provider's messages as public static BundleMessage fields of a
 * MessageBundle subclass, plus the bundle's base name. The class has no instances, and its static
 * initializer passes the class itself to initializeMessages when the class loads, so callers read
 * the fields statically.
 */
package com.tibco.trinity.runtime.core.provider.authn;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class AuthnMessageBundle extends MessageBundle {

	/**
	 * Fully qualified base name of the properties resource bundle, public so other code can refer
	 * to the bundle by name.
	 */
	public static final String BUNDLE_NAME = "com.tibco.trinity.runtime.core.provider.authn.Resources";
	
	/**
	 * Private so the class cannot be instantiated; every member is static.
	 */
	private AuthnMessageBundle() {
	}

	//authzconfig
	public static BundleMessage AUTH_CONF_ILLEGAL_VAL;
	/**
	 * Declared without initializers; the only code in this class that can reach these fields is
	 * the static initializer's call.
	 */
	public static BundleMessage AUTH_CONF_NOT_SET;
	public static BundleMessage AUTH_CONF_SET_BOTH;

	//assertionfactory
	public static BundleMessage ASSRT_ALREADY_SIGNED;
	public static BundleMessage ASSRT_MARSHALLING_FAILED;
	public static BundleMessage ASSRT_NO_MARSHALLER;

	//authns11assertion
	public static BundleMessage AUTHNS11ASSRT_WRONG_VERSION;

	//samlassertion
	public static BundleMessage SAMLASSRTN_10;
	public static BundleMessage SAMLASSRTN_11;
	public static BundleMessage SAMLASSRTN_13;
	public static BundleMessage SAMLASSRTN_ILLEGAL_VALIDITY;
	public static BundleMessage SAMLASSRTN_MARSHALLED_UNEQ;
	public static BundleMessage SAMLASSRTN_MARSHALLED_WAS;
	public static BundleMessage SAMLASSRTN_MARSHALLING_FAILED;
	public static BundleMessage SAMLASSRTN_NO_BUILDER;
	public static BundleMessage SAMLASSRTN_XML_PARSE_ERROR;
	
	//unmappableusercredentialexception
	public static BundleMessage UNMAPPABLE;

	//unpwconnection
	public static BundleMessage INVALID_CREDENTIALS;
	public static BundleMessage NO_USERID;
	public static BundleMessage NO_PWD;

	public static BundleMessage NO_DIGEST_SUPPORT;
	public static BundleMessage PWDDIGEST_REQUIRES_SEARCHMODE;


	
	static {
		// initialize resource bundle
		initializeMessages(AuthnMessageBundle.class);
	}
	
}
