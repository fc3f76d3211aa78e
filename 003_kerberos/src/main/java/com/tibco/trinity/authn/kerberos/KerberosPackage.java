package com.tibco.trinity.authn.kerberos;

import com.tibco.trinity.authn.kerberos.impl.KerberosPackageImpl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.trinity.authn.kerberos.KerberosFactory
 * @model kind="package"
 * @generated
 */
public interface KerberosPackage extends EPackage
{
	String copyright = "TIBCO Software Inc. 2009";

	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "kerberos";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
  String eNS_URI = "http://xsd.tns.tibco.com/trinity/models/auth/kerberos";

  /**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "kerberos";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
  KerberosPackage eINSTANCE = KerberosPackageImpl.init();

  /**
	 * The meta object id for the '{@link com.tibco.trinity.authn.kerberos.impl.KerberosConfigurationImpl <em>Configuration</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.trinity.authn.kerberos.impl.KerberosConfigurationImpl
	 * @see com.tibco.trinity.authn.kerberos.impl.KerberosPackageImpl#getKerberosConfiguration()
	 * @generated
	 */
  int KERBEROS_CONFIGURATION = 0;

  /**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int KERBEROS_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Realm</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__REALM = 1;

  /**
	 * The feature id for the '<em><b>KDC</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__KDC = 2;

  /**
	 * The feature id for the '<em><b>Use Key Tab</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__USE_KEY_TAB = 3;

  /**
	 * The feature id for the '<em><b>Key Tab</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__KEY_TAB = 4;

  /**
	 * The feature id for the '<em><b>Login Module Class</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__LOGIN_MODULE_CLASS = 5;

  /**
	 * The feature id for the '<em><b>Store Key</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__STORE_KEY = 6;

  /**
	 * The feature id for the '<em><b>Use Ticket Cache</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__USE_TICKET_CACHE = 7;

  /**
	 * The feature id for the '<em><b>Ticket Cache</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__TICKET_CACHE = 8;

  /**
	 * The feature id for the '<em><b>Refresh Krb5 Config</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__REFRESH_KRB5_CONFIG = 9;

  /**
	 * The feature id for the '<em><b>Renew TGT</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__RENEW_TGT = 10;

  /**
	 * The feature id for the '<em><b>Principal</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__PRINCIPAL = 11;

  /**
	 * The feature id for the '<em><b>Tgs Encryption Types</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__TGS_ENCRYPTION_TYPES = 12;

  /**
	 * The feature id for the '<em><b>Tkt Encryption Types</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__TKT_ENCRYPTION_TYPES = 13;

  /**
	 * The feature id for the '<em><b>Permitted Encryptiontypes</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__PERMITTED_ENCRYPTIONTYPES = 14;

  /**
	 * The feature id for the '<em><b>Clockskew</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__CLOCKSKEW = 15;

  /**
	 * The feature id for the '<em><b>Dns Lookup Kdc</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__DNS_LOOKUP_KDC = 16;

  /**
	 * The feature id for the '<em><b>Dns Lookup Realm</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__DNS_LOOKUP_REALM = 17;

  /**
	 * The feature id for the '<em><b>Renew Life Time</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__RENEW_LIFE_TIME = 18;

  /**
	 * The feature id for the '<em><b>No Addresses</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__NO_ADDRESSES = 19;

  /**
	 * The feature id for the '<em><b>Forwardable</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__FORWARDABLE = 20;

  /**
	 * The feature id for the '<em><b>Proxiable</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__PROXIABLE = 21;

  /**
	 * The feature id for the '<em><b>Krb5 Conf File Location Option</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__KRB5_CONF_FILE_LOCATION_OPTION = 22;

  /**
	 * The feature id for the '<em><b>Krb5 Conf File Location</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__KRB5_CONF_FILE_LOCATION = 23;

  /**
	 * The feature id for the '<em><b>Auto Generated Krb5 Conf File Location</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__AUTO_GENERATED_KRB5_CONF_FILE_LOCATION = 24;

  /**
	 * The feature id for the '<em><b>Ticket Life Time</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__TICKET_LIFE_TIME = 25;

  /**
	 * The feature id for the '<em><b>Default Domain</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION__DEFAULT_DOMAIN = 26;

  /**
	 * The number of structural features of the '<em>Configuration</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
  int KERBEROS_CONFIGURATION_FEATURE_COUNT = 27;

  /**
	 * The meta object id for the '{@link com.tibco.trinity.authn.kerberos.Krb5ConfFileLocationOption <em>Krb5 Conf File Location Option</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.trinity.authn.kerberos.Krb5ConfFileLocationOption
	 * @see com.tibco.trinity.authn.kerberos.impl.KerberosPackageImpl#getKrb5ConfFileLocationOption()
	 * @generated
	 */
  int KRB5_CONF_FILE_LOCATION_OPTION = 1;

  /**
	 * The qualified name for the '<em><b>Configuration Type QName</b></em>' type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	QName KERBEROS_CONFIGURATION_TYPE_QNAME = new QName(eNS_URI, "KerberosConfiguration", eNS_PREFIX);

	/**
	 * Returns the meta object for class '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration <em>Configuration</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Configuration</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration
	 * @generated
	 */
  EClass getKerberosConfiguration();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#getRealm <em>Realm</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Realm</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#getRealm()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_Realm();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#getKDC <em>KDC</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>KDC</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#getKDC()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_KDC();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#isUseKeyTab <em>Use Key Tab</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Use Key Tab</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#isUseKeyTab()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_UseKeyTab();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#getKeyTab <em>Key Tab</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Key Tab</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#getKeyTab()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_KeyTab();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#getLoginModuleClass <em>Login Module Class</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Login Module Class</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#getLoginModuleClass()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_LoginModuleClass();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#isStoreKey <em>Store Key</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Store Key</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#isStoreKey()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_StoreKey();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#isUseTicketCache <em>Use Ticket Cache</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Use Ticket Cache</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#isUseTicketCache()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_UseTicketCache();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#getTicketCache <em>Ticket Cache</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ticket Cache</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#getTicketCache()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_TicketCache();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#isRefreshKrb5Config <em>Refresh Krb5 Config</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Refresh Krb5 Config</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#isRefreshKrb5Config()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
	EAttribute getKerberosConfiguration_RefreshKrb5Config();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#isRenewTGT <em>Renew TGT</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Renew TGT</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#isRenewTGT()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_RenewTGT();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#getPrincipal <em>Principal</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Principal</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#getPrincipal()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_Principal();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#getTgsEncryptionTypes <em>Tgs Encryption Types</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Tgs Encryption Types</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#getTgsEncryptionTypes()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_TgsEncryptionTypes();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#getTktEncryptionTypes <em>Tkt Encryption Types</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Tkt Encryption Types</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#getTktEncryptionTypes()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_TktEncryptionTypes();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#getPermittedEncryptiontypes <em>Permitted Encryptiontypes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Permitted Encryptiontypes</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#getPermittedEncryptiontypes()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_PermittedEncryptiontypes();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#getClockskew <em>Clockskew</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Clockskew</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#getClockskew()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_Clockskew();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#isDnsLookupKdc <em>Dns Lookup Kdc</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Dns Lookup Kdc</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#isDnsLookupKdc()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_DnsLookupKdc();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#isDnsLookupRealm <em>Dns Lookup Realm</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Dns Lookup Realm</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#isDnsLookupRealm()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_DnsLookupRealm();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#getRenewLifeTime <em>Renew Life Time</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Renew Life Time</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#getRenewLifeTime()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_RenewLifeTime();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#isNoAddresses <em>No Addresses</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>No Addresses</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#isNoAddresses()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_NoAddresses();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#isForwardable <em>Forwardable</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Forwardable</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#isForwardable()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_Forwardable();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#isProxiable <em>Proxiable</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Proxiable</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#isProxiable()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_Proxiable();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#getKrb5ConfFileLocationOption <em>Krb5 Conf File Location Option</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Krb5 Conf File Location Option</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#getKrb5ConfFileLocationOption()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_Krb5ConfFileLocationOption();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#getKrb5ConfFileLocation <em>Krb5 Conf File Location</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Krb5 Conf File Location</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#getKrb5ConfFileLocation()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_Krb5ConfFileLocation();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#getAutoGeneratedKrb5ConfFileLocation <em>Auto Generated Krb5 Conf File Location</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Auto Generated Krb5 Conf File Location</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#getAutoGeneratedKrb5ConfFileLocation()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_AutoGeneratedKrb5ConfFileLocation();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#getTicketLifeTime <em>Ticket Life Time</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ticket Life Time</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#getTicketLifeTime()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_TicketLifeTime();

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.kerberos.KerberosConfiguration#getDefaultDomain <em>Default Domain</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Default Domain</em>'.
	 * @see com.tibco.trinity.authn.kerberos.KerberosConfiguration#getDefaultDomain()
	 * @see #getKerberosConfiguration()
	 * @generated
	 */
  EAttribute getKerberosConfiguration_DefaultDomain();

  /**
	 * Returns the meta object for enum '{@link com.tibco.trinity.authn.kerberos.Krb5ConfFileLocationOption <em>Krb5 Conf File Location Option</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Krb5 Conf File Location Option</em>'.
	 * @see com.tibco.trinity.authn.kerberos.Krb5ConfFileLocationOption
	 * @generated
	 */
  EEnum getKrb5ConfFileLocationOption();

  /**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
  KerberosFactory getKerberosFactory();

  /**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals
	{
    /**
		 * The meta object literal for the '{@link com.tibco.trinity.authn.kerberos.impl.KerberosConfigurationImpl <em>Configuration</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.trinity.authn.kerberos.impl.KerberosConfigurationImpl
		 * @see com.tibco.trinity.authn.kerberos.impl.KerberosPackageImpl#getKerberosConfiguration()
		 * @generated
		 */
    EClass KERBEROS_CONFIGURATION = eINSTANCE.getKerberosConfiguration();

    /**
		 * The meta object literal for the '<em><b>Realm</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__REALM = eINSTANCE.getKerberosConfiguration_Realm();

    /**
		 * The meta object literal for the '<em><b>KDC</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__KDC = eINSTANCE.getKerberosConfiguration_KDC();

    /**
		 * The meta object literal for the '<em><b>Use Key Tab</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__USE_KEY_TAB = eINSTANCE.getKerberosConfiguration_UseKeyTab();

    /**
		 * The meta object literal for the '<em><b>Key Tab</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__KEY_TAB = eINSTANCE.getKerberosConfiguration_KeyTab();

    /**
		 * The meta object literal for the '<em><b>Login Module Class</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__LOGIN_MODULE_CLASS = eINSTANCE.getKerberosConfiguration_LoginModuleClass();

    /**
		 * The meta object literal for the '<em><b>Store Key</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__STORE_KEY = eINSTANCE.getKerberosConfiguration_StoreKey();

    /**
		 * The meta object literal for the '<em><b>Use Ticket Cache</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__USE_TICKET_CACHE = eINSTANCE.getKerberosConfiguration_UseTicketCache();

    /**
		 * The meta object literal for the '<em><b>Ticket Cache</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__TICKET_CACHE = eINSTANCE.getKerberosConfiguration_TicketCache();

    /**
		 * The meta object literal for the '<em><b>Refresh Krb5 Config</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__REFRESH_KRB5_CONFIG = eINSTANCE.getKerberosConfiguration_RefreshKrb5Config();

    /**
		 * The meta object literal for the '<em><b>Renew TGT</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__RENEW_TGT = eINSTANCE.getKerberosConfiguration_RenewTGT();

    /**
		 * The meta object literal for the '<em><b>Principal</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__PRINCIPAL = eINSTANCE.getKerberosConfiguration_Principal();

    /**
		 * The meta object literal for the '<em><b>Tgs Encryption Types</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__TGS_ENCRYPTION_TYPES = eINSTANCE.getKerberosConfiguration_TgsEncryptionTypes();

    /**
		 * The meta object literal for the '<em><b>Tkt Encryption Types</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__TKT_ENCRYPTION_TYPES = eINSTANCE.getKerberosConfiguration_TktEncryptionTypes();

    /**
		 * The meta object literal for the '<em><b>Permitted Encryptiontypes</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__PERMITTED_ENCRYPTIONTYPES = eINSTANCE.getKerberosConfiguration_PermittedEncryptiontypes();

    /**
		 * The meta object literal for the '<em><b>Clockskew</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__CLOCKSKEW = eINSTANCE.getKerberosConfiguration_Clockskew();

    /**
		 * The meta object literal for the '<em><b>Dns Lookup Kdc</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__DNS_LOOKUP_KDC = eINSTANCE.getKerberosConfiguration_DnsLookupKdc();

    /**
		 * The meta object literal for the '<em><b>Dns Lookup Realm</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__DNS_LOOKUP_REALM = eINSTANCE.getKerberosConfiguration_DnsLookupRealm();

    /**
		 * The meta object literal for the '<em><b>Renew Life Time</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__RENEW_LIFE_TIME = eINSTANCE.getKerberosConfiguration_RenewLifeTime();

    /**
		 * The meta object literal for the '<em><b>No Addresses</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__NO_ADDRESSES = eINSTANCE.getKerberosConfiguration_NoAddresses();

    /**
		 * The meta object literal for the '<em><b>Forwardable</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__FORWARDABLE = eINSTANCE.getKerberosConfiguration_Forwardable();

    /**
		 * The meta object literal for the '<em><b>Proxiable</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__PROXIABLE = eINSTANCE.getKerberosConfiguration_Proxiable();

    /**
		 * The meta object literal for the '<em><b>Krb5 Conf File Location Option</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__KRB5_CONF_FILE_LOCATION_OPTION = eINSTANCE.getKerberosConfiguration_Krb5ConfFileLocationOption();

    /**
		 * The meta object literal for the '<em><b>Krb5 Conf File Location</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__KRB5_CONF_FILE_LOCATION = eINSTANCE.getKerberosConfiguration_Krb5ConfFileLocation();

    /**
		 * The meta object literal for the '<em><b>Auto Generated Krb5 Conf File Location</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__AUTO_GENERATED_KRB5_CONF_FILE_LOCATION = eINSTANCE.getKerberosConfiguration_AutoGeneratedKrb5ConfFileLocation();

    /**
		 * The meta object literal for the '<em><b>Ticket Life Time</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__TICKET_LIFE_TIME = eINSTANCE.getKerberosConfiguration_TicketLifeTime();

    /**
		 * The meta object literal for the '<em><b>Default Domain</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
    EAttribute KERBEROS_CONFIGURATION__DEFAULT_DOMAIN = eINSTANCE.getKerberosConfiguration_DefaultDomain();

    /**
		 * The meta object literal for the '{@link com.tibco.trinity.authn.kerberos.Krb5ConfFileLocationOption <em>Krb5 Conf File Location Option</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.trinity.authn.kerberos.Krb5ConfFileLocationOption
		 * @see com.tibco.trinity.authn.kerberos.impl.KerberosPackageImpl#getKrb5ConfFileLocationOption()
		 * @generated
		 */
    EEnum KRB5_CONF_FILE_LOCATION_OPTION = eINSTANCE.getKrb5ConfFileLocationOption();

  }

} //KerberosPackage
