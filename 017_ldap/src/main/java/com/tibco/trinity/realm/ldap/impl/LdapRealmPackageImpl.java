package com.tibco.trinity.realm.ldap.impl;

import com.tibco.trinity.realm.ldap.GroupIndication;
import com.tibco.trinity.realm.ldap.LdapRealmConfiguration;
import com.tibco.trinity.realm.ldap.LdapRealmFactory;
import com.tibco.trinity.realm.ldap.LdapRealmPackage;
import com.tibco.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class LdapRealmPackageImpl extends EPackageImpl implements LdapRealmPackage {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass ldapRealmConfigurationEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EEnum groupIndicationEEnum = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #init()
	 * @generated
	 */
	private LdapRealmPackageImpl() {
		super("http://xsd.tns.tibco.com/trinity/models/realm/ldap", LdapRealmFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * 
	 * <p>This method is used to initialize {@link LdapRealmPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static LdapRealmPackage init() {
		if (isInited) return (LdapRealmPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/trinity/models/realm/ldap");

		// Obtain or create and register package
		LdapRealmPackageImpl theLdapRealmPackage = (LdapRealmPackageImpl)(EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/trinity/models/realm/ldap") instanceof LdapRealmPackageImpl ? EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/trinity/models/realm/ldap") : new LdapRealmPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		SecurityProviderPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theLdapRealmPackage.createPackageContents();

		// Initialize created meta-data
		theLdapRealmPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theLdapRealmPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/trinity/models/realm/ldap", theLdapRealmPackage);
		return theLdapRealmPackage;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EClass getLdapRealmConfiguration() {
		return ldapRealmConfigurationEClass;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getLdapRealmConfiguration_ServerURL() {
		return (EAttribute)ldapRealmConfigurationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getLdapRealmConfiguration_SearchTimeOut() {
		return (EAttribute)ldapRealmConfigurationEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getLdapRealmConfiguration_UserAttributeUsersName() {
		return (EAttribute)ldapRealmConfigurationEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getLdapRealmConfiguration_UserAttributeGroupsName() {
		return (EAttribute)ldapRealmConfigurationEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getLdapRealmConfiguration_GroupAttributeGroupsName() {
		return (EAttribute)ldapRealmConfigurationEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getLdapRealmConfiguration_GroupAttributeSubgroupsName() {
		return (EAttribute)ldapRealmConfigurationEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getLdapRealmConfiguration_GroupAttributeUsersName() {
		return (EAttribute)ldapRealmConfigurationEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getLdapRealmConfiguration_UserSearchBaseDN() {
		return (EAttribute)ldapRealmConfigurationEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getLdapRealmConfiguration_UserSearchScopeSubtree() {
		return (EAttribute)ldapRealmConfigurationEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getLdapRealmConfiguration_UserSearchExpression() {
		return (EAttribute)ldapRealmConfigurationEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getLdapRealmConfiguration_GroupSearchBaseDN() {
		return (EAttribute)ldapRealmConfigurationEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getLdapRealmConfiguration_GroupSearchExpression() {
		return (EAttribute)ldapRealmConfigurationEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getLdapRealmConfiguration_GroupSearchScopeSubtree() {
		return (EAttribute)ldapRealmConfigurationEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getLdapRealmConfiguration_InitialCtxFactory() {
		return (EAttribute)ldapRealmConfigurationEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getLdapRealmConfiguration_UserDNTemplate() {
		return (EAttribute)ldapRealmConfigurationEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getLdapRealmConfiguration_KeyAlias() {
		return (EAttribute)ldapRealmConfigurationEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getLdapRealmConfiguration_KeyPassword() {
		return (EAttribute)ldapRealmConfigurationEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getLdapRealmConfiguration_SecurityAuthentication() {
		return (EAttribute)ldapRealmConfigurationEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getLdapRealmConfiguration_FollowReferals() {
		return (EAttribute)ldapRealmConfigurationEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getLdapRealmConfiguration_ConnectionPools() {
		return (EAttribute)ldapRealmConfigurationEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EEnum getGroupIndication() {
		return groupIndicationEEnum;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public LdapRealmFactory getLdapRealmFactory() {
		return (LdapRealmFactory)getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		ldapRealmConfigurationEClass = createEClass(0);
		createEAttribute(ldapRealmConfigurationEClass, 1);
		createEAttribute(ldapRealmConfigurationEClass, 2);
		createEAttribute(ldapRealmConfigurationEClass, 3);
		createEAttribute(ldapRealmConfigurationEClass, 4);
		createEAttribute(ldapRealmConfigurationEClass, 5);
		createEAttribute(ldapRealmConfigurationEClass, 6);
		createEAttribute(ldapRealmConfigurationEClass, 7);
		createEAttribute(ldapRealmConfigurationEClass, 8);
		createEAttribute(ldapRealmConfigurationEClass, 9);
		createEAttribute(ldapRealmConfigurationEClass, 10);
		createEAttribute(ldapRealmConfigurationEClass, 11);
		createEAttribute(ldapRealmConfigurationEClass, 12);
		createEAttribute(ldapRealmConfigurationEClass, 13);
		createEAttribute(ldapRealmConfigurationEClass, 14);
		createEAttribute(ldapRealmConfigurationEClass, 15);
		createEAttribute(ldapRealmConfigurationEClass, 16);
		createEAttribute(ldapRealmConfigurationEClass, 17);
		createEAttribute(ldapRealmConfigurationEClass, 18);
		createEAttribute(ldapRealmConfigurationEClass, 19);
		createEAttribute(ldapRealmConfigurationEClass, 20);

		// Create enums
		groupIndicationEEnum = createEEnum(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("ldap");
		setNsPrefix("ldap");
		setNsURI("http://xsd.tns.tibco.com/trinity/models/realm/ldap");

		// Obtain other dependent packages
		SecurityProviderPackage theSecurityProviderPackage = (SecurityProviderPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/trinity/models/securityprovider");

		// Add supertypes to classes
		ldapRealmConfigurationEClass.getESuperTypes().add(theSecurityProviderPackage.getSecurityProviderConfiguration());

		// Initialize classes, features, and operations; add parameters
		initEClass(ldapRealmConfigurationEClass, LdapRealmConfiguration.class, "LdapRealmConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getLdapRealmConfiguration_ServerURL(), ecorePackage.getEString(), "serverURL", null, 1, 1, LdapRealmConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLdapRealmConfiguration_SearchTimeOut(), ecorePackage.getEInt(), "searchTimeOut", "-1", 0, 1, LdapRealmConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLdapRealmConfiguration_UserAttributeUsersName(), ecorePackage.getEString(), "userAttributeUsersName", null, 1, 1, LdapRealmConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLdapRealmConfiguration_UserAttributeGroupsName(), ecorePackage.getEString(), "userAttributeGroupsName", null, 1, 1, LdapRealmConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLdapRealmConfiguration_GroupAttributeGroupsName(), ecorePackage.getEString(), "groupAttributeGroupsName", null, 0, 1, LdapRealmConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLdapRealmConfiguration_GroupAttributeSubgroupsName(), ecorePackage.getEString(), "groupAttributeSubgroupsName", null, 0, 1, LdapRealmConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLdapRealmConfiguration_GroupAttributeUsersName(), ecorePackage.getEString(), "groupAttributeUsersName", null, 0, 1, LdapRealmConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLdapRealmConfiguration_UserSearchBaseDN(), ecorePackage.getEString(), "userSearchBaseDN", null, 1, 1, LdapRealmConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLdapRealmConfiguration_UserSearchScopeSubtree(), ecorePackage.getEBoolean(), "userSearchScopeSubtree", "true", 1, 1, LdapRealmConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLdapRealmConfiguration_UserSearchExpression(), ecorePackage.getEString(), "userSearchExpression", null, 1, 1, LdapRealmConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLdapRealmConfiguration_GroupSearchBaseDN(), ecorePackage.getEString(), "groupSearchBaseDN", null, 1, 1, LdapRealmConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLdapRealmConfiguration_GroupSearchExpression(), ecorePackage.getEString(), "groupSearchExpression", null, 1, 1, LdapRealmConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLdapRealmConfiguration_GroupSearchScopeSubtree(), ecorePackage.getEBoolean(), "groupSearchScopeSubtree", null, 1, 1, LdapRealmConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLdapRealmConfiguration_InitialCtxFactory(), ecorePackage.getEString(), "initialCtxFactory", "com.sun.jndi.ldap.LdapCtxFactory", 1, 1, LdapRealmConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLdapRealmConfiguration_UserDNTemplate(), ecorePackage.getEString(), "userDNTemplate", null, 1, 1, LdapRealmConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLdapRealmConfiguration_KeyAlias(), ecorePackage.getEString(), "keyAlias", null, 0, 1, LdapRealmConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLdapRealmConfiguration_KeyPassword(), ecorePackage.getEString(), "keyPassword", null, 0, 1, LdapRealmConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLdapRealmConfiguration_SecurityAuthentication(), ecorePackage.getEString(), "securityAuthentication", "", 0, 1, LdapRealmConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLdapRealmConfiguration_FollowReferals(), ecorePackage.getEBoolean(), "followReferals", "false", 0, 1, LdapRealmConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLdapRealmConfiguration_ConnectionPools(), ecorePackage.getEInt(), "connectionPools", null, 0, 1, LdapRealmConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(groupIndicationEEnum, GroupIndication.class, "GroupIndication");
		addEEnumLiteral(groupIndicationEEnum, GroupIndication.NO_GROUP_INFO);
		addEEnumLiteral(groupIndicationEEnum, GroupIndication.USER_HAS_GROUPS);
		addEEnumLiteral(groupIndicationEEnum, GroupIndication.USER_DN_HAS_GROUPS);
		addEEnumLiteral(groupIndicationEEnum, GroupIndication.GROUP_HAS_UUSERS);

		// Create resource
		createResource("http://xsd.tns.tibco.com/trinity/models/realm/ldap");
	}

} //LdapRealmPackageImpl
