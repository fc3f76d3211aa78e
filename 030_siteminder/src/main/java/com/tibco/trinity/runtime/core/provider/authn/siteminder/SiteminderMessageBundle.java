/*
 * Holds this provider's localized messages as public static BundleMessage fields, along with its
 * logger name. The fields have no initializers. The static block hands the class to
 * MessageBundle.initializeMessages, the only step here that can give them values. That happens
 * when the class is first initialized, for example when EmptyCredentialSet formats
 * Cannot_add_credentials.
 */
package com.tibco.trinity.runtime.core.provider.authn.siteminder;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class SiteminderMessageBundle extends MessageBundle
{
	/**
	 * Fully qualified base name of the resource bundle that holds these message texts.
	 */
	public static final String BUNDLE_NAME = "com.tibco.trinity.runtime.core.provider.authn.siteminder.Resources";
	/**
	 * Returned by SiteMinderSAML20Assertion.getLoggerName, so the assertion's logging goes under
	 * this name.
	 */
	public static final String LOGGER = "com.tibco.amx.ra.siteminder";

	public static BundleMessage IGNORE_UNINIT;

	public static BundleMessage IGNORE_UNINIT_CONNECT;

	public static BundleMessage SMCONF_REQUIRED;

	public static BundleMessage SMCONF_REQUIRED_CUSTOM_LOC;

	public static BundleMessage unlimited_JCE;

	public static BundleMessage init_error;

	public static BundleMessage null_config_map;

	public static BundleMessage null_provider_config;

	public static BundleMessage null_nete_provider_config;

	public static BundleMessage nete_provider_config_incomplete;

	public static BundleMessage file_does_not_exist;

	public static BundleMessage invalid_resp_attrs_id;

	public static BundleMessage resp_attrs_id_reqd;

	public static BundleMessage lib_error;

	public static BundleMessage get_config_failed;

	public static BundleMessage api_init_failed;

	public static BundleMessage agent_reg_failed;

	public static BundleMessage op_no_connection;

	public static BundleMessage op_timeout;

	public static BundleMessage op_failure;

	public static BundleMessage op_invalid_param;

	public static BundleMessage invalid_credentials;

	public static BundleMessage authz_failed;

	public static BundleMessage cert_error;

	public static BundleMessage challenge_reqd;

	public static BundleMessage cant_create_agent_service;

	public static BundleMessage content_helper_null;

	public static BundleMessage cred_gathering_failure;

	public static BundleMessage vars_resolve_error;

	public static BundleMessage apply_responses_error;

	public static BundleMessage set_msg_buffers_failure;

	public static BundleMessage ssl_required;

	public static BundleMessage auth_scheme_not_aupported;

	/**
	 * Formatted with no arguments by StringAttribute.setValue when it is given a value that is
	 * neither null nor a String.
	 */
	public static BundleMessage can_only_hold;

	/**
	 * Formatted by TestCredentials.getTestCredentials with eight arguments: the rejected value,
	 * line separators, the property name and realm names.
	 */
	public static BundleMessage NL_is_not_recognized;

	/**
	 * Cannot_add_credentials and Cannot_remove_credentials supply the messages of the
	 * UnsupportedOperationException thrown by EmptyCredentialSet.
	 */
	public static BundleMessage Cannot_add_credentials;

	public static BundleMessage Cannot_remove_credentials;

	public static BundleMessage NOCONNECTION;

	public static BundleMessage TIMEOUT;

	public static BundleMessage INVALID_MGMTCTXDEF;

	public static BundleMessage INVALID_ATTRLIST;

	public static BundleMessage sso_may_be_invalid;

	public static BundleMessage authentication;

	public static BundleMessage Fail_generate_config;

	public static BundleMessage no_null;

	public static BundleMessage identity_reset;

	public static BundleMessage bad_state_transition;

	public static BundleMessage failure_reason_reset;

	public static BundleMessage authenticator_reset;

	public static BundleMessage add_null_role;

	public static BundleMessage add_null_attr_name;

	public static BundleMessage add_null_attr_value;

	public static BundleMessage add_null_cred_name;

	public static BundleMessage Error_converting;

	public static BundleMessage no_agent_no_logoff;

	/**
	 * Static initializer for the message bundle.
	 **/
	static {
	    // Runs once, when the class is first initialized, so every later read of the fields sees
	    // whatever this call assigned.
	    initializeMessages(SiteminderMessageBundle.class);
	}

	/**
	 *  Empty constructor.
     **/
	private SiteminderMessageBundle() {
	}
}
