package com.tibco.trinity.realm.ldap;

import com.tibco.trinity.realm.ldap.impl.LdapRealmPackageImpl;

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
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.trinity.realm.ldap.LdapRealmFactory
 * @model kind="package"
 * @generated
 */
public interface LdapRealmPackage extends EPackage
{
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "ldap";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://xsd.tns.tibco.com/trinity/models/realm/ldap";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "ldap";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	LdapRealmPackage eINSTANCE = LdapRealmPackageImpl.init();
	
	/**
	 * The qualified name of the '<em>Realm Configuration</em>' type.
	 * @generated
	 */
	public static final QName LDAP_REALM_CONFIGURATION_TYPE_QNAME = new QName("http://xsd.tns.tibco.com/trinity/models/realm/ldap", "LdapRealmConfiguration", "ldap");

	/**
	 * The meta object id for the '{@link com.tibco.trinity.realm.ldap.impl.LdapRealmConfigurationImpl <em>Realm Configuration</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.trinity.realm.ldap.impl.LdapRealmConfigurationImpl
	 * @see com.tibco.trinity.realm.ldap.impl.LdapRealmPackageImpl#getLdapRealmConfiguration()
	 * @generated
	 */
	int LDAP_REALM_CONFIGURATION = 0;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LDAP_REALM_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Server URL</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LDAP_REALM_CONFIGURATION__SERVER_URL = 1;

	/**
	 * The feature id for the '<em><b>Search Time Out</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LDAP_REALM_CONFIGURATION__SEARCH_TIME_OUT = 2;

	/**
	 * The feature id for the '<em><b>User Attribute Users Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LDAP_REALM_CONFIGURATION__USER_ATTRIBUTE_USERS_NAME = 3;

	/**
	 * The feature id for the '<em><b>User Attribute Groups Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LDAP_REALM_CONFIGURATION__USER_ATTRIBUTE_GROUPS_NAME = 4;

	/**
	 * The feature id for the '<em><b>Group Attribute Groups Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LDAP_REALM_CONFIGURATION__GROUP_ATTRIBUTE_GROUPS_NAME = 5;

	/**
	 * The feature id for the '<em><b>Group Attribute Subgroups Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LDAP_REALM_CONFIGURATION__GROUP_ATTRIBUTE_SUBGROUPS_NAME = 6;

	/**
	 * The feature id for the '<em><b>Group Attribute Users Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LDAP_REALM_CONFIGURATION__GROUP_ATTRIBUTE_USERS_NAME = 7;

	/**
	 * The feature id for the '<em><b>User Search Base DN</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LDAP_REALM_CONFIGURATION__USER_SEARCH_BASE_DN = 8;

	/**
	 * The feature id for the '<em><b>User Search Scope Subtree</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LDAP_REALM_CONFIGURATION__USER_SEARCH_SCOPE_SUBTREE = 9;

	/**
	 * The feature id for the '<em><b>User Search Expression</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LDAP_REALM_CONFIGURATION__USER_SEARCH_EXPRESSION = 10;

	/**
	 * The feature id for the '<em><b>Group Search Base DN</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LDAP_REALM_CONFIGURATION__GROUP_SEARCH_BASE_DN = 11;

	/**
	 * The feature id for the '<em><b>Group Search Expression</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LDAP_REALM_CONFIGURATION__GROUP_SEARCH_EXPRESSION = 12;

	/**
	 * The feature id for the '<em><b>Group Search Scope Subtree</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LDAP_REALM_CONFIGURATION__GROUP_SEARCH_SCOPE_SUBTREE = 13;

	/**
	 * The feature id for the '<em><b>Initial Ctx Factory</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LDAP_REALM_CONFIGURATION__INITIAL_CTX_FACTORY = 14;

	/**
	 * The feature id for the '<em><b>User DN Template</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LDAP_REALM_CONFIGURATION__USER_DN_TEMPLATE = 15;

	/**
	 * The feature id for the '<em><b>Key Alias</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LDAP_REALM_CONFIGURATION__KEY_ALIAS = 16;

	/**
	 * The feature id for the '<em><b>Key Password</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LDAP_REALM_CONFIGURATION__KEY_PASSWORD = 17;

	/**
	 * The feature id for the '<em><b>Security Authentication</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LDAP_REALM_CONFIGURATION__SECURITY_AUTHENTICATION = 18;

	/**
	 * The feature id for the '<em><b>Follow Referals</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LDAP_REALM_CONFIGURATION__FOLLOW_REFERALS = 19;

	/**
	 * The feature id for the '<em><b>Connection Pools</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LDAP_REALM_CONFIGURATION__CONNECTION_POOLS = 20;

	/**
	 * The number of structural features of the '<em>Realm Configuration</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LDAP_REALM_CONFIGURATION_FEATURE_COUNT = 21;

	/**
	 * The meta object id for the '{@link com.tibco.trinity.realm.ldap.GroupIndication <em>Group Indication</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.trinity.realm.ldap.GroupIndication
	 * @see com.tibco.trinity.realm.ldap.impl.LdapRealmPackageImpl#getGroupIndication()
	 * @generated
	 */
	int GROUP_INDICATION = 1;


	/**
	 * Returns the meta object for class '{@link com.tibco.trinity.realm.ldap.LdapRealmConfiguration <em>Realm Configuration</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Realm Configuration</em>'.
	 * @see com.tibco.trinity.realm.ldap.LdapRealmConfiguration
	 * @generated
	 */
	EClass getLdapRealmConfiguration();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getServerURL <em>Server URL</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Server URL</em>'.
	 * @see com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getServerURL()
	 * @see #getLdapRealmConfiguration()
	 * @generated
	 */
	EAttribute getLdapRealmConfiguration_ServerURL();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getSearchTimeOut <em>Search Time Out</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Search Time Out</em>'.
	 * @see com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getSearchTimeOut()
	 * @see #getLdapRealmConfiguration()
	 * @generated
	 */
	EAttribute getLdapRealmConfiguration_SearchTimeOut();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getUserAttributeUsersName <em>User Attribute Users Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>User Attribute Users Name</em>'.
	 * @see com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getUserAttributeUsersName()
	 * @see #getLdapRealmConfiguration()
	 * @generated
	 */
	EAttribute getLdapRealmConfiguration_UserAttributeUsersName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getUserAttributeGroupsName <em>User Attribute Groups Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>User Attribute Groups Name</em>'.
	 * @see com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getUserAttributeGroupsName()
	 * @see #getLdapRealmConfiguration()
	 * @generated
	 */
	EAttribute getLdapRealmConfiguration_UserAttributeGroupsName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getGroupAttributeGroupsName <em>Group Attribute Groups Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Group Attribute Groups Name</em>'.
	 * @see com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getGroupAttributeGroupsName()
	 * @see #getLdapRealmConfiguration()
	 * @generated
	 */
	EAttribute getLdapRealmConfiguration_GroupAttributeGroupsName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getGroupAttributeSubgroupsName <em>Group Attribute Subgroups Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Group Attribute Subgroups Name</em>'.
	 * @see com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getGroupAttributeSubgroupsName()
	 * @see #getLdapRealmConfiguration()
	 * @generated
	 */
	EAttribute getLdapRealmConfiguration_GroupAttributeSubgroupsName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getGroupAttributeUsersName <em>Group Attribute Users Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Group Attribute Users Name</em>'.
	 * @see com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getGroupAttributeUsersName()
	 * @see #getLdapRealmConfiguration()
	 * @generated
	 */
	EAttribute getLdapRealmConfiguration_GroupAttributeUsersName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getUserSearchBaseDN <em>User Search Base DN</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>User Search Base DN</em>'.
	 * @see com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getUserSearchBaseDN()
	 * @see #getLdapRealmConfiguration()
	 * @generated
	 */
	EAttribute getLdapRealmConfiguration_UserSearchBaseDN();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.realm.ldap.LdapRealmConfiguration#isUserSearchScopeSubtree <em>User Search Scope Subtree</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>User Search Scope Subtree</em>'.
	 * @see com.tibco.trinity.realm.ldap.LdapRealmConfiguration#isUserSearchScopeSubtree()
	 * @see #getLdapRealmConfiguration()
	 * @generated
	 */
	EAttribute getLdapRealmConfiguration_UserSearchScopeSubtree();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getUserSearchExpression <em>User Search Expression</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>User Search Expression</em>'.
	 * @see com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getUserSearchExpression()
	 * @see #getLdapRealmConfiguration()
	 * @generated
	 */
	EAttribute getLdapRealmConfiguration_UserSearchExpression();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getGroupSearchBaseDN <em>Group Search Base DN</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Group Search Base DN</em>'.
	 * @see com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getGroupSearchBaseDN()
	 * @see #getLdapRealmConfiguration()
	 * @generated
	 */
	EAttribute getLdapRealmConfiguration_GroupSearchBaseDN();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getGroupSearchExpression <em>Group Search Expression</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Group Search Expression</em>'.
	 * @see com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getGroupSearchExpression()
	 * @see #getLdapRealmConfiguration()
	 * @generated
	 */
	EAttribute getLdapRealmConfiguration_GroupSearchExpression();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.realm.ldap.LdapRealmConfiguration#isGroupSearchScopeSubtree <em>Group Search Scope Subtree</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Group Search Scope Subtree</em>'.
	 * @see com.tibco.trinity.realm.ldap.LdapRealmConfiguration#isGroupSearchScopeSubtree()
	 * @see #getLdapRealmConfiguration()
	 * @generated
	 */
	EAttribute getLdapRealmConfiguration_GroupSearchScopeSubtree();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getInitialCtxFactory <em>Initial Ctx Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Initial Ctx Factory</em>'.
	 * @see com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getInitialCtxFactory()
	 * @see #getLdapRealmConfiguration()
	 * @generated
	 */
	EAttribute getLdapRealmConfiguration_InitialCtxFactory();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getUserDNTemplate <em>User DN Template</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>User DN Template</em>'.
	 * @see com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getUserDNTemplate()
	 * @see #getLdapRealmConfiguration()
	 * @generated
	 */
	EAttribute getLdapRealmConfiguration_UserDNTemplate();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getKeyAlias <em>Key Alias</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Key Alias</em>'.
	 * @see com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getKeyAlias()
	 * @see #getLdapRealmConfiguration()
	 * @generated
	 */
	EAttribute getLdapRealmConfiguration_KeyAlias();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getKeyPassword <em>Key Password</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Key Password</em>'.
	 * @see com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getKeyPassword()
	 * @see #getLdapRealmConfiguration()
	 * @generated
	 */
	EAttribute getLdapRealmConfiguration_KeyPassword();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getSecurityAuthentication <em>Security Authentication</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Security Authentication</em>'.
	 * @see com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getSecurityAuthentication()
	 * @see #getLdapRealmConfiguration()
	 * @generated
	 */
	EAttribute getLdapRealmConfiguration_SecurityAuthentication();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.realm.ldap.LdapRealmConfiguration#isFollowReferals <em>Follow Referals</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Follow Referals</em>'.
	 * @see com.tibco.trinity.realm.ldap.LdapRealmConfiguration#isFollowReferals()
	 * @see #getLdapRealmConfiguration()
	 * @generated
	 */
	EAttribute getLdapRealmConfiguration_FollowReferals();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getConnectionPools <em>Connection Pools</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Connection Pools</em>'.
	 * @see com.tibco.trinity.realm.ldap.LdapRealmConfiguration#getConnectionPools()
	 * @see #getLdapRealmConfiguration()
	 * @generated
	 */
	EAttribute getLdapRealmConfiguration_ConnectionPools();

	/**
	 * Returns the meta object for enum '{@link com.tibco.trinity.realm.ldap.GroupIndication <em>Group Indication</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Group Indication</em>'.
	 * @see com.tibco.trinity.realm.ldap.GroupIndication
	 * @generated
	 */
	EEnum getGroupIndication();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	LdapRealmFactory getLdapRealmFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each operation of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals
	{
		/**
		 * The meta object literal for the '{@link com.tibco.trinity.realm.ldap.impl.LdapRealmConfigurationImpl <em>Realm Configuration</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.trinity.realm.ldap.impl.LdapRealmConfigurationImpl
		 * @see com.tibco.trinity.realm.ldap.impl.LdapRealmPackageImpl#getLdapRealmConfiguration()
		 * @generated
		 */
		EClass LDAP_REALM_CONFIGURATION = eINSTANCE.getLdapRealmConfiguration();

		/**
		 * The meta object literal for the '<em><b>Server URL</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute LDAP_REALM_CONFIGURATION__SERVER_URL = eINSTANCE.getLdapRealmConfiguration_ServerURL();

		/**
		 * The meta object literal for the '<em><b>Search Time Out</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute LDAP_REALM_CONFIGURATION__SEARCH_TIME_OUT = eINSTANCE.getLdapRealmConfiguration_SearchTimeOut();

		/**
		 * The meta object literal for the '<em><b>User Attribute Users Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute LDAP_REALM_CONFIGURATION__USER_ATTRIBUTE_USERS_NAME = eINSTANCE.getLdapRealmConfiguration_UserAttributeUsersName();

		/**
		 * The meta object literal for the '<em><b>User Attribute Groups Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute LDAP_REALM_CONFIGURATION__USER_ATTRIBUTE_GROUPS_NAME = eINSTANCE.getLdapRealmConfiguration_UserAttributeGroupsName();

		/**
		 * The meta object literal for the '<em><b>Group Attribute Groups Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute LDAP_REALM_CONFIGURATION__GROUP_ATTRIBUTE_GROUPS_NAME = eINSTANCE.getLdapRealmConfiguration_GroupAttributeGroupsName();

		/**
		 * The meta object literal for the '<em><b>Group Attribute Subgroups Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute LDAP_REALM_CONFIGURATION__GROUP_ATTRIBUTE_SUBGROUPS_NAME = eINSTANCE.getLdapRealmConfiguration_GroupAttributeSubgroupsName();

		/**
		 * The meta object literal for the '<em><b>Group Attribute Users Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute LDAP_REALM_CONFIGURATION__GROUP_ATTRIBUTE_USERS_NAME = eINSTANCE.getLdapRealmConfiguration_GroupAttributeUsersName();

		/**
		 * The meta object literal for the '<em><b>User Search Base DN</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute LDAP_REALM_CONFIGURATION__USER_SEARCH_BASE_DN = eINSTANCE.getLdapRealmConfiguration_UserSearchBaseDN();

		/**
		 * The meta object literal for the '<em><b>User Search Scope Subtree</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute LDAP_REALM_CONFIGURATION__USER_SEARCH_SCOPE_SUBTREE = eINSTANCE.getLdapRealmConfiguration_UserSearchScopeSubtree();

		/**
		 * The meta object literal for the '<em><b>User Search Expression</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute LDAP_REALM_CONFIGURATION__USER_SEARCH_EXPRESSION = eINSTANCE.getLdapRealmConfiguration_UserSearchExpression();

		/**
		 * The meta object literal for the '<em><b>Group Search Base DN</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute LDAP_REALM_CONFIGURATION__GROUP_SEARCH_BASE_DN = eINSTANCE.getLdapRealmConfiguration_GroupSearchBaseDN();

		/**
		 * The meta object literal for the '<em><b>Group Search Expression</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute LDAP_REALM_CONFIGURATION__GROUP_SEARCH_EXPRESSION = eINSTANCE.getLdapRealmConfiguration_GroupSearchExpression();

		/**
		 * The meta object literal for the '<em><b>Group Search Scope Subtree</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute LDAP_REALM_CONFIGURATION__GROUP_SEARCH_SCOPE_SUBTREE = eINSTANCE.getLdapRealmConfiguration_GroupSearchScopeSubtree();

		/**
		 * The meta object literal for the '<em><b>Initial Ctx Factory</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute LDAP_REALM_CONFIGURATION__INITIAL_CTX_FACTORY = eINSTANCE.getLdapRealmConfiguration_InitialCtxFactory();

		/**
		 * The meta object literal for the '<em><b>User DN Template</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute LDAP_REALM_CONFIGURATION__USER_DN_TEMPLATE = eINSTANCE.getLdapRealmConfiguration_UserDNTemplate();

		/**
		 * The meta object literal for the '<em><b>Key Alias</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute LDAP_REALM_CONFIGURATION__KEY_ALIAS = eINSTANCE.getLdapRealmConfiguration_KeyAlias();

		/**
		 * The meta object literal for the '<em><b>Key Password</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute LDAP_REALM_CONFIGURATION__KEY_PASSWORD = eINSTANCE.getLdapRealmConfiguration_KeyPassword();

		/**
		 * The meta object literal for the '<em><b>Security Authentication</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute LDAP_REALM_CONFIGURATION__SECURITY_AUTHENTICATION = eINSTANCE.getLdapRealmConfiguration_SecurityAuthentication();

		/**
		 * The meta object literal for the '<em><b>Follow Referals</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute LDAP_REALM_CONFIGURATION__FOLLOW_REFERALS = eINSTANCE.getLdapRealmConfiguration_FollowReferals();

		/**
		 * The meta object literal for the '<em><b>Connection Pools</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute LDAP_REALM_CONFIGURATION__CONNECTION_POOLS = eINSTANCE.getLdapRealmConfiguration_ConnectionPools();

		/**
		 * The meta object literal for the '{@link com.tibco.trinity.realm.ldap.GroupIndication <em>Group Indication</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.trinity.realm.ldap.GroupIndication
		 * @see com.tibco.trinity.realm.ldap.impl.LdapRealmPackageImpl#getGroupIndication()
		 * @generated
		 */
		EEnum GROUP_INDICATION = eINSTANCE.getGroupIndication();

	}

} //LdapRealmPackage
