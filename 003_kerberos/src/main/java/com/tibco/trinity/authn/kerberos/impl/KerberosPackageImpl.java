/*
 * Builds the Ecore metamodel for Kerberos configuration. It holds one concrete class,
 * KerberosConfiguration, which extends the security-provider configuration class and declares 26
 * single-valued attributes, and the Krb5ConfFileLocationOption enum with three literals. init
 * builds one instance in three steps. createPackageContents first makes the bare classifiers and
 * attributes, then initializePackageContents fills in names, types, defaults and the supertype,
 * and finally the package is frozen and put in the global package registry. The attribute
 * accessors fetch features by position, so they stay correct only while their indices match the
 * creation order in createPackageContents.
 */
package com.tibco.trinity.authn.kerberos.impl;

import com.tibco.trinity.authn.kerberos.KerberosConfiguration;
import com.tibco.trinity.authn.kerberos.KerberosFactory;
import com.tibco.trinity.authn.kerberos.KerberosPackage;
import com.tibco.trinity.authn.kerberos.Krb5ConfFileLocationOption;
import com.tibco.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class KerberosPackageImpl extends EPackageImpl implements KerberosPackage
{
	public static final String copyright = "TIBCO Software Inc. 2011";

	/**
	 * Set by createPackageContents. If used before that, getKerberosConfiguration returns null and
	 * every attribute accessor throws NullPointerException.
	 */
	private EClass kerberosConfigurationEClass = null;

	/**
	 * Created empty in createPackageContents; its literals are added in initializePackageContents.
	 */
	private EEnum krb5ConfFileLocationOptionEEnum = null;

	/**
	 * Private, so instances come only from init. It hands the namespace URI and the factory
	 * singleton to the superclass.
	 */
	private KerberosPackageImpl()
	{
		super(eNS_URI, KerberosFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by every caller. It becomes true as soon as init starts building, not
	 * when building finishes.
	 */
	private static boolean isInited = false;

	public static KerberosPackage init()
	{
		// Repeat calls return whatever the registry holds for the namespace URI instead of
		// building again.
		if (isInited)
			return (KerberosPackage) EPackage.Registry.INSTANCE
					.getEPackage(KerberosPackage.eNS_URI);

		// Reuses a KerberosPackageImpl already registered under this URI and creates a new one
		// otherwise; a registered object of any other type is ignored.
		KerberosPackageImpl theKerberosPackage = (KerberosPackageImpl) (EPackage.Registry.INSTANCE
				.get(eNS_URI) instanceof KerberosPackageImpl ? EPackage.Registry.INSTANCE
				.get(eNS_URI) : new KerberosPackageImpl());

		// Raised before any building, so a nested call to init made during the steps below takes
		// the early return instead of building a second package.
		isInited = true;

		// Touching the security-provider package singleton makes sure it is initialised and
		// registered. initializePackageContents needs that, because it looks the package up by URI
		// to set the supertype.
		SecurityProviderPackage.eINSTANCE.eClass();

		// Creation must come first, because initializePackageContents reaches the classifiers and
		// attributes through the accessors, which return or index into the objects made here.
		theKerberosPackage.createPackageContents();

		theKerberosPackage.initializePackageContents();

		theKerberosPackage.freeze();

		// Registered last, once fully built, so later lookups by eNS_URI get the finished package.
		EPackage.Registry.INSTANCE.put(KerberosPackage.eNS_URI,
				theKerberosPackage);
		return theKerberosPackage;
	}

	public EClass getKerberosConfiguration()
	{
		return kerberosConfigurationEClass;
	}

	/**
	 * Index 0 is the first attribute created in createPackageContents. Every accessor below uses
	 * the position of its own createEAttribute call, so reordering those calls without changing
	 * the indices makes an accessor return the wrong attribute.
	 */
	public EAttribute getKerberosConfiguration_Realm()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getKerberosConfiguration_KDC()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(1);
	}

	public EAttribute getKerberosConfiguration_UseKeyTab()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(2);
	}

	public EAttribute getKerberosConfiguration_KeyTab()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(3);
	}

	public EAttribute getKerberosConfiguration_LoginModuleClass()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(4);
	}

	public EAttribute getKerberosConfiguration_StoreKey()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(5);
	}

	public EAttribute getKerberosConfiguration_UseTicketCache()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(6);
	}

	public EAttribute getKerberosConfiguration_TicketCache()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(7);
	}

	public EAttribute getKerberosConfiguration_RefreshKrb5Config()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(8);
	}

	public EAttribute getKerberosConfiguration_RenewTGT()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(9);
	}

	public EAttribute getKerberosConfiguration_Principal()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(10);
	}

	public EAttribute getKerberosConfiguration_TgsEncryptionTypes()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(11);
	}

	public EAttribute getKerberosConfiguration_TktEncryptionTypes()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(12);
	}

	public EAttribute getKerberosConfiguration_PermittedEncryptiontypes()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(13);
	}

	public EAttribute getKerberosConfiguration_Clockskew()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(14);
	}

	public EAttribute getKerberosConfiguration_DnsLookupKdc()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(15);
	}

	public EAttribute getKerberosConfiguration_DnsLookupRealm()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(16);
	}

	public EAttribute getKerberosConfiguration_RenewLifeTime()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(17);
	}

	public EAttribute getKerberosConfiguration_NoAddresses()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(18);
	}

	public EAttribute getKerberosConfiguration_Forwardable()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(19);
	}

	public EAttribute getKerberosConfiguration_Proxiable()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(20);
	}

	/**
	 * Position 21 holds the one enum-typed attribute. initializePackageContents gives it the
	 * Krb5ConfFileLocationOption EEnum as its type instead of a plain Ecore type.
	 */
	public EAttribute getKerberosConfiguration_Krb5ConfFileLocationOption()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(21);
	}

	public EAttribute getKerberosConfiguration_Krb5ConfFileLocation()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(22);
	}

	public EAttribute getKerberosConfiguration_AutoGeneratedKrb5ConfFileLocation()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(23);
	}

	public EAttribute getKerberosConfiguration_TicketLifeTime()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(24);
	}

	/**
	 * Last local attribute, at index 25. An attribute appended in createPackageContents would take
	 * index 26.
	 */
	public EAttribute getKerberosConfiguration_DefaultDomain()
	{
		return (EAttribute) kerberosConfigurationEClass
				.getEStructuralFeatures().get(25);
	}

	/**
	 * Null until createPackageContents runs.
	 */
	public EEnum getKrb5ConfFileLocationOption()
	{
		return krb5ConfFileLocationOptionEEnum;
	}

	/**
	 * Returns the factory instance held by this package, cast to the Kerberos factory interface.
	 */
	public KerberosFactory getKerberosFactory()
	{
		return (KerberosFactory) getEFactoryInstance();
	}

	/**
	 * Per-instance guard, so the body of createPackageContents runs at most once.
	 */
	private boolean isCreated = false;

	public void createPackageContents()
	{
		// A repeat call returns at once and keeps the classifiers already created.
		if (isCreated)
			return;
		isCreated = true;

		// Each createEAttribute call passes a feature ID constant. The attribute's position in the
		// feature list comes from the order of the calls, and the accessors' indices mirror that
		// order.
		kerberosConfigurationEClass = createEClass(KERBEROS_CONFIGURATION);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__REALM);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__KDC);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__USE_KEY_TAB);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__KEY_TAB);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__LOGIN_MODULE_CLASS);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__STORE_KEY);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__USE_TICKET_CACHE);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__TICKET_CACHE);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__REFRESH_KRB5_CONFIG);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__RENEW_TGT);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__PRINCIPAL);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__TGS_ENCRYPTION_TYPES);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__TKT_ENCRYPTION_TYPES);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__PERMITTED_ENCRYPTIONTYPES);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__CLOCKSKEW);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__DNS_LOOKUP_KDC);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__DNS_LOOKUP_REALM);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__RENEW_LIFE_TIME);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__NO_ADDRESSES);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__FORWARDABLE);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__PROXIABLE);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__KRB5_CONF_FILE_LOCATION_OPTION);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__KRB5_CONF_FILE_LOCATION);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__AUTO_GENERATED_KRB5_CONF_FILE_LOCATION);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__TICKET_LIFE_TIME);
		createEAttribute(kerberosConfigurationEClass,
				KERBEROS_CONFIGURATION__DEFAULT_DOMAIN);

		// The enum gets no literals here; initializePackageContents adds them.
		krb5ConfFileLocationOptionEEnum = createEEnum(KRB5_CONF_FILE_LOCATION_OPTION);
	}

	/**
	 * A guard separate from isCreated, so initialisation also runs at most once per instance,
	 * independently of creation.
	 */
	private boolean isInitialized = false;

	public void initializePackageContents()
	{
		if (isInitialized)
			return;
		isInitialized = true;

		// Name, prefix and namespace URI come from constants on the KerberosPackage interface.
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Looked up by namespace URI, so the security-provider package must already be registered;
		// init ensures this before calling here. If it is missing, the next statement throws
		// NullPointerException.
		SecurityProviderPackage theSecurityProviderPackage = (SecurityProviderPackage) EPackage.Registry.INSTANCE
				.getEPackage(com.tibco.trinity.securityprovider.SecurityProviderPackage.eNS_URI);

		// KerberosConfiguration inherits the security-provider configuration features.
		// getEStructuralFeatures lists only locally declared features, so inherited ones do not
		// shift the indices 0 to 25 used by the accessors.
		kerberosConfigurationEClass.getESuperTypes().add(
				theSecurityProviderPackage.getSecurityProviderConfiguration());

		// Binds the EClass to the KerberosConfiguration interface as a concrete, non-interface
		// class, which is what lets the factory's create method instantiate it.
		initEClass(kerberosConfigurationEClass,
				KerberosConfiguration.class, "KerberosConfiguration",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Every attribute here has bounds 0 to 1 and is changeable, not unsettable and not
		// derived. The fourth argument is the default as a literal string, and null means there is
		// no default.
		initEAttribute(getKerberosConfiguration_Realm(), ecorePackage
				.getEString(), "Realm", null, 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getKerberosConfiguration_KDC(), ecorePackage
				.getEString(), "KDC", null, 0, 1, KerberosConfiguration.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Boolean and int defaults are written as strings such as "false", and Ecore converts each
		// literal to the attribute's data type when the default is read.
		initEAttribute(getKerberosConfiguration_UseKeyTab(), ecorePackage
				.getEBoolean(), "UseKeyTab", "false", 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getKerberosConfiguration_KeyTab(), ecorePackage
				.getEString(), "KeyTab", null, 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getKerberosConfiguration_LoginModuleClass(),
				ecorePackage.getEString(), "LoginModuleClass", "", 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getKerberosConfiguration_StoreKey(), ecorePackage
				.getEBoolean(), "StoreKey", "true", 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getKerberosConfiguration_UseTicketCache(), ecorePackage
				.getEBoolean(), "UseTicketCache", "false", 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getKerberosConfiguration_TicketCache(), ecorePackage
				.getEString(), "TicketCache", null, 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getKerberosConfiguration_RefreshKrb5Config(),
				ecorePackage.getEBoolean(), "RefreshKrb5Config", "true", 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getKerberosConfiguration_RenewTGT(), ecorePackage
				.getEBoolean(), "RenewTGT", "false", 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getKerberosConfiguration_Principal(), ecorePackage
				.getEString(), "Principal", "", 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// The three encryption-type attributes are plain strings sharing the same space-separated
		// default. Nothing in this package checks the individual names in a value.
		initEAttribute(getKerberosConfiguration_TgsEncryptionTypes(),
				ecorePackage.getEString(), "tgsEncryptionTypes",
				"aes128-cts-hmac-sha1-96 aes128-cts des3-cbc-sha1", 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getKerberosConfiguration_TktEncryptionTypes(),
				ecorePackage.getEString(), "tktEncryptionTypes",
				"aes128-cts-hmac-sha1-96 aes128-cts des3-cbc-sha1", 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getKerberosConfiguration_PermittedEncryptiontypes(),
				ecorePackage.getEString(), "permittedEncryptiontypes",
				"aes128-cts-hmac-sha1-96 aes128-cts des3-cbc-sha1", 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// clockskew, renewLifeTime and ticketLifeTime are EInt attributes, so their default
		// literals must parse as integers.
		initEAttribute(getKerberosConfiguration_Clockskew(), ecorePackage
				.getEInt(), "clockskew", "300", 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getKerberosConfiguration_DnsLookupKdc(), ecorePackage
				.getEBoolean(), "dnsLookupKdc", "true", 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getKerberosConfiguration_DnsLookupRealm(), ecorePackage
				.getEBoolean(), "dnsLookupRealm", "false", 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getKerberosConfiguration_RenewLifeTime(), ecorePackage
				.getEInt(), "renewLifeTime", "0", 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getKerberosConfiguration_NoAddresses(), ecorePackage
				.getEBoolean(), "noAddresses", "true", 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getKerberosConfiguration_Forwardable(), ecorePackage
				.getEBoolean(), "forwardable", "false", 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getKerberosConfiguration_Proxiable(), ecorePackage
				.getEBoolean(), "proxiable", "false", 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// Typed by this package's own EEnum, which createPackageContents has already made. The
		// default literal "useDefault" is converted through the package factory, so it has to be
		// text that Krb5ConfFileLocationOption.get accepts.
		initEAttribute(getKerberosConfiguration_Krb5ConfFileLocationOption(),
				this.getKrb5ConfFileLocationOption(),
				"krb5ConfFileLocationOption", "useDefault", 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// Both location strings are optional and have no default, and nothing here ties them to
		// the option value above.
		initEAttribute(getKerberosConfiguration_Krb5ConfFileLocation(),
				ecorePackage.getEString(), "krb5ConfFileLocation", null, 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(
				getKerberosConfiguration_AutoGeneratedKrb5ConfFileLocation(),
				ecorePackage.getEString(), "autoGeneratedKrb5ConfFileLocation",
				null, 0, 1, KerberosConfiguration.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getKerberosConfiguration_TicketLifeTime(), ecorePackage
				.getEInt(), "ticketLifeTime", "24", 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getKerberosConfiguration_DefaultDomain(), ecorePackage
				.getEString(), "defaultDomain", null, 0, 1,
				KerberosConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// Binds the EEnum to the Krb5ConfFileLocationOption class. The literals are then added in
		// the order USE_DEFAULT, SPECIFY_CUSTOM_LOCATION, AUTO_GENERATE, which fixes their order
		// in the EEnum's literal list.
		initEEnum(krb5ConfFileLocationOptionEEnum,
				Krb5ConfFileLocationOption.class,
				"Krb5ConfFileLocationOption");
		addEEnumLiteral(krb5ConfFileLocationOptionEEnum,
				Krb5ConfFileLocationOption.USE_DEFAULT);
		addEEnumLiteral(krb5ConfFileLocationOptionEEnum,
				Krb5ConfFileLocationOption.SPECIFY_CUSTOM_LOCATION);
		addEEnumLiteral(krb5ConfFileLocationOptionEEnum,
				Krb5ConfFileLocationOption.AUTO_GENERATE);

		// Puts the finished package in a resource under its namespace URI, so objects that
		// reference these classifiers can be saved with that URI.
		createResource(eNS_URI);
	}

}
