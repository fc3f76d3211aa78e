/*
 * Holds this package's localized messages as public static BundleMessage fields, plus the logger
 * names used with SLF4J. The class has no instances. The static block passes the class itself to
 * MessageBundle.initializeMessages, and no field is assigned anywhere else in the class, so that
 * call is the only step here that can fill them. Helpers such as BeanIntrospector,
 * PropertyExpander and PropertyLoader call format on a field with their values in a fixed order,
 * then throw or log the resulting text.
 */
package com.tibco.trinity.runtime.base;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * A class for holding messages to be internationalized.
 */
public class BaseMessageBundle extends MessageBundle
{
    /**
     * Resource base name, kept as a public constant; the static block below passes the class
     * object, not this string.
     */
    public static final String BUNDLE_NAME = "com.tibco.trinity.runtime.base.Resources";

    /**
     * These fields are not final and start out null. Reading any of them triggers class
     * initialization, which runs the static block first, so callers need no explicit setup call.
     */
    public static BundleMessage BASE64BYTEDECODER_ILLEGAL_CHAR;
    public static BundleMessage BASE64BYTEDECODER_INVALID_CHAR;
    public static BundleMessage BASE64BYTEDECODER_WRONG_SIZE;
    /**
     * BeanIntrospector formats CANT_SET with the option key and then the caught
     * IllegalArgumentException. It logs the result at info level only when that key contains no
     * dot.
     */
    public static BundleMessage CANT_SET;
    /**
     * ERROR_CALLING_SET receives three values in this order: the setter Method, the bean's class
     * name, and the exception the reflective invoke threw.
     */
    public static BundleMessage ERROR_CALLING_SET;
    public static BundleMessage FOR_ARRAY_TYPE;
    public static BundleMessage IDENTITYCONFIG_NO_EXPLICIT;
    public static BundleMessage IDENTITYSSL_MAP_PROTOCOL;
    public static BundleMessage IDENTITYSSLCONTEXTSPI_NO_MATCH;
    public static BundleMessage IDENTITYSSLCONTEXTSPI_NO_MATCH_1;
    public static BundleMessage IDENTITYSSLCONTEXTSPI_UNSUPPORTED_ALTNAME;
    /**
     * ILLEGAL_VALUE gets the rejected value and then the property name when Integer or Long
     * parsing fails, for example value "abc" for an int property.
     */
    public static BundleMessage ILLEGAL_VALUE;
    /**
     * ILLEGAL_NAME gets the whole option key when that key equals the prefix, because then no
     * property name follows the prefix.
     */
    public static BundleMessage ILLEGAL_NAME;
    /**
     * INSTANTIATED_BEAN and UPDATED_BEAN each receive the one string built by
     * BeanIntrospector.describe. They are formatted only when the debug system property is true
     * and debug logging is enabled.
     */
    public static BundleMessage INSTANTIATED_BEAN;
    /**
     * NO_CTOR receives only the exception from finding or calling a constructor that takes a
     * single boolean.
     */
    public static BundleMessage NO_CTOR;
    /**
     * NO_SET_MTHD gets the class name and then the property name. It is used both when no property
     * matches and when a value cannot be converted to the property's type.
     */
    public static BundleMessage NO_SET_MTHD;
    public static BundleMessage UPCBH_UNSUPPORTED;
    public static BundleMessage UPCBH_ERROR;
    public static BundleMessage UPCBH_INFO;
    public static BundleMessage UPCBH_UNSUPPORTED_MT;
    public static BundleMessage UPCBH_WARNING;
    public static BundleMessage UPDATED_BEAN;
    /**
     * WHILE_INTROSPECTING gets the exception that stopped describe. It is logged at debug level,
     * and the partial description is still returned.
     */
    public static BundleMessage WHILE_INTROSPECTING;
    /**
     * UNABLE_TO_EXPAND is formatted with no arguments, so the ExpandException built from it does
     * not name the unset property.
     */
    public static BundleMessage UNABLE_TO_EXPAND;
    /**
     * CANT_LOAD gets the location that the context class loader returned no resource URL for.
     */
    public static BundleMessage CANT_LOAD;
    public static BundleMessage INTERNAL_ERROR;
    public static BundleMessage CONFIG_ERROR;
    public static BundleMessage CONN_POOL_MGR_CONNECTION_ERROR;
    public static BundleMessage CONN_POOL_MGR_FAILED;
    public static BundleMessage CONN_POOL_MGR_NOT_DELETING;
    public static BundleMessage CANT_LOOKUP;
    public static BundleMessage CLASS_CAST;
    public static BundleMessage CANT_INSTANTIATE;
    public static BundleMessage TIBCO_DSS;
    public static BundleMessage TRINITYCLM_CANT_CONNECT;
    public static BundleMessage TRINITYCLM_SUCCESSFUL_CONNECT;
    public static BundleMessage TRINITYCLM_CANT_GET_CA_ROOT;
    public static BundleMessage IGNORING;
    public static BundleMessage TRINITYCLM_INVALID_URLSCHEME;
    public static BundleMessage TRINITYCLM_INVALID_KEYSTORE_LOC;
    public static BundleMessage TRINITYCLM_NO_KEY;
    public static BundleMessage TRINITYCLM_NO_ROOT_CERT;
    public static BundleMessage TRINITYCLM_NO_TCS;
    public static BundleMessage TRINITYCLM_NULL;
    public static BundleMessage TRINITYCLM_RENEW_CANT_CONNECT;
    public static BundleMessage TRINITYCLM_RENEW_CANT_UPDATE;
    public static BundleMessage TRINITYCLM_RENEW_EXC;
    public static BundleMessage TRINITYCLM_RENEW_EXC_1;
    public static BundleMessage TRINITYCLM_RENEW_EXC_CA;
    public static BundleMessage TRINITYCLM_RENEW_EXC1;
    public static BundleMessage TRINITYCLM_RENEW_NO_ENTRY;
    public static BundleMessage TRINITYCLM_RENEWING;
    public static BundleMessage TRINITYCLM_SUCCESS;
    public static BundleMessage TRINITYCONFIG_NO_CRED_PROVIDER;
    public static BundleMessage TRINITYCONFIG_NO_CREDENTIAL_HOST_ETC;
    public static BundleMessage TRINITYCONFIG_NO_KEY_ALIAS;
    public static BundleMessage TRINITYCONFIG_NO_KEYPWD;
    public static BundleMessage TRUSTCONFIG_NO_TRUSTSP;
    public static BundleMessage TRUSTPROVIDER_ACCESS_DENIED;
    public static BundleMessage TRUSTPROVIDER_EMPTY_KEYSTORE;
    public static BundleMessage TRUSTPROVIDER_FAILED;
    public static BundleMessage TRUSTPROVIDER_NOT_A_CERT;
    public static BundleMessage CANT_CONNECT;
    public static BundleMessage CANT_FIND_PROVIDER;
    public static BundleMessage CIPHERSUPPORT_IGNORING;
    public static BundleMessage CIPHERSUPPORT_UNSUPPORTED;
    public static BundleMessage CIPHERSUPPORT_UJP_NEEDED;
    public static BundleMessage CMC_NO_OPTIONS;
    public static BundleMessage CPSK_CANT_MAP;
    public static BundleMessage CPSK_MALFORMED;
    public static BundleMessage CTR_CON_FACTORY_NOT_EMPTY;
    public static BundleMessage CTR_CON_FACTORY_NOT_SUPPORTED;
    public static BundleMessage INIT_NOT_CALLED;
    public static BundleMessage NO_SVC_REFERENCE;
    public static BundleMessage INTERNAL_ABORT_ERROR_ENDUSER;
    public static BundleMessage INTERNAL_ERROR_LOG;
    public static BundleMessage INTERNAL_INITIALIZATION_ERROR;
    public static BundleMessage INTERNAL_COMMIT_ERROR_ENDUSER;
    public static BundleMessage INTERNAL_LOGIN_ERROR_ENDUSER;
    public static BundleMessage INTERNAL_LOGOUT_ERROR_ENDUSER;
    public static BundleMessage DONT_REUSE;
    public static BundleMessage JAVAKEYSTORE_UNABLE;
    public static BundleMessage JAVAKEYSTORE_DEBUG;
    public static BundleMessage JAVAKEYSTORE_CERT;
    public static BundleMessage JAVAKEYSTORE_KEY;
    public static BundleMessage JAVAKEYSTORE_UNKNOWN;
    public static BundleMessage JAVAKEYSTORE_ALIAS_CERT_NOT_X509;
    public static BundleMessage JAVAKEYSTORE_ABSOLUTE_LOCATION;
    public static BundleMessage JAVAKEYSTORE_INVALID_LOCATION;
    public static BundleMessage JAVAKEYSTORE_USING_DEFAULT_HTTPS;
    public static BundleMessage JAVAKEYSTORE_DOWNLOADING;
    public static BundleMessage JAVAKEYSTORE_DOWNLOADING_MOD_UNSUPPORTED;
    public static BundleMessage JAVAKEYSTORE_UP_TO_DATE;
    public static BundleMessage JAVAKEYSTORE_EXCEPTION_FALLING_BACK;
    public static BundleMessage JAVAKEYSTORE_EXCEPTION_NO_FALLBACK;
    public static BundleMessage JAVAKEYSTORE_FILENOTFOUND;
    public static BundleMessage JAVAKEYSTORE_PROBLEM_KEYSTORE;
    public static BundleMessage JAVAKEYSTORE_IGNORING_SAVE_EXC;
    public static BundleMessage JAVAKEYSTORE_FAILED_TO_LOAD;
    public static BundleMessage JAVAKEYSTORE_KEY_ACCESS_ERROR_LOG_REFRESHED;
    public static BundleMessage JAVAKEYSTORE_KEY_ACCESS_ERROR_LOG;
    public static BundleMessage JAVAKEYSTORE_UNEXPECTED;
    public static BundleMessage JAVAKEYSTORE_KEY_NOT_PRIVATE;
    public static BundleMessage JAVAKEYSTORE_NO_FILENAME;
    public static BundleMessage KEYSTORECONFIGURATION_NO_LOC;
    public static BundleMessage KEYSTORECONFIGURATION_NO_PWD;
    public static BundleMessage KEYSTORECONFIGURATION_NO_TYPE;
    public static BundleMessage KEYSTORECONFIGURATION_POSITIVE;
    public static BundleMessage KEYSTORECONFIGURATION_UNSUPPORTED;
    public static BundleMessage NO_CBH;
    public static BundleMessage KSCLM_CANNOT_BE_RETRIEVED;
    public static BundleMessage INVALID_CONFIG;
    public static BundleMessage KSCLM_NO_KEY_FOR;
    public static BundleMessage KSCLM_STORE_MISMATCH;
    public static BundleMessage KSCLM_NO_KEY_PROVIDED;
    public static BundleMessage KSCLM_NOTFOUND_OR_INVALID;
    public static BundleMessage KSCLM_NOTFOUND_OR_INVALID2;
    public static BundleMessage KSCLM_WRONG_PWD_MAYBE;
    public static BundleMessage RESERVED;
    public static BundleMessage REQUIRED;
    public static BundleMessage PWDCFG_ESCAPING;
    public static BundleMessage PWDCFG_NO_PAIR;
    public static BundleMessage PWDCFG_NO_PROT_PARAM;
    public static BundleMessage PWDCFG_NO_TOKENMAP;
    public static BundleMessage PWDCFG_OVERWRITING;
    public static BundleMessage PWDCLM_INVALID_UNP;
    public static BundleMessage PWDCLM_NO_UNP;
    public static BundleMessage PWDCLM_NO_ENTRY;
    public static BundleMessage PWDKEYTOOL_CANT_LOAD_PROPERTY;
    public static BundleMessage PWDKEYTOOL_SUCCESS;
    public static BundleMessage PWDKEYTOOL_WONT_OVERWRITE;
    public static BundleMessage STORAGE_CANT_CREATE_FOLDER;
    public static BundleMessage SUBJ_PROV_ALL_TRUSTING;
    public static BundleMessage SUBJ_PROV_CERT;
    public static BundleMessage SUBJ_PROV_DEFAULT;
    public static BundleMessage SUBJ_PROV_ACCESS_DENIED;
    public static BundleMessage SUBJ_PROV_INTERNAL_NO_KS;
    public static BundleMessage SUBJ_PROV_NO_SSL_FROM_CRED;
    public static BundleMessage SUBJ_PROV_NO_TRUST_CERTS;
    public static BundleMessage SUBJ_PROV_SKIPPING;
    public static BundleMessage SUBJ_PROV_TRUST_END;
    public static BundleMessage SUBJ_PROV_TRUST_START;
    public static BundleMessage SUBJ_PROV_X509_CERT;
    public static BundleMessage SUBJECTCONFIGURATION_NO_IDENTITY_STORE;
    public static BundleMessage CRL_VALIDATION_DISABLED;
    
    static {
        // initialize resource-bundle
        MessageBundle.initializeMessages(BaseMessageBundle.class);

    }
    
    /** Logger names */
    public static final String LOGGER_MAIN_NAME = "com.tibco.amx.ra.trinity";
    /**
     * LOGGER_MAIN_NAME above and these names are compile-time String constants, so code that reads
     * them gets inlined copies and does not trigger this class's static block. BeanIntrospector
     * builds its logger from LOGGER_MAIN_NAME.
     */
    public static final String LOGGER_KEYSTORE = "com.tibco.amx.ra.keystore";
    public static final String LOGGER_IDENTITY = "com.tibco.amx.ra.identity";
    public static final String LOGGER_WSS = "com.tibco.amx.ra.wss";
    /**
     * Private constructor to prevent instantiation.
     */
    private BaseMessageBundle() {
    }

}
