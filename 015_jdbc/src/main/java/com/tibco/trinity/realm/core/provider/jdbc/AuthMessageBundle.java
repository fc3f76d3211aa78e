/*
 * Holds the localized message constants and logger names shared by the JDBC realm, database login
 * and LDAP realm code. Each message is a public static BundleMessage field that this class never
 * assigns itself. The static block hands the class to MessageBundle.initializeMessages once, when
 * the class is first initialized. Callers then format a field with arguments, as CommonValidations
 * does with INVALID_LDAP_SERVER_URL_DEBUG.format(authorityURL, e). The logger name constants are
 * passed to LoggerFactory.getLogger by the validation and table-setup classes.
 */
package com.tibco.trinity.realm.core.provider.jdbc;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Every BundleMessage field below is declared without an initializer, so the only code here that
 * can give one a value is the initializeMessages call in the static block.
 */
public class AuthMessageBundle extends MessageBundle {

	/**
	 * Logger category for the database realm; DBSetup builds its logger from this string, so
	 * changing it moves all of that class's debug output to another category.
	 */
	public static final String LOGGER_REALM_DB = "com.tibco.amx.ra.dbrealm";
	/**
	 * Kept as a public constant so code that logs database authentication names the category by
	 * reference instead of repeating the string.
	 */
	public static final String LOGGER_AUTH_DB = "com.tibco.amx.ra.dbauth";
	/**
	 * Logger category that CommonValidations uses for its LDAP URL debug messages.
	 */
	public static final String LOGGER_REALM_LDAP = "com.tibco.amx.ra.ldaprealm";
	/**
	 * Base name of a resource bundle in this package, written as a dotted class-style name rather
	 * than a file path with an extension.
	 */
	public static final String BUNDLE_NAME = "com.tibco.trinity.realm.core.provider.jdbc.Resources";

	static {
		// Runs once, when the class is initialized. It sits above the field declarations, and that
		// order is sound only because those declarations carry no initializers. An added "= null"
		// would run afterwards, in textual order, and overwrite whatever this call set.
		MessageBundle.initializeMessages(AuthMessageBundle.class);  
	}

	public static BundleMessage CAUSED_BY_LABEL;
	public static BundleMessage CAUSED_BY_ON_SEPARATE_LINE;
	public static BundleMessage CAUSE_LABEL;
	public static BundleMessage CONNECT_EXCEPTION_MSG;
	/** db connection */
	public static BundleMessage DB_CONN_ERROR;
	public static BundleMessage DB_ERROR_CODE_LABEL;
	public static BundleMessage DB_ERROR_MESSAGE_LABEL;
	public static BundleMessage DB_ERROR_SQL_STATE_LABEL;
	public static BundleMessage DETAILS_APPEND_LABEL;
	public static BundleMessage DETAILS_LABEL;
	public static BundleMessage FAILED_TO_VERIFY_HASENCRYPTPREFIX_IN_PASSWORD_DUE_TO_EXCEPTION;
	public static BundleMessage FILE_ABSENT;
	public static BundleMessage FILE_LOAD_FAILED;
	public static BundleMessage FILE_NOT_IN_CLASSPATH;
	public static BundleMessage FILE_PATH_MISSING;
	public static BundleMessage GROUP_BY_NAME_NOT_FOUND;
	public static BundleMessage GROUP_BY_ID_NOT_FOUND;
	public static BundleMessage LDAP_RMS_ATTRIBUTE_DOES_NOT_EXIST_EXCEPTION;
	public static BundleMessage HB_PROPERTY_VALUE_INVALID;
	public static BundleMessage HB_REQD_PROPERTY_NULL;
	public static BundleMessage JDBC_DRIVER_ERROR;
	/** LDAP RMS */
	public static BundleMessage LDAP_RMS_ATTR_RETRIEVE_BEGIN;
	public static BundleMessage LDAP_RMS_ATTR_RETRIEVE_FAIL_COMM;
	public static BundleMessage LDAP_RMS_ATTR_RETRIEVE_OK;
	public static BundleMessage LDAP_RMS_ATTR_RETRIEVE_RESULT;
	public static BundleMessage LDAP_RMS_ATTR_RETRIEVE_RETRY_OK;
	public static BundleMessage LDAP_RMS_CONN_ERROR;
	public static BundleMessage LDAP_RMS_CONSTRUCT_GROUP_SEARCH_RESULT_EXCEPTION;
	public static BundleMessage LDAP_RMS_EXPORT_EXC;
	public static BundleMessage LDAP_RMS_FETCH_ATTR_FAILED;
	public static BundleMessage LDAP_RMS_FETCH_ATTR_IGNORED;

	public static BundleMessage LDAP_RMS_GROUP_NOT_ADDED_TO_GROUP_LIST_DUE_EXCEPTION;
	public static BundleMessage LDAP_RMS_GROUP_NOT_ADDED_TO_GROUP_LIST_DUE_INVALID_ATTRIBUTE;
	public static BundleMessage LDAP_RMS_GROUP_NOT_RETURNED_IN_THE_OPERATION_DUE_ATTRIBUTE_DOES_NOT_EXIST_FOR_THAT_GROUP;
	public static BundleMessage LDAP_RMS_GRP_FETCH_FAILED;
	public static BundleMessage LDAP_RMS_GRP_FOR_USER_FAILED;
	public static BundleMessage LDAP_RMS_INIT_PARAMS;
	public static BundleMessage LDAP_RMS_JNDI_CLOSE;
	public static BundleMessage LDAP_RMS_JNDI_CONNECTING;
	public static BundleMessage LDAP_RMS_JNDI_CONNECT_FAIL;
	public static BundleMessage LDAP_RMS_JNDI_CONNECT_OK;
	public static BundleMessage LDAP_RMS_JNDI_RECONNECTING;
	public static BundleMessage LDAP_RMS_JNDI_RECONNECT_FAIL;
	public static BundleMessage LDAP_RMS_JNDI_RECONNECT_OK;
	public static BundleMessage LDAP_RMS_MEMBERS_FOR_GRP_FAILED;
	public static BundleMessage LDAP_RMS_PARENTS_FOR_GRP_FAILED;
	public static BundleMessage LDAP_RMS_PWD_OBS_ERROR;
	public static BundleMessage LDAP_RMS_SEARCH_BEGIN;
	public static BundleMessage LDAP_RMS_SEARCH_ENUM_CLOSE;
	public static BundleMessage LDAP_RMS_SEARCH_FAILED;
	public static BundleMessage LDAP_RMS_SEARCH_FAIL_COMM;
	public static BundleMessage LDAP_RMS_SEARCH_OK;
	public static BundleMessage LDAP_RMS_SEARCH_OK_RESULT;
	public static BundleMessage LDAP_RMS_SEARCH_RETRY_OK;
	public static BundleMessage LDAP_RMS_SETTING_RESULT_TRAVERSER;
	public static BundleMessage LDAP_RMS_SET_RESULT_TRAVERSER_ACCESS_EXCEPTION;
	public static BundleMessage LDAP_RMS_SET_RESULT_TRAVERSER_NOT_ABLE_TO_INITILIZE_RESULTTRAVERSER;
	public static BundleMessage LDAP_RMS_SET_RESULT_TRAVERSER_PARAM_NOT_TYPE_RESULTTRAVERSER;
	public static BundleMessage LDAP_RMS_SUBGRPS_FOR_GRP_FAILED;
	public static BundleMessage LDAP_RMS_TOP_LEVEL_GRP_FAILED;
	public static BundleMessage LDAP_RMS_UNSUPPORTED;
	public static BundleMessage LDAP_RMS_USER_FIND_FAILED;
	public static BundleMessage LDAP_RMS_USER_FIND_FAILED_DETAIL;
	public static BundleMessage LDAP_RMS_USER_NOT_ADDED_TO_USER_LIST_DUE_EXCEPTION;
        public static BundleMessage LDAP_RMS_RESULTS_SIZE;
        public static BundleMessage NODECREATOR_FAILED_TO_ENCRYPT_PASSWORD_EXCEPTION;

	public static BundleMessage NO_DETAILS_ON_ERROR;
	public static BundleMessage NO_STACK_TRACE_MSG;
	public static BundleMessage NPE_ERROR_MESSAGE;
	public static BundleMessage PROPS_FILE_INVALID_CHARS;
	public static BundleMessage PWD_UNOBFUS_ERROR;
	/** Realm Mgmt Service */
	public static BundleMessage RMS_CLASS_INIT_FAILED;
	public static BundleMessage RMS_CLASS_INIT_MISSING;
	public static BundleMessage RMS_CLASS_INST_FAILED;
	public static BundleMessage RMS_CLASS_LOAD_FAILED;
	public static BundleMessage RMS_CLASS_NOT_FOUND;
	public static BundleMessage RMS_DB_PARAMS_MISSING;
	public static BundleMessage RMS_DB_SESSION_NULL;

	public static BundleMessage LDAP_RMS_USER_NOT_ADDED_TO_USER_LIST_DUE_INVALID_ATTRIBUTE;
	public static BundleMessage LDAP_RMS_USER_NOT_RETURNED_IN_THE_OPERATION_DUE_ATTRIBUTE_DOES_NOT_EXIST_FOR_THAT_USER;
	public static BundleMessage LDAPCONF_INVALID_VALUE;
	public static BundleMessage LDAPCONF_NO_GROUP_INFO;
	public static BundleMessage RMS_GRP_MBR_NO_WRITE;
	public static BundleMessage RMS_GRP_NO_CREATE;
	public static BundleMessage RMS_GRP_NO_DELETE;
	public static BundleMessage RMS_GRP_NO_EDIT;
	public static BundleMessage RMS_GRP_SEARCH_QUERY_FAILED;
	public static BundleMessage RMS_INIT_PARAM_INVALID;
	public static BundleMessage RMS_INIT_PARAM_MISSING;
	public static BundleMessage RMS_INIT_PARAM_MISSING_CLASS;
	public static BundleMessage RMS_INSTANCE_CREATE_FAIL;
	public static BundleMessage RMS_INSTANCE_INIT_FAIL;
	public static BundleMessage RMS_SEARCH_QUERY_INVALID;
	public static BundleMessage RMS_USER_NO_CREATE;
	public static BundleMessage RMS_USER_NO_DELETE;
	public static BundleMessage RMS_USER_NO_EDIT;
	public static BundleMessage RMS_USER_PWD_NO_EDIT;
	public static BundleMessage RMS_USER_SEARCH_QUERY_FAILED;
	public static BundleMessage STACK_TRACE_AT_LINE;
	public static BundleMessage VALIDATION_CANNOT_BE_NULL_OR_EMPTY;

    /** LDAP URL validation messages */
    public static BundleMessage INVALID_LDAP_SERVER_URL;
    /**
     * Debug message for an LDAP URL that failed validation; CommonValidations formats it with two
     * values, the URL and the caught exception.
     */
    public static BundleMessage INVALID_LDAP_SERVER_URL_DEBUG;
    /**
     * Debug message logged when CommonValidations still accepts a URL after a communication
     * failure whose cause is not an unknown host; it is formatted with the same two values.
     */
    public static BundleMessage VALID_LDAP_SERVER_URL_DEBUG;

    /** DB messages */
    public static BundleMessage DBREALM_JNDI_LOOKUP;
    public static BundleMessage DBREALM_NO_JDBC_DS_FOUND;

    /** Batch realm manager service messages */
    public static BundleMessage BTCH_REALM_MNGR_SVC_WRONG_ID_TYPE;
    public static BundleMessage BTCH_REALM_MNGR_SVC_NO_NUMBER;
    public static BundleMessage BTCH_REALM_MNGR_SVC_NO_GUEST;
    public static BundleMessage BTCH_REALM_MNGR_SVC_NO_ID;
    public static BundleMessage BTCH_REALM_MNGR_SVC_NO_POLICY;
    public static BundleMessage BTCH_REALM_MNGR_SVC_MISSPEC_HASH_REP_CNT;
    public static BundleMessage BTCH_REALM_MNGR_SVC_NO_IMPORTED;
    public static BundleMessage BTCH_REALM_MNGR_SVC_IMPORT_FAIL;
    public static BundleMessage BTCH_REALM_MNGR_SVC_CANT_CREATE_GROUP;
    public static BundleMessage BTCH_REALM_MNGR_SVC_CANT_ADD_USER;

    /** Auth messages */
    public static BundleMessage NO_PWD_POLICY;

    /** DB login module */
    public static com.tibco.neo.localized.BundleMessage DBLM_JNDI_LOOKUP;
    /**
     * These declarations spell out the fully qualified name of the same BundleMessage type
     * imported above, so they behave exactly like the other message fields.
     */
    public static com.tibco.neo.localized.BundleMessage DBLM_LOADED_WITH;
    public static com.tibco.neo.localized.BundleMessage DBLM_NO_PWD_HISTORY;
    public static com.tibco.neo.localized.BundleMessage DBLM_NO_PWD_POLICY;
    public static com.tibco.neo.localized.BundleMessage DBLM_NO_SESSION_FACTORY;
    public static com.tibco.neo.localized.BundleMessage DBLM_NO_DS_FOUND;
    public static com.tibco.neo.localized.BundleMessage DBLM_SHARED_STATE;
    public static com.tibco.neo.localized.BundleMessage DBLM_WHILE_CREATING;

}
